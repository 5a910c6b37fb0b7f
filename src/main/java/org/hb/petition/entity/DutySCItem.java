/*
 * Carries one duty record's fields so it can be passed either by Java serialization or through an
 * Android Parcel. The fields cover duty and letter text, groups, organs, reasons, codes, three int
 * values and a SqlTime comment time. writeToParcel flattens all 22 fields in one fixed order, and
 * CREATOR.createFromParcel rebuilds an instance by reading them back through the setters in that
 * same order. A Parcel is read by position, so a missing, extra or swapped entry on either side
 * shifts every later value onto the wrong field.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The two interfaces give independent transport paths. The Serializable path uses default
 * serialization of the fields below, so a non-null commentTime serializes only if SqlTime does
 * too.
 */
public class DutySCItem implements Serializable,Parcelable{
	
	/**
	 * Declared apart from the other fields, but written to the Parcel first.
	 */
	private String commentState;
	public String getCommentState() {
		return commentState;
	}
	public void setCommentState(String value) {
		this.commentState = value;
	}
	public SqlTime getCommentTime() {
		return commentTime;
	}
	public void setCommentTime(SqlTime value) {
		this.commentTime = value;
	}
	public String getDutyContent() {
		return dutyContent;
	}
	public void setDutyContent(String value) {
		this.dutyContent = value;
	}
	public String getDutyGroup() {
		return dutyGroup;
	}
	public void setDutyGroup(String value) {
		this.dutyGroup = value;
	}
	public String getDutyOrgan() {
		return dutyOrgan;
	}
	public void setDutyOrgan(String value) {
		this.dutyOrgan = value;
	}
	public String getDutyReason() {
		return dutyReason;
	}
	public void setDutyReason(String value) {
		this.dutyReason = value;
	}
	public String getDutyValue() {
		return dutyValue;
	}
	public void setDutyValue(String value) {
		this.dutyValue = value;
	}
	public String getDuty_Message() {
		return duty_Message;
	}
	public void setDuty_Message(String value) {
		this.duty_Message = value;
	}
	public String getEventCode() {
		return eventCode;
	}
	public void setEventCode(String value) {
		this.eventCode = value;
	}
	public int getGetFlag() {
		return getFlag;
	}
	public void setGetFlag(int value) {
		this.getFlag = value;
	}
	public String getId() {
		return id;
	}
	public void setId(String value) {
		this.id = value;
	}
	public String getLetterContent() {
		return letterContent;
	}
	public void setLetterContent(String value) {
		this.letterContent = value;
	}
	public String getLetterGroup() {
		return letterGroup;
	}
	public void setLetterGroup(String value) {
		this.letterGroup = value;
	}
	public String getLetterGroupName() {
		return letterGroupName;
	}
	public void setLetterGroupName(String value) {
		this.letterGroupName = value;
	}
	public String getLetterLevel() {
		return letterLevel;
	}
	public void setLetterLevel(String value) {
		this.letterLevel = value;
	}
	public String getLetterMessage() {
		return letterMessage;
	}
	public void setLetterMessage(String value) {
		this.letterMessage = value;
	}
	public String getLetterOrgan() {
		return letterOrgan;
	}
	public void setLetterOrgan(String value) {
		this.letterOrgan = value;
	}
	public String getLetterReason() {
		return letterReason;
	}
	public void setLetterReason(String value) {
		this.letterReason = value;
	}
	public String getLetterType() {
		return letterType;
	}
	public void setLetterType(String value) {
		this.letterType = value;
	}
	public int getLetterValue() {
		return letterValue;
	}
	public void setLetterValue(int value) {
		this.letterValue = value;
	}
	public String getOtherId() {
		return otherId;
	}
	public void setOtherId(String value) {
		this.otherId = value;
	}
	public int getRecordFlag() {
		return recordFlag;
	}
	public void setRecordFlag(int value) {
		this.recordFlag = value;
	}
	/**
	 * Declaration order here affects neither transport path; only the order of calls in
	 * writeToParcel and createFromParcel matters.
	 */
	private SqlTime commentTime;
    private String dutyContent;
    private String dutyGroup;
    private String dutyOrgan;
    private String dutyReason;
    private String dutyValue;
    private String duty_Message;
    private String eventCode;
    private int getFlag;
    private String id;
    private String letterContent;
    private String letterGroup;
    private String letterGroupName;
    private String letterLevel;
    private String letterMessage;
    private String letterOrgan;
    private String letterReason;
    private String letterType;
    private int letterValue;
    private String otherId;
    private int recordFlag;
	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor, the only special content this
		// bitmask reports.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(commentState);
		// writeParcelable also records the class name, so a null commentTime is written and read
		// back as null.
		dest.writeParcelable(commentTime, flags);
		dest.writeString(dutyContent);
		dest.writeString(dutyGroup);
		dest.writeString(dutyOrgan);
		dest.writeString(dutyReason);
		dest.writeString(dutyValue);
		dest.writeString(duty_Message);
		dest.writeString(eventCode);
		// getFlag, letterValue and recordFlag are written as ints, so the reader must call readInt
		// at the same three positions.
		dest.writeInt(getFlag);
		dest.writeString(id);
		dest.writeString(letterContent);
		dest.writeString(letterGroup);
		dest.writeString(letterGroupName);
		dest.writeString(letterLevel);
		dest.writeString(letterMessage);
		dest.writeString(letterOrgan);
		dest.writeString(letterReason);
		dest.writeString(letterType);
		dest.writeInt(letterValue);
		dest.writeString(otherId);
		dest.writeInt(recordFlag);
		
	}
	/**
	 * Android finds this creator by reflection on a public static field named CREATOR, so the name
	 * and modifiers must stay as they are.
	 */
	public final static Creator<DutySCItem> CREATOR = new Creator<DutySCItem>(){

		@Override
		public DutySCItem createFromParcel(Parcel source) {
			DutySCItem item = new DutySCItem(); 
			item.setCommentState(source.readString());
			// The SqlTime class loader lets readParcelable resolve the class name stored by
			// writeParcelable.
			item.setCommentTime(source.readParcelable(SqlTime.class.getClassLoader()));
			item.setDutyContent(source.readString());
			item.setDutyGroup(source.readString());
			item.setDutyOrgan(source.readString());
			item.setDutyReason(source.readString());
			item.setDutyValue(source.readString());
			item.setDuty_Message(source.readString());
			item.setEventCode(source.readString());
			item.setGetFlag(source.readInt());
			item.setId(source.readString());
			item.setLetterContent(source.readString());
			item.setLetterGroup(source.readString());
			item.setLetterGroupName(source.readString());
			item.setLetterLevel(source.readString());
			item.setLetterMessage(source.readString());
			item.setLetterOrgan(source.readString());
			item.setLetterReason(source.readString());
			item.setLetterType(source.readString());
			item.setLetterValue(source.readInt());
			item.setOtherId(source.readString());
			item.setRecordFlag(source.readInt());
			
			return item;
		}

		@Override
		public DutySCItem[] newArray(int size) {
			// Returns an array of nulls of the requested length, used when a Parcel holds an array
			// of these items.
			return new DutySCItem[size];
		}
		
	};

}
