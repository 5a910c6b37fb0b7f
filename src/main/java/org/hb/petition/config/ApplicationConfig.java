/*
 * Holds the shared ORGCODE_PARENTID constant; its main method does nothing.
 */
package org.hb.petition.config;

public class ApplicationConfig {
	/**
	 * 父级编码
	 */
	public static final String ORGCODE_PARENTID = "10";
	
	public static void main(String[] args) {
	}

}
