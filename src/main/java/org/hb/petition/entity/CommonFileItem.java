/*
 * Field-less type that can still be put into a Bundle either as Serializable or as Parcelable.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 常用文书；信件详情只随 LetterInfo 传递，不读取其内容
 */
public class CommonFileItem implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<CommonFileItem> CREATOR = new Creator<CommonFileItem>() {
		@Override
		public CommonFileItem createFromParcel(Parcel source) {
			// Nothing is read here, and writeToParcel writes nothing, so a parcel round trip
			// carries no data and yields a fresh instance.
			return new CommonFileItem();
		}

		@Override
		public CommonFileItem[] newArray(int size) {
			return new CommonFileItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
