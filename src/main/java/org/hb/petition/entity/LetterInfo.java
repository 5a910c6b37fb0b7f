/*
 * Bundles one letter's base record with its satisfaction comment, attachment and check file lists,
 * processing steps, check and recheck events and status values, so it can pass between Android
 * components through either Java serialization or a Parcel. writeToParcel emits the fields in one
 * fixed sequence, and CREATOR.createFromParcel builds a fresh instance by reading that same
 * sequence and handing each value to a setter. A parcel carries no field tags, so any field that
 * is added, removed or reordered must change at the same position in both methods, or every later
 * read picks up the wrong data.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 信件信息类
 */
public class LetterInfo implements Serializable ,Parcelable{
	private static final long serialVersionUID = 1L;
	private Letter letterInfo;//信件基本信息
	private SatisfyComment satisfyComment;
	private List<CommonFileItem> commonFileList;//常用消听复件
	private List<CheckFileItem> checkFileList;//核查要件
    private Flag Status;//当前信件操作状态
    private String letter_status_name;//当前信件状态
    private List<LetterProcess> letterProcess;
    
    private EventCheck eventCheck;
    /**
     * Holds the same element type as dutySCList, and the two lists are told apart only by their
     * place in the parcel (ninth and eleventh items), so swapping them in one method silently
     * swaps their contents.
     */
    private List<DutySCItem> letterSCList;
    private String letterMessage;
    private List<DutySCItem> dutySCList;
	private String letter_status;
    
    /**
     * Shares its element type with checkFileList; the parcel separates them only by position,
     * fourth for checkFileList and thirteenth for this one.
     */
    private List<CheckFileItem> recheckFileList;
    private EventRecheck eventRecheck;
    
	   public static final Parcelable.Creator<LetterInfo> CREATOR = new Creator<LetterInfo>(){

			@Override
			public LetterInfo createFromParcel(Parcel source) {
				LetterInfo lInfo = new LetterInfo();
				// Each nested Parcelable is read with its own class's loader so the framework can
				// resolve the class name that writeParcelable stored ahead of it; a null that was
				// written comes back as null.
				lInfo.setLetterInfo(source.readParcelable(Letter.class.getClassLoader()));//信件基本信息
				lInfo.setSatisfyComment(source.readParcelable(SatisfyComment.class.getClassLoader()));
				// Each list starts empty and is filled by readTypedList; a null list is written by
				// writeTypedList as a -1 count and so comes back as an empty list, not null.
				List<CommonFileItem> clist = new ArrayList<CommonFileItem>();
				source.readTypedList(clist, CommonFileItem.CREATOR);
				lInfo.setCommonFileList(clist);//常用消听复件
				List<CheckFileItem> cflist = new ArrayList<CheckFileItem>();
				source.readTypedList(cflist, CheckFileItem.CREATOR);
				lInfo.setCheckFileList(cflist);//核查要件
				lInfo.setStatus(source.readParcelable(Flag.class.getClassLoader()));//当前信件操作状态
				lInfo.setLetter_status_name(source.readString());//当前信件状态
				List<LetterProcess> lplist = new ArrayList<LetterProcess>();
				source.readTypedList(lplist, LetterProcess.CREATOR);
				lInfo.setLetterProcess(lplist);
				lInfo.setEventCheck(source.readParcelable(EventCheck.class.getClassLoader()));
				List<DutySCItem> slist = new ArrayList<DutySCItem>();
				source.readTypedList(slist, DutySCItem.CREATOR);
				lInfo.setLetterSCList(slist);
				lInfo.setLetterMessage(source.readString());
				List<DutySCItem> dslist = new ArrayList<DutySCItem>();
				source.readTypedList(dslist, DutySCItem.CREATOR);
				lInfo.setDutySCList(dslist);
				lInfo.setLetter_status(source.readString());
				
				// The recheck list and event are read last because writeToParcel writes them last.
				List<CheckFileItem> recheckFileList = new ArrayList<CheckFileItem>();
				source.readTypedList(recheckFileList, CheckFileItem.CREATOR);
				lInfo.setRecheckFileList(recheckFileList);
				lInfo.setEventRecheck(source.readParcelable(EventRecheck.class.getClassLoader()));
				
				
				return lInfo;
			}

			@Override
			public LetterInfo[] newArray(int size) {
				return new LetterInfo[size];
			}
		};
	
    
	 public Flag getStatus() {
		return Status;
	}
	public void setStatus(Flag status) {
		Status = status;
	}
	public List<CommonFileItem> getCommonFileList() {
		return commonFileList;
	}
	public void setCommonFileList(List<CommonFileItem> commonFileList) {
		this.commonFileList = commonFileList;
	}
	public List<CheckFileItem> getCheckFileList() {
		return checkFileList;
	}
	public void setCheckFileList(List<CheckFileItem> checkFileList) {
		this.checkFileList = checkFileList;
	}

