/*
 * Read-only holder for one appeal category, a display name paired with its code.
 */
package org.hb.petition.entity;

import java.io.Serializable;

/**
 * 诉求类型
 */
public class Category implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String code;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
