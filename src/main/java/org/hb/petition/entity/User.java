/*
 * Read-only holder for the logged-in user's id, full name, contact field, email and telephone; it
 * has getters only, so the values stay as they were filled.
 */
package org.hb.petition.entity;

import java.io.Serializable;

/**
 * 登录用户，登录后缓存在本地
 */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String fullname;
	private String communication;
	private String email;
	private String telephone;

	public String getId() {
		return id;
	}

	public String getFullname() {
		return fullname;
	}

	public String getCommunication() {
		return communication;
	}

	public String getEmail() {
		return email;
	}

	public String getTelephone() {
		return telephone;
	}
}
