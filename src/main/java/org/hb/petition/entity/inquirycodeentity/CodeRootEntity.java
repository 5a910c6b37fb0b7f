/*
 * Serializable root object holding a list of LetterList records plus a Status. Both fields are
 * plain get/set pairs with no checks, so either may be null.
 */
package org.hb.petition.entity.inquirycodeentity;

import java.io.Serializable;
import java.util.List;

public class CodeRootEntity implements Serializable {
	private List<LetterList> letterList;
	private Status Status;
	public void setStatus(Status Status){
	    this.Status=Status;
	}
	public Status getStatus(){
	    return this.Status;
	}
	
	public List<LetterList> getLetterList() {
		return letterList;
	}
	public void setLetterList(List<LetterList> letterList) {
		this.letterList = letterList;
	}
}
