/*
 * Pairs an Integer resource id with a title string for one home menu entry; the constructor sets
 * both, the setters can replace them, and Serializable lets it be passed between components.
 */
package org.hb.petition.entity;

import java.io.Serializable;

/**
 * 主页菜单项的实体类
 */
public class HomeItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer resId;
	private String nameTitle;
	public HomeItem(Integer resId, String nameTitle) {
		super();
		this.resId = resId;
		this.nameTitle = nameTitle;
	}
	public Integer getResId() {
		return resId;
	}
	public void setResId(Integer resId) {
		this.resId = resId;
	}
	public String getNameTitle() {
		return nameTitle;
	}
	public void setNameTitle(String nameTitle) {
		this.nameTitle = nameTitle;
	}
}
