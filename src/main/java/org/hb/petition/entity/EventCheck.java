/*
 * Holds one check record as plain fields with getters and setters, and lets it move between
 * Android components either through Java serialization or through a Parcel. writeToParcel writes
 * every field in one fixed order, and CREATOR.createFromParcel reads them back in that same order
 * into a fresh instance through the setters, so the two methods together define one wire format.
 * The two SqlTime fields, applyTime and processTime, travel as nested Parcelables and are rebuilt
 * with SqlTime's class loader. Adding, removing, renaming the type of, or reordering any field
 * means changing both methods in the same way.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 事项核查实体类.
 */
public class EventCheck implements Serializable, Parcelable {
    /**
     * Pinned serialization version id, so Java serialization does not compute one from the class
     * shape and a change such as adding a method does not by itself make existing streams
     * unreadable; a non-null SqlTime field can only be serialized if SqlTime is itself
     * serializable, otherwise writing throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 受理机构Code
     */
    private String acceptOrganCode;
    /**
     * 受理机构名称
     */
    private String acceptOrganName;
    /**
     * 申请时间
     */
    private SqlTime applyTime;
    /**
     * 核查申请附件数量
     */
    private int checkApllyFilenum;
    /**
     * 核查机构ID
     */
    private String checkOrgan;
    /**
     * 核查机构名称
     */
    private String checkOrganName;
    /**
     * 核查结果附件数量
     */
    private int checkResultFilenum;
    /**
     * 信访人意见
     */
    private int complainantOpinion;
    /**
     * 申请内容
     */
    private String content;
    /**
     * 事件Code
     */
    private String eventCode;
    /**
     * 是否领取回执
     */
    private int getFlag;
    /**
     * 核查ID
     */
    private String id;
    /**
     * 是否受理
     */
    private int isAccept;
    /**
     * 是否同意核查
     */
    private String isAgreecheck;
    /**
     * 是否有效
     */
    private String isFlag;
    /**
     * 是否已申诉
     */
    private String isShenli;
    /**
     * 其它ID
     */
    private String otherId;
    /**
     * 承办描述
     */
    private String processDescrible;
    /**
     * 承办意见
     */
    private String processOpinion;
    /**
     * 承办结果
     */
    private String processResult;
    /**
     * 承办状态
     */
    private String processStatus;
    /**
     * 承办时间
     */
    private SqlTime processTime;
    /**
     * 承办人
     */
    private String processUser;
    /**
     * 承办人姓名
     */
    private String processUserName;
    /**
     * 目的
     */
    private String purpose;
    /**
     * 合理性
     */
    private String reasonable;
    /**
     * 第一复核机构Code
     */
    private String recheckOrganCode1;
    /**
     * 第二复核机构Code
     */
    private String recheckOrganCode2;
    /**
     * 第一复核机构名称
     */
    private String recheckOrganName1;
    /**
     * 第二复核机构名称
     */
    private String recheckOrganName2;
    /**
     * 是否记录
     */
    private int recordFlag;
    /**
     * 送达方式
     */
    private int sendPattern;
    /**
     * 送达人
     */
    private String sendPeople;
    /**
     * 送达时间
     */
    private String sendTime;

    /**
     * The accessors below only read or assign a field: nothing is validated, so null Strings and
     * any int value are stored exactly as given and returned unchanged.
     */
    public String getAcceptOrganCode() {
        return acceptOrganCode;
    }

    public void setAcceptOrganCode(String acceptOrganCode) {
        this.acceptOrganCode = acceptOrganCode;
    }

    public String getAcceptOrganName() {
        return acceptOrganName;
    }

    public void setAcceptOrganName(String acceptOrganName) {
        this.acceptOrganName = acceptOrganName;
    }

