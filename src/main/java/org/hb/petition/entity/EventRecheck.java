/*
 * Holds one recheck record as plain fields with getters and setters, and passes it between Android
 * components through Java serialization or a Parcel. writeToParcel writes the fields in one fixed
 * sequence and CREATOR.createFromParcel reads them back in that identical sequence into a new
 * instance through the setters, so those two methods must always change together. Three SqlTime
 * fields, applyTime, processTime and sendTime, are nested as Parcelables and restored with
 * SqlTime's class loader.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 事项复核实体类
 */
public class EventRecheck implements Serializable, Parcelable {
    /**
     * Fixed serialization version id; Java serialization of this object also serializes any
     * non-null SqlTime field, which fails with NotSerializableException unless SqlTime is
     * serializable.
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
     * 复核ID
     */
    private String id;
    /**
     * 是否受理
     */
    private int isAccept;
    /**
     * 是否同意复核
     */
    private String isAgreerecheck;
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
     * 复核申请附件数量
     */
    private int recheckApplyFilenum;
    /**
     * 复核机构ID
     */
    private String recheckOrgan;
    /**
     * 复核机构名称
     */
    private String recheckOrganName;
    /**
     * 复核答复意见附件数量
     */
    private int recheckResultFilenum;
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
    private SqlTime sendTime;

