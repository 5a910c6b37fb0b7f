/*
 * Pairs a handling organization's code and name with the user's rating value and reason. Code and
 * name can only be read, the reason can only be written, and the object can be passed as
 * Serializable or as Parcelable.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 办理机构及对其的评价
 */
public class SatisfyOrg implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;
	private String orgCode;
	private String orgName;
	private String letterValue;
	private String letterReason;

	public String getOrgCode() {
		return orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getLetterValue() {
		return letterValue;
	}

	public void setLetterValue(String letterValue) {
		this.letterValue = letterValue;
	}

	public void setLetterReason(String letterReason) {
		this.letterReason = letterReason;
	}

	public static final Parcelable.Creator<SatisfyOrg> CREATOR = new Creator<SatisfyOrg>() {
		@Override
		public SatisfyOrg createFromParcel(Parcel source) {
			SatisfyOrg org = new SatisfyOrg();
			org.orgCode = source.readString();
			org.orgName = source.readString();
			org.letterValue = source.readString();
			org.letterReason = source.readString();
			return org;
		}

		@Override
		public SatisfyOrg[] newArray(int size) {
			return new SatisfyOrg[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Four strings are written in the order code, name, value, reason, and createFromParcel
		// reads them in exactly that order; reordering only one side would silently swap the
		// fields.
		dest.writeString(orgCode);
		dest.writeString(orgName);
		dest.writeString(letterValue);
		dest.writeString(letterReason);
	}
}
