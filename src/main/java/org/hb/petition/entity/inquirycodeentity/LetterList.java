/*
 * Serializable record for one letter: a string id, status and title, plus an InputTime object. Its
 * setters store values as given, with no validation or copying.
 */
package org.hb.petition.entity.inquirycodeentity;

import java.io.Serializable;

public class LetterList implements Serializable {
	private String id;
	/**
	 * Held as an InputTime object rather than a string, so callers read the time through that
	 * type.
	 */
	private InputTime inputTime;
	private String letterStatus;
	private String letterTitle;

	public void setId(String id){
	    this.id=id;
	}
	public String getId(){
	    return this.id;
	}
	public void setInputTime(InputTime InputTime){
	    this.inputTime=InputTime;
	}
	public InputTime getInputTime(){
	    return this.inputTime;
	}
	public void setLetterStatus(String LetterStatus){
	    this.letterStatus=LetterStatus;
	}
	public String getLetterStatus(){
	    return this.letterStatus;
	}
	public void setLetterTitle(String LetterTitle){
	    this.letterTitle=LetterTitle;
	}
	public String getLetterTitle(){
	    return this.letterTitle;
	}
}
