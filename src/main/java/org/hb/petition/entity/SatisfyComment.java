/*
 * Holds one satisfaction evaluation record: text fields for both the duty side and the letter
 * side, a comment state, an event code, identifiers, three int values and a SqlTime comment time.
 * It implements both Serializable and Parcelable. The Parcelable path carries the rules:
 * writeToParcel and CREATOR.createFromParcel must process the eighteen strings, three ints and one
 * nested Parcelable in exactly the same order.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

//满意度评价
public class SatisfyComment implements Serializable,Parcelable {
		private String commentState;
		/**
		 * The only nested Parcelable here; writeParcelable stores its class name first, so a null
		 * time is read back as null.
		 */
		private SqlTime commentTime;
		private String dutyContent;
		private String dutyGroup;
		private String dutyOrgan;
		private String dutyReason;
		/**
		 * Stored as a String, unlike letterValue, which is an int. The parcel code uses readString
		 * and writeString for this field and readInt and writeInt for that one, and mixing them up
		 * would misalign the stream.
		 */
		private String dutyValue;
		private String duty_Message;
		private String eventCode;
		/**
		 * An int field whose accessors are named getGetFlag and setGetFlag because the field name
		 * itself begins with get.
		 */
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
		public static void main(String[] args) {
			
		}
		public String getCommentState() {
			return commentState;
		}
		public void setCommentState(String commentState) {
			this.commentState = commentState;
		}
		public SqlTime getCommentTime() {
			return commentTime;
		}
		public void setCommentTime(SqlTime commentTime) {
			this.commentTime = commentTime;
		}
		public String getDutyContent() {
			return dutyContent;
		}
		public void setDutyContent(String dutyContent) {
			this.dutyContent = dutyContent;
		}
		public String getDutyGroup() {
			return dutyGroup;
		}
		public void setDutyGroup(String dutyGroup) {
			this.dutyGroup = dutyGroup;
		}
		public String getDutyOrgan() {
			return dutyOrgan;
		}
		public void setDutyOrgan(String dutyOrgan) {
			this.dutyOrgan = dutyOrgan;
		}
		public String getDutyReason() {
			return dutyReason;
		}
		public void setDutyReason(String dutyReason) {
			this.dutyReason = dutyReason;
		}
		public String getDutyValue() {
			return dutyValue;
		}
		public void setDutyValue(String dutyValue) {
			this.dutyValue = dutyValue;
		}
		public String getDuty_Message() {
			return duty_Message;
		}
		public void setDuty_Message(String duty_Message) {
			this.duty_Message = duty_Message;
		}
		public String getEventCode() {
			return eventCode;
		}
		public void setEventCode(String eventCode) {
			this.eventCode = eventCode;
		}
		public int getGetFlag() {
			return getFlag;
		}
		public void setGetFlag(int getFlag) {
			this.getFlag = getFlag;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getLetterContent() {
			return letterContent;
		}
		public void setLetterContent(String letterContent) {
			this.letterContent = letterContent;
		}
		public String getLetterGroup() {
			return letterGroup;
		}
		public void setLetterGroup(String letterGroup) {
			this.letterGroup = letterGroup;
		}
		public String getLetterGroupName() {
			return letterGroupName;
		}
		public void setLetterGroupName(String letterGroupName) {
			this.letterGroupName = letterGroupName;
		}
		public String getLetterLevel() {
			return letterLevel;
		}
		public void setLetterLevel(String letterLevel) {
			this.letterLevel = letterLevel;
		}
		public String getLetterMessage() {
			return letterMessage;
		}
		public void setLetterMessage(String letterMessage) {
			this.letterMessage = letterMessage;
		}
		public String getLetterOrgan() {
			return letterOrgan;
		}
		public void setLetterOrgan(String letterOrgan) {
			this.letterOrgan = letterOrgan;
		}
		public String getLetterReason() {
			return letterReason;
		}
		public void setLetterReason(String letterReason) {
			this.letterReason = letterReason;
		}
		public String getLetterType() {
			return letterType;
		}
		public void setLetterType(String letterType) {
			this.letterType = letterType;
		}
		public int getLetterValue() {
			return letterValue;
		}
		public void setLetterValue(int letterValue) {
			this.letterValue = letterValue;
		}
		public String getOtherId() {
			return otherId;
		}
		public void setOtherId(String otherId) {
			this.otherId = otherId;
		}
		public int getRecordFlag() {
			return recordFlag;
		}
		public void setRecordFlag(int recordFlag) {
			this.recordFlag = recordFlag;
		}
		
		 /**
		  * Rebuilds an instance by reading the parcel by position into setters; commentTime is
		  * read second with SqlTime's class loader, matching its second place in writeToParcel.
		  */
		 public static final Parcelable.Creator<SatisfyComment> CREATOR = new Creator<SatisfyComment>() {

				@Override
				public SatisfyComment createFromParcel(Parcel in) {
					// Starts from the implicit no-argument constructor, and every one of the 22
					// fields is then filled from the parcel.
					SatisfyComment sc = new SatisfyComment();
					sc.setCommentState(in.readString());
					sc.setCommentTime(in.readParcelable(SqlTime.class.getClassLoader()));
					sc.setDutyContent(in.readString());
					sc.setDutyGroup(in.readString());
					sc.setDutyOrgan(in.readString());
					sc.setDutyReason(in.readString());
					sc.setDutyValue(in.readString());
					sc.setDuty_Message(in.readString());
					sc.setEventCode(in.readString());
					// The three readInt calls, here and for letterValue and recordFlag, sit at the
					// same positions as the writeInt calls between string reads; a shift of any
					// one of them corrupts every read after it.
					sc.setGetFlag(in.readInt());
					sc.setId(in.readString());
					sc.setLetterContent(in.readString());
					sc.setLetterGroup(in.readString());
					sc.setLetterGroupName(in.readString());
					sc.setLetterLevel(in.readString());
					sc.setLetterMessage(in.readString());
					sc.setLetterOrgan(in.readString());
					sc.setLetterReason(in.readString());
					sc.setLetterType(in.readString());
					sc.setLetterValue(in.readInt());
					sc.setOtherId(in.readString());
					sc.setRecordFlag(in.readInt());
					
					return sc;
				}

				@Override
				public SatisfyComment[] newArray(int size) {
					return new SatisfyComment[size];
				}
			};


			@Override
			public int describeContents() {
				return 0;
			}


			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(commentState);
				dest.writeParcelable(commentTime, flags);
				dest.writeString(dutyContent);
				dest.writeString(dutyGroup);
				dest.writeString(dutyOrgan);
				dest.writeString(dutyReason);
				dest.writeString(dutyValue);
				dest.writeString(duty_Message);
				dest.writeString(eventCode);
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
}
