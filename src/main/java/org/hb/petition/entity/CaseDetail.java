/*
 * Serializable holder for a letter's title, content and SqlTime time, with plain getters and
 * setters. The fixed serialVersionUID of 1 lets data written by one build be read by another while
 * the fields stay compatible. A non-null time serializes only if SqlTime does.
 */
package org.hb.petition.entity;

import java.io.Serializable;

public class CaseDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String letter_title;

	private String letter_Content;

	private SqlTime letter_time;

	public String getLetter_title() {
		return letter_title;
	}

	public void setLetter_title(String letter_title) {
		this.letter_title = letter_title;
	}

	public String getLetter_Content() {
		return letter_Content;
	}

	public void setLetter_Content(String letter_Content) {
		this.letter_Content = letter_Content;
	}

	public SqlTime getLetter_time() {
		return letter_time;
	}

	public void setLetter_time(SqlTime letter_time) {
		this.letter_time = letter_time;
	}

}
