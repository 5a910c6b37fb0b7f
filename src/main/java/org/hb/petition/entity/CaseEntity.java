/*
 * Mutable holder for one typical case, with id, title, content and a long time value; all four
 * have setters, and id, title and time have getters.
 */
package org.hb.petition.entity;

import java.io.Serializable;

/**
 * 典型案例
 */
public class CaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String content;
	private long time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
