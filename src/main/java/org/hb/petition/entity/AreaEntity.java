/*
 * Holds one area's name, code and level value from the server; equality and hashing use only the
 * code.
 */
package org.hb.petition.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 区域（省、市、区）
 */
public class AreaEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String code;
	/** 查询下级区域时作为 parentId */
	private String arealevel;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getArealevel() {
		return arealevel;
	}

	@Override
	public boolean equals(Object o) {
		// Two areas with the same code are equal whatever their names; two null codes also compare
		// equal, which matches hashCode returning 0.
		return o instanceof AreaEntity && TextUtils.equals(code, ((AreaEntity) o).code);
	}

	@Override
	public int hashCode() {
		return code == null ? 0 : code.hashCode();
	}
}
