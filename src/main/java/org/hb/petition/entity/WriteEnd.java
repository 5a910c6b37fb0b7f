/*
 * Serializable result holding a Flag status and a message string, exposed through plain getters
 * and setters with no other logic.
 */
package org.hb.petition.entity;

import java.io.Serializable;

/**
 * 是否提交成功
 */
public class WriteEnd implements Serializable {
	private static final long serialVersionUID = 1L;
	private Flag Status;
	private String MSG;

	public Flag getStatus() {
		return Status;
	}

	public void setStatus(Flag status) {
		Status = status;
	}

	public String getMSG() {
		return MSG;
	}

	public void setMSG(String mSG) {
		MSG = mSG;
	}

}
