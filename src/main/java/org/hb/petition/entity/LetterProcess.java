/*
 * Records one handling step on a letter: who handled it, in which department, with what action and
 * result, when, and where it was forwarded, along with identifiers, a file name and a serial
 * number. It is Parcelable, and writeToParcel and CREATOR move the eleven strings and one int in
 * the same fixed order. Changing either method without the other misaligns every field after the
 * change.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LetterProcess implements Serializable ,Parcelable{
	
	private String entityType;//实体类型
	private String epId;
	private String fCode;
	private String fileName;
	private String gotoGroupName;//转发目标
	private String handleAction;//处理动作
	private String handleGroupName;//处理的部门名
	private String handleResult;//处理结果
	private String handleTime;//处理时间
	private String handleUserName;//处理人
	private String id;
	/**
	 * Unlike the string fields, which may be null, this is a primitive and defaults to 0 when it
	 * is never set.
	 */
	private int serialNo;
	 /**
	  * Builds a new instance through the no-argument constructor and setters; the reads must
	  * follow writeToParcel's order exactly because a Parcel is read by position.
	  */
	 public static final Parcelable.Creator<LetterProcess> CREATOR = new Creator<LetterProcess>() {

			@Override
			public LetterProcess createFromParcel(Parcel source) {
				LetterProcess lp = new LetterProcess();
				lp.setEntityType(source.readString());
				lp.setEpId(source.readString());
				lp.setfCode(source.readString());
				lp.setFileName(source.readString());
				lp.setGotoGroupName(source.readString());
				lp.setHandleAction(source.readString());
				lp.setHandleGroupName(source.readString());
				lp.setHandleResult(source.readString());
				lp.setHandleTime(source.readString());
				lp.setHandleUserName(source.readString());
				lp.setId(source.readString());
				// The int is written last, so it must also be read last.
				lp.setSerialNo(source.readInt());
				return lp;
			}

			@Override
			public LetterProcess[] newArray(int size) {
				return new LetterProcess[size];
			}
		};
	public String getEntityType() {
		return entityType;
	}
	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
	public String getEpId() {
		return epId;
	}
	public void setEpId(String epId) {
		this.epId = epId;
	}
	public String getfCode() {
		return fCode;
	}
	public void setfCode(String fCode) {
		this.fCode = fCode;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getGotoGroupName() {
		return gotoGroupName;
	}
	public void setGotoGroupName(String gotoGroupName) {
		this.gotoGroupName = gotoGroupName;
	}
	public String getHandleAction() {
		return handleAction;
	}
	public void setHandleAction(String handleAction) {
		this.handleAction = handleAction;
	}
	public String getHandleGroupName() {
		return handleGroupName;
	}
	public void setHandleGroupName(String handleGroupName) {
		this.handleGroupName = handleGroupName;
	}
	public String getHandleResult() {
		return handleResult;
	}
	public void setHandleResult(String handleResult) {
		this.handleResult = handleResult;
	}
	public String getHandleTime() {
		return handleTime;
	}
	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}
	public String getHandleUserName() {
		return handleUserName;
	}
	public void setHandleUserName(String handleUserName) {
		this.handleUserName = handleUserName;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(int serialNo) {
		this.serialNo = serialNo;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null string is written as a null marker and read back as null, so unset fields survive
		// the round trip.
		dest.writeString(entityType);
		dest.writeString(epId);
		dest.writeString(fCode);
		dest.writeString(fileName);
		dest.writeString(gotoGroupName);
		dest.writeString(handleAction);
		dest.writeString(handleGroupName);
		dest.writeString(handleResult);
		dest.writeString(handleTime);
		dest.writeString(handleUserName);
		dest.writeString(id);
		dest.writeInt(serialNo);
	}
}