    /**
     * Every accessor here is a direct field read or write with no checks: nulls and any int value
     * are accepted and handed back as stored.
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
     * Hands back the SqlTime instance this object holds, not a copy, or null if none was set or
     * the parcel held null.
     */
    public SqlTime getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(SqlTime applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Primitive int: never null, and 0 on a freshly constructed instance until a setter or
     * createFromParcel assigns it.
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
     * The field is called getFlag, so its getter is getGetFlag and bean tools see a property named
     * getFlag.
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
     * isAccept is an int defaulting to 0, while isAgreerecheck, isFlag and isShenli are Strings
     * defaulting to null, so the flags differ in both type and empty value.
     */
    public int getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(int isAccept) {
        this.isAccept = isAccept;
    }

    public String getIsAgreerecheck() {
        return isAgreerecheck;
    }

    public void setIsAgreerecheck(String isAgreerecheck) {
        this.isAgreerecheck = isAgreerecheck;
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

    /**
     * Attachment counts are primitive ints, so 0 covers both "no attachments" and "never set".
     */
    public int getRecheckApplyFilenum() {
        return recheckApplyFilenum;
    }

    public void setRecheckApplyFilenum(int recheckApplyFilenum) {
        this.recheckApplyFilenum = recheckApplyFilenum;
    }

    public String getRecheckOrgan() {
        return recheckOrgan;
    }

    public void setRecheckOrgan(String recheckOrgan) {
        this.recheckOrgan = recheckOrgan;
    }

    public String getRecheckOrganName() {
        return recheckOrganName;
    }

    public void setRecheckOrganName(String recheckOrganName) {
        this.recheckOrganName = recheckOrganName;
    }

    public int getRecheckResultFilenum() {
        return recheckResultFilenum;
    }

    public void setRecheckResultFilenum(int recheckResultFilenum) {
        this.recheckResultFilenum = recheckResultFilenum;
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
     * sendTime is a SqlTime in this class, so it is written with writeParcelable and read with
     * readParcelable, the same way as applyTime and processTime.
     */
    public SqlTime getSendTime() {
        return sendTime;
    }

    public void setSendTime(SqlTime sendTime) {
        this.sendTime = sendTime;
    }

    //实现Parcelable接口
    public static final Parcelable.Creator<EventRecheck> CREATOR = new Creator<EventRecheck>() {

        // Used by Parcel to allocate a typed array of EventRecheck before filling each slot
        // through createFromParcel; the new slots start as null.
        @Override
        public EventRecheck[] newArray(int size) {
            return new EventRecheck[size];
        }

        @Override
        public EventRecheck createFromParcel(Parcel source) {
            // Builds an empty instance and assigns fields in exactly the order writeToParcel wrote
            // them; since a Parcel stores no names, reading an int where a String was written, or
            // the reverse, misaligns every value after it.
            EventRecheck event = new EventRecheck();
            event.setAcceptOrganCode(source.readString());
            event.setAcceptOrganName(source.readString());
            // readParcelable reads back the class name written by writeParcelable and resolves it
            // through SqlTime's class loader, which can see application classes; a stored null
            // marker yields null.
            event.setApplyTime(source.readParcelable(SqlTime.class.getClassLoader()));
            event.setComplainantOpinion(source.readInt());
            event.setContent(source.readString());
            event.setEventCode(source.readString());
            event.setGetFlag(source.readInt());
            event.setId(source.readString());
            event.setIsAccept(source.readInt());
            event.setIsAgreerecheck(source.readString());
            event.setIsFlag(source.readString());
            event.setIsShenli(source.readString());
            event.setOtherId(source.readString());
            event.setProcessDescrible(source.readString());
            event.setProcessOpinion(source.readString());
            event.setProcessResult(source.readString());
            event.setProcessStatus(source.readString());
            event.setProcessTime(source.readParcelable(SqlTime.class.getClassLoader()));
            event.setProcessUser(source.readString());
            event.setProcessUserName(source.readString());
            event.setPurpose(source.readString());
            event.setReasonable(source.readString());
            // recheckApplyFilenum, recheckOrgan, recheckOrganName and recheckResultFilenum follow
            // reasonable here, in the same int, String, String, int pattern that writeToParcel
            // uses.
            event.setRecheckApplyFilenum(source.readInt());
            event.setRecheckOrgan(source.readString());
            event.setRecheckOrganName(source.readString());
            event.setRecheckResultFilenum(source.readInt());
            event.setRecordFlag(source.readInt());
            event.setSendPattern(source.readInt());
            event.setSendPeople(source.readString());
            // sendTime is the final value, and it is read as a nested SqlTime because
            // writeToParcel ends with writeParcelable for it.
            event.setSendTime(source.readParcelable(SqlTime.class.getClassLoader()));
            return event;
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field carries a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit stays
        // unset.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence of writes is the format createFromParcel depends on; null Strings are
        // allowed, and readString hands them back as null.
        dest.writeString(acceptOrganCode);
        dest.writeString(acceptOrganName);
        // Writes the SqlTime class name followed by its data, or a null marker if applyTime is
        // null; flags is forwarded to the nested write.
        dest.writeParcelable(applyTime, flags);
        dest.writeInt(complainantOpinion);
        dest.writeString(content);
        dest.writeString(eventCode);
        dest.writeInt(getFlag);
        dest.writeString(id);
        dest.writeInt(isAccept);
        dest.writeString(isAgreerecheck);
        dest.writeString(isFlag);
        dest.writeString(isShenli);
        dest.writeString(otherId);
        dest.writeString(processDescrible);
        dest.writeString(processOpinion);
        dest.writeString(processResult);
        dest.writeString(processStatus);
        dest.writeParcelable(processTime, flags);
        dest.writeString(processUser);
        dest.writeString(processUserName);
        dest.writeString(purpose);
        dest.writeString(reasonable);
        // Two ints written around two Strings; keeping this exact interleaving is what lets
        // createFromParcel read each of the four values into its own field.
        dest.writeInt(recheckApplyFilenum);
        dest.writeString(recheckOrgan);
        dest.writeString(recheckOrganName);
        dest.writeInt(recheckResultFilenum);
        dest.writeInt(recordFlag);
        dest.writeInt(sendPattern);
        dest.writeString(sendPeople);
        // Last value in the parcel, nested like the other SqlTime fields so that the final
        // readParcelable in createFromParcel lines up with it.
        dest.writeParcelable(sendTime, flags);
    }
}
