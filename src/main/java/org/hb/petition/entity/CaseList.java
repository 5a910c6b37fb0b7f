/*
 * Mutable holder for one page of cases: total count, current page number, page count and the cases
 * on that page. Only the case list can be read back; the three counters are set-only.
 */
package org.hb.petition.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 典型案例的一页
 */
public class CaseList implements Serializable {
	private static final long serialVersionUID = 1L;
	private int count;
	private int currentPage;
	private int pageCount;
	private List<CaseEntity> caseEntities;

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public List<CaseEntity> getCaseEntities() {
		return caseEntities;
	}

	public void setCaseEntities(List<CaseEntity> caseEntities) {
		this.caseEntities = caseEntities;
	}
}
