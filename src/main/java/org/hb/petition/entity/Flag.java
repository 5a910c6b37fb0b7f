/*
 * Carries a server status code and message; ModifyPwdActivity shows msg and treats status 1 as
 * success. It can be passed as Serializable or as Parcelable.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 服务器返回的操作状态
 */
public class Flag implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;
	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public static final Parcelable.Creator<Flag> CREATOR = new Creator<Flag>() {
		@Override
		public Flag createFromParcel(Parcel source) {
			Flag flag = new Flag();
			flag.setStatus(source.readInt());
			flag.setMsg(source.readString());
			return flag;
		}

		@Override
		public Flag[] newArray(int size) {
			return new Flag[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is int, then string; createFromParcel reads in the same order, so adding
		// a field means changing both places identically.
		dest.writeInt(status);
		dest.writeString(msg);
	}
}
