/*
 * One node of the region and organization tree: an id and display text plus child nodes of the
 * same type, so the tree nests through children.
 */
package org.hb.petition.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 区划机构树的节点
 */
public class OrgEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String text;
	private List<OrgEntity> children;

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public List<OrgEntity> getChildren() {
		return children;
	}

	public void setChildren(List<OrgEntity> children) {
		this.children = children;
	}
}
