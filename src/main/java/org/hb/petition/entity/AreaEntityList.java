/*
 * Wraps a server reply to an area query: the operation Flag plus the returned areas, both exposed
 * read-only.
 */
package org.hb.petition.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 区域列表
 */
public class AreaEntityList implements Serializable {
	private static final long serialVersionUID = 1L;
	private Flag Status;
	private List<AreaEntity> areaList;

	public Flag getStatus() {
		return Status;
	}

	public List<AreaEntity> getAreaList() {
		return areaList;
	}
}