    /**
     * Returns the stored SqlTime reference itself rather than a copy; it is null when never set or
     * when the parcel it was read from held null in this position.
     */
    public SqlTime getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(SqlTime applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Primitive count, so it is never null and reads 0 when never set; 0 therefore cannot tell "no
     * attachments" apart from "not filled in".
     */
    public int getCheckApllyFilenum() {
        return checkApllyFilenum;
    }

    public void setCheckApllyFilenum(int checkApllyFilenum) {
        this.checkApllyFilenum = checkApllyFilenum;
    }

    public String getCheckOrgan() {
        return checkOrgan;
    }

    public void setCheckOrgan(String checkOrgan) {
        this.checkOrgan = checkOrgan;
    }

    public String getCheckOrganName() {
        return checkOrganName;
    }

    public void setCheckOrganName(String checkOrganName) {
        this.checkOrganName = checkOrganName;
    }

    public int getCheckResultFilenum() {
        return checkResultFilenum;
    }

    public void setCheckResultFilenum(int checkResultFilenum) {
        this.checkResultFilenum = checkResultFilenum;
    }

    /**
     * Stored as an int, so an object built by the no-argument constructor reports 0 here until a
     * setter or createFromParcel assigns a value.
     */
    public int getComplainantOpinion() {
        return complainantOpinion;
    }

    public void setComplainantOpinion(int complainantOpinion) {
        this.complainantOpinion = complainantOpinion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    /**
     * The getter is named getGetFlag because the field itself is called getFlag, so bean tools
     * that derive property names from getters see a property named getFlag.
     */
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

    /**
     * isAccept is an int, while isAgreecheck, isFlag and isShenli below are Strings; the int flag
     * defaults to 0, the String flags default to null, and callers must handle both kinds.
     */
    public int getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(int isAccept) {
        this.isAccept = isAccept;
    }

    public String getIsAgreecheck() {
        return isAgreecheck;
    }

    public void setIsAgreecheck(String isAgreecheck) {
        this.isAgreecheck = isAgreecheck;
    }

    public String getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(String isFlag) {
        this.isFlag = isFlag;
    }

    public String getIsShenli() {
        return isShenli;
    }

    public void setIsShenli(String isShenli) {
        this.isShenli = isShenli;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getProcessDescrible() {
        return processDescrible;
    }

    public void setProcessDescrible(String processDescrible) {
        this.processDescrible = processDescrible;
    }

    public String getProcessOpinion() {
        return processOpinion;
    }

    public void setProcessOpinion(String processOpinion) {
        this.processOpinion = processOpinion;
    }

    public String getProcessResult() {
        return processResult;
    }

    public void setProcessResult(String processResult) {
        this.processResult = processResult;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    /**
     * Same reference semantics as getApplyTime: the caller receives the object this instance
     * holds, or null.
     */
    public SqlTime getProcessTime() {
        return processTime;
    }

    public void setProcessTime(SqlTime processTime) {
        this.processTime = processTime;
    }

    public String getProcessUser() {
        return processUser;
    }

    public void setProcessUser(String processUser) {
        this.processUser = processUser;
    }

    public String getProcessUserName() {
        return processUserName;
    }

    public void setProcessUserName(String processUserName) {
        this.processUserName = processUserName;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getReasonable() {
        return reasonable;
    }

    public void setReasonable(String reasonable) {
        this.reasonable = reasonable;
    }

    public String getRecheckOrganCode1() {
        return recheckOrganCode1;
    }

    public void setRecheckOrganCode1(String recheckOrganCode1) {
        this.recheckOrganCode1 = recheckOrganCode1;
    }

    public String getRecheckOrganCode2() {
        return recheckOrganCode2;
    }

    public void setRecheckOrganCode2(String recheckOrganCode2) {
        this.recheckOrganCode2 = recheckOrganCode2;
    }

    public String getRecheckOrganName1() {
        return recheckOrganName1;
    }

    public void setRecheckOrganName1(String recheckOrganName1) {
        this.recheckOrganName1 = recheckOrganName1;
    }

    public String getRecheckOrganName2() {
        return recheckOrganName2;
    }

    public void setRecheckOrganName2(String recheckOrganName2) {
        this.recheckOrganName2 = recheckOrganName2;
    }

    public int getRecordFlag() {
        return recordFlag;
    }

    public void setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
    }

    public int getSendPattern() {
        return sendPattern;
    }

    public void setSendPattern(int sendPattern) {
        this.sendPattern = sendPattern;
    }

    public String getSendPeople() {
        return sendPeople;
    }

    public void setSendPeople(String sendPeople) {
        this.sendPeople = sendPeople;
    }

    /**
     * sendTime is a String in this class, so it is carried by writeString and readString, not
     * nested as a SqlTime like applyTime and processTime.
     */
    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    // 实现Parcelable接口
    public static final Parcelable.Creator<EventCheck> CREATOR = new Creator<EventCheck>() {

        // Called by Parcel when it reads a typed array of EventCheck; it only allocates the array,
        // whose slots all start as null and are then filled by createFromParcel.
        @Override
        public EventCheck[] newArray(int size) {
            return new EventCheck[size];
        }

        @Override
        public EventCheck createFromParcel(Parcel source) {
            // Starts from an empty instance and fills it through the setters; a Parcel carries no
            // field names, so each read must match the type and position of the corresponding
            // write in writeToParcel, and one mismatch shifts every later read onto the wrong
            // bytes.
            EventCheck eventCheck = new EventCheck();
            eventCheck.setAcceptOrganCode(source.readString());
            eventCheck.setAcceptOrganName(source.readString());
            // readParcelable first reads the class name that writeParcelable stored and loads it
            // with SqlTime's class loader, because a null loader would fall back to the framework
            // loader, which may not find application classes; a null written there comes back as
            // null.
            eventCheck.setApplyTime(source.readParcelable(SqlTime.class
                    .getClassLoader()));
            eventCheck.setCheckApllyFilenum(source.readInt());
            eventCheck.setCheckOrgan(source.readString());
            eventCheck.setCheckOrganName(source.readString());
            // checkResultFilenum and then complainantOpinion are two ints in a row: swapping these
            // two reads would still parse without error but would silently exchange the two
            // values, for example 3 attachments becoming an opinion of 3.
            eventCheck.setCheckResultFilenum(source.readInt());
            eventCheck.setComplainantOpinion(source.readInt());
            eventCheck.setContent(source.readString());
            eventCheck.setEventCode(source.readString());
            eventCheck.setGetFlag(source.readInt());
            eventCheck.setId(source.readString());
            eventCheck.setIsAccept(source.readInt());
            eventCheck.setIsAgreecheck(source.readString());
            eventCheck.setIsFlag(source.readString());
            eventCheck.setIsShenli(source.readString());
            eventCheck.setOtherId(source.readString());
            eventCheck.setProcessDescrible(source.readString());
            eventCheck.setProcessOpinion(source.readString());
            eventCheck.setProcessResult(source.readString());
            eventCheck.setProcessStatus(source.readString());
            // processTime is read right after processStatus, matching where writeToParcel places
            // it between processStatus and processUser.
            eventCheck.setProcessTime(source.readParcelable(SqlTime.class
                    .getClassLoader()));
            eventCheck.setProcessUser(source.readString());
            eventCheck.setProcessUserName(source.readString());
            eventCheck.setPurpose(source.readString());
            eventCheck.setReasonable(source.readString());
            eventCheck.setRecheckOrganCode1(source.readString());
            eventCheck.setRecheckOrganCode2(source.readString());
            eventCheck.setRecheckOrganName1(source.readString());
            eventCheck.setRecheckOrganName2(source.readString());
            eventCheck.setRecordFlag(source.readInt());
            eventCheck.setSendPattern(source.readInt());
            eventCheck.setSendPeople(source.readString());
            // sendTime is the last value read; afterwards the parcel position sits just past this
            // object, which keeps the reads correct when an EventCheck is nested inside a larger
            // parcel.
            eventCheck.setSendTime(source.readString());
            return eventCheck;
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit
        // is never reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format that createFromParcel reads back;
        // writeString accepts null, and the matching readString returns null, so unset String
        // fields round-trip as null.
        dest.writeString(acceptOrganCode);
        dest.writeString(acceptOrganName);
        // writeParcelable stores the SqlTime class name followed by the object's own data, or a
        // null marker when applyTime is null; flags is passed on so the nested object sees the
        // same write context.
        dest.writeParcelable(applyTime, flags);
        dest.writeInt(checkApllyFilenum);
        dest.writeString(checkOrgan);
        dest.writeString(checkOrganName);
        dest.writeInt(checkResultFilenum);
        dest.writeInt(complainantOpinion);
        dest.writeString(content);
        dest.writeString(eventCode);
        dest.writeInt(getFlag);
        dest.writeString(id);
        dest.writeInt(isAccept);
        dest.writeString(isAgreecheck);
        dest.writeString(isFlag);
        dest.writeString(isShenli);
        dest.writeString(otherId);
        dest.writeString(processDescrible);
        dest.writeString(processOpinion);
        dest.writeString(processResult);
        dest.writeString(processStatus);
        // Nested exactly like applyTime, at the position createFromParcel expects between
        // processStatus and processUser.
        dest.writeParcelable(processTime, flags);
        dest.writeString(processUser);
        dest.writeString(processUserName);
        dest.writeString(purpose);
        dest.writeString(reasonable);
        dest.writeString(recheckOrganCode1);
        dest.writeString(recheckOrganCode2);
        dest.writeString(recheckOrganName1);
        dest.writeString(recheckOrganName2);
        dest.writeInt(recordFlag);
        dest.writeInt(sendPattern);
        dest.writeString(sendPeople);
        // Written with writeString to match the String type of sendTime and the final readString
        // in createFromParcel.
        dest.writeString(sendTime);
    }
}