	public List<LetterProcess> getLetterProcess() {
		return letterProcess;
	}
	public void setLetterProcess(List<LetterProcess> letterProcess) {
		this.letterProcess = letterProcess;
	}
	public EventCheck getEventCheck() {
		return eventCheck;
	}
	public void setEventCheck(EventCheck eventCheck) {
		this.eventCheck = eventCheck;
	}
	public List<DutySCItem> getLetterSCList() {
		return letterSCList;
	}
	public void setLetterSCList(List<DutySCItem> letterSCList) {
		this.letterSCList = letterSCList;
	}
	public String getLetterMessage() {
		return letterMessage;
	}
	public void setLetterMessage(String letterMessage) {
		this.letterMessage = letterMessage;
	}
	public List<DutySCItem> getDutySCList() {
		return dutySCList;
	}
	public void setDutySCList(List<DutySCItem> dutySCList) {
		this.dutySCList = dutySCList;
	}
	public List<CheckFileItem> getRecheckFileList() {
		return recheckFileList;
	}
	public void setRecheckFileList(List<CheckFileItem> recheckFileList) {
		this.recheckFileList = recheckFileList;
	}
	public EventRecheck getEventRecheck() {
		return eventRecheck;
	}
	public void setEventRecheck(EventRecheck eventRecheck) {
		this.eventRecheck = eventRecheck;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public Letter getLetterInfo() {
		return letterInfo;
	}
	public void setLetterInfo(Letter letterInfo) {
		this.letterInfo = letterInfo;
	}
	public String getLetter_status() {
		return letter_status;
	}
	public void setLetter_status(String letter_status) {
		this.letter_status = letter_status;
	}
	public String getLetter_status_name() {
		return letter_status_name;
	}
	public void setLetter_status_name(String letter_status_name) {
		this.letter_status_name = letter_status_name;
	}
	public SatisfyComment getSatisfyComment() {
		return satisfyComment;
	}

	public void setSatisfyComment(SatisfyComment satisfyComment) {
		this.satisfyComment = satisfyComment;
	}

	@Override
	public int describeContents() {
		// Zero means the contents hold no special objects, such as file descriptors, that need
		// marking.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The flags go unchanged to each nested Parcelable, and the order of these fourteen writes
		// is the contract that CREATOR reads against.
		dest.writeParcelable(letterInfo, flags);
		dest.writeParcelable(satisfyComment, flags);
		dest.writeTypedList(commonFileList);
		dest.writeTypedList(checkFileList);
		dest.writeParcelable(Status, flags);
		dest.writeString(letter_status_name);
		dest.writeTypedList(letterProcess);
		dest.writeParcelable(eventCheck, flags);
		dest.writeTypedList(letterSCList);
		dest.writeString(letterMessage);
		dest.writeTypedList(dutySCList);
		dest.writeString(letter_status);
		dest.writeTypedList(recheckFileList);
		dest.writeParcelable(eventRecheck, flags);
	}

}
