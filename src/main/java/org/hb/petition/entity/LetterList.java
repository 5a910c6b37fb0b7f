/*
 * Serializable marker type with no fields of its own.
 */
package org.hb.petition.entity;

import java.io.Serializable;

/**
 * 通用的信-list
 */
public class LetterList implements Serializable {
	private static final long serialVersionUID = 1L;
}
