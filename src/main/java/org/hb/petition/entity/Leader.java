/*
 * Read-only holder for a leader's name, job, job details and ranking; ranking is an int and reads
 * 0 when it was never filled.
 */
package org.hb.petition.entity;

import java.io.Serializable;

/**
 * 领导
 */
public class Leader implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String job;
	private String jobDetails;
	private int ranking;

	public String getName() {
		return name;
	}

	public String getJob() {
		return job;
	}

	public String getJobDetails() {
		return jobDetails;
	}

	public int getRanking() {
		return ranking;
	}
}
