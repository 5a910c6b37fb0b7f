/*
 * Names one check or review document by its file name and can travel either as Serializable or as
 * Parcelable.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 核查、复核的文书
 */
public class CheckFileItem implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;
	private String fileName;

	public String getFileName() {
		return fileName;
	}

	public static final Parcelable.Creator<CheckFileItem> CREATOR = new Creator<CheckFileItem>() {
		@Override
		public CheckFileItem createFromParcel(Parcel source) {
			CheckFileItem item = new CheckFileItem();
			item.fileName = source.readString();
			return item;
		}

		@Override
		public CheckFileItem[] newArray(int size) {
			return new CheckFileItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel holds only the file name string, which createFromParcel reads back into a new
		// item, so both sides must change together.
		dest.writeString(fileName);
	}
}
