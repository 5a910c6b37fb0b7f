/*
 * Mutable wrapper around one long time value, with a getter and a setter.
 */
package org.hb.petition.entity.inquirycodeentity;

import java.io.Serializable;

/**
 * 信件录入时间，time 为毫秒数
 */
public class InputTime implements Serializable {
	private long time;

	public void setTime(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}
}
