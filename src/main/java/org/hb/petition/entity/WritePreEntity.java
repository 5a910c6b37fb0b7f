/*
 * Server reply loaded before a letter is written: an operation Flag, the selectable leaders and
 * the appeal categories, each exposed through a getter.
 */
package org.hb.petition.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 写信前加载的领导及诉求类型
 */
public class WritePreEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private Flag Status;
	private List<Leader> leaderList;
	private List<Category> categoryList;

	public Flag getStatus() {
		return Status;
	}

	public List<Leader> getLeaderList() {
		return leaderList;
	}

	public List<Category> getCategoryList() {
		return categoryList;
	}
}
