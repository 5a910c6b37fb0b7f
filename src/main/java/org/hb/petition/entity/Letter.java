/*
 * Holds one letter as plain fields with getters and setters, and can be passed between Android
 * components through Java serialization or a Parcel. writeToParcel writes the fields in one fixed
 * sequence and CREATOR.createFromParcel reads them back in that same sequence into a new instance
 * through the setters, so the two must change together. inputTime is the only nested object,
 * written as a Parcelable and restored with SqlTime's class loader.
 */
package org.hb.petition.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 信件实体类
 */
public class Letter implements Serializable, Parcelable {
    /**
     * Pinned serialization version id; serializing a Letter with a non-null inputTime also
     * requires SqlTime to be serializable, otherwise NotSerializableException is thrown.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 证件号码
     */
    private String cardNumber;
    /**
     * 诉求类型
     */
    private String category;
    /**
     * 事项描述
     */
    private String eventDescribe;
    /**
     * 姓名
     */
    private String fullName;
    /**
     * 信件标识
     */
    private String id;
    /**
     * 录入时间
     */
    private SqlTime inputTime;
    /**
     * 是否公开
     */
    private int isOpent;
    /**
     * 信件内容
     */
    private String letterContent;
    /**
     * 信件状态Code
     */
    private String letterState;
    /**
     * 信件状态名称
     */
    private String letterStatusName;
    /**
     * 信件标题
     */
    private String letterTitle;
    /**
     * 手机号码
     */
    private String mobilephone;
    /**
     * 问题地址
     */
    private String problemAddress;
    /**
     * 诉求目的
     */
    private String purpose;
    /**
     * 查询码
     */
    private String queryCode;

    /**
     * The accessors only read or assign fields, without any checks, so null Strings and any int
     * value are stored and returned as given.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEventDescribe() {
        return eventDescribe;
    }

    public void setEventDescribe(String eventDescribe) {
        this.eventDescribe = eventDescribe;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the held SqlTime reference, not a copy, or null if it was never set or the parcel
     * held null.
     */
    public SqlTime getInputTime() {
        return inputTime;
    }

    public void setInputTime(SqlTime inputTime) {
        this.inputTime = inputTime;
    }

    /**
     * Primitive int, so it reads 0 until assigned and can never be null, unlike the String fields,
     * which start as null.
     */
    public int getIsOpent() {
        return isOpent;
    }

    public void setIsOpent(int isOpent) {
        this.isOpent = isOpent;
    }

    public String getLetterContent() {
        return letterContent;
    }

    public void setLetterContent(String letterContent) {
        this.letterContent = letterContent;
    }

    public String getLetterState() {
        return letterState;
    }

    public void setLetterState(String letterState) {
        this.letterState = letterState;
    }

    public String getLetterStatusName() {
        return letterStatusName;
    }

    public void setLetterStatusName(String letterStatusName) {
        this.letterStatusName = letterStatusName;
    }

    public String getLetterTitle() {
        return letterTitle;
    }

    public void setLetterTitle(String letterTitle) {
        this.letterTitle = letterTitle;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getProblemAddress() {
        return problemAddress;
    }

    public void setProblemAddress(String problemAddress) {
        this.problemAddress = problemAddress;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getQueryCode() {
        return queryCode;
    }

    public void setQueryCode(String queryCode) {
        this.queryCode = queryCode;
    }

    // 实现Parcelable接口
    public static final Parcelable.Creator<Letter> CREATOR = new Creator<Letter>() {

        // Allocates a typed array of Letter for Parcel; all slots start null and are filled
        // through createFromParcel.
        @Override
        public Letter[] newArray(int size) {
            return new Letter[size];
        }

        @Override
        public Letter createFromParcel(Parcel source) {
            // Fills a fresh instance field by field; the reads must match writeToParcel in type
            // and position, because a Parcel keeps no field names and one misplaced read shifts
            // every value after it.
            Letter letter = new Letter();
            letter.setCardNumber(source.readString());
            letter.setCategory(source.readString());
            letter.setEventDescribe(source.readString());
            letter.setFullName(source.readString());
            letter.setId(source.readString());
            // inputTime is the sixth value: readParcelable reads the class name stored by
            // writeParcelable and loads it with SqlTime's class loader, returning null when a null
            // marker was written.
            letter.setInputTime(source.readParcelable(SqlTime.class.getClassLoader()));
            letter.setIsOpent(source.readInt());
            letter.setLetterContent(source.readString());
            letter.setLetterState(source.readString());
            letter.setLetterStatusName(source.readString());
            letter.setLetterTitle(source.readString());
            letter.setMobilephone(source.readString());
            letter.setProblemAddress(source.readString());
            letter.setPurpose(source.readString());
            letter.setQueryCode(source.readString());
            return letter;
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the format createFromParcel reads back; writeString accepts null,
        // and readString returns it as null.
        out.writeString(cardNumber);
        out.writeString(category);
        out.writeString(eventDescribe);
        out.writeString(fullName);
        out.writeString(id);
        // Writes the SqlTime class name and then its data, or a null marker when inputTime is
        // null, forwarding flags to the nested write.
        out.writeParcelable(inputTime, flags);
        out.writeInt(isOpent);
        out.writeString(letterContent);
        out.writeString(letterState);
        out.writeString(letterStatusName);
        out.writeString(letterTitle);
        out.writeString(mobilephone);
        out.writeString(problemAddress);
        out.writeString(purpose);
        out.writeString(queryCode);
    }
}
