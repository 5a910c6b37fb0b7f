/*
 * Carries a Flag status, a letter code and a list of SatisfyOrg entries, and can be passed through
 * Java serialization or a Parcel. The parcel order is status, then letter code, then the list, and
 * CREATOR reads them back in that order rather than in field declaration order.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SatisfyOrgList implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;
	private Flag Status;// 成功失败状态
	private List<SatisfyOrg> OrgList;// 信件办理列表
	private String letterCode;// 信件编码

	
	 public static final Parcelable.Creator<SatisfyOrgList> CREATOR = new Creator<SatisfyOrgList>(){

		@Override
		public SatisfyOrgList createFromParcel(Parcel in) {
			SatisfyOrgList list = new SatisfyOrgList();
			list.setStatus(in.readParcelable(Flag.class.getClassLoader()));
			list.setLetterCode(in.readString());
			// readTypedList fills the fresh list; a null OrgList, written as a -1 count, reads
			// back as empty rather than null.
			List<SatisfyOrg> clist = new ArrayList<SatisfyOrg>();
			in.readTypedList(clist, SatisfyOrg.CREATOR);
			list.setOrgList(clist);
			return list;
		}

		@Override
		public SatisfyOrgList[] newArray(int size) {
			return new SatisfyOrgList[size];
		}
		 
	 };

	public Flag getStatus() {
		return Status;
	}

	public void setStatus(Flag status) {
		Status = status;
	}

	public String getLetterCode() {
		return letterCode;
	}

	public void setLetterCode(String letterCode) {
		this.letterCode = letterCode;
	}

	public List<SatisfyOrg> getOrgList() {
		return OrgList;
	}

	public void setOrgList(List<SatisfyOrg> orgList) {
		OrgList = orgList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The flags reach only the nested Status; the string and list writes take none.
		out.writeParcelable(Status, flags);
		out.writeString(letterCode);
		out.writeTypedList(OrgList);
	}
	
	
}
