/*
 * Wraps a server timestamp as a single long, which Utils.sqltime2date turns into a Date; it can be
 * passed as Serializable or as Parcelable.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 服务器返回的日期对象，time 为毫秒数
 */
public class SqlTime implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;
	private long time;

	public long getTime() {
		return time;
	}

	public static final Parcelable.Creator<SqlTime> CREATOR = new Creator<SqlTime>() {
		@Override
		public SqlTime createFromParcel(Parcel source) {
			SqlTime sqlTime = new SqlTime();
			sqlTime.time = source.readLong();
			return sqlTime;
		}

		@Override
		public SqlTime[] newArray(int size) {
			return new SqlTime[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel holds only this long, which createFromParcel reads back with readLong.
		dest.writeLong(time);
	}
}
