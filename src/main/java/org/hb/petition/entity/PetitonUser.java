/*
 * Pairs a Flag with an outer User as one Serializable object, with plain getters and setters and
 * no logic.
 */
package org.hb.petition.entity;

import java.io.Serializable;

public class PetitonUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private Flag flag;
	private User outerUser;
	
	public Flag getFlag() {
		return flag;
	}
	public void setFlag(Flag flag) {
		this.flag = flag;
	}
	public User getOuterUser() {
		return outerUser;
	}
	public void setOuterUser(User outerUser) {
		this.outerUser = outerUser;
	}
}
