/*
 * Holds one contact-list member, but its accessors are named differently from the fields they use.
 * getName and setName work on userName, getUserId and setUserId on memberId, getPhoneNumber and
 * setPhoneNumber on mobile, and getPinyin and setPinyin on userNamePinyin. Only resumeId has
 * matching names, and every value is stored and returned as given.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * 通讯录成员列表项
 *
 */
public class MemberMailListItem implements Serializable {
    private String memberId;
    private String mobile;
    private String userName;
    private String userNamePinyin;
    private String resumeId;

    public String getName() {
        return userName;
    }

    public void setName(String name) {
        this.userName = name;
    }

    public String getUserId() {
        return memberId;
    }

    public void setUserId(String userId) {
        this.memberId = userId;
    }

    public String getPhoneNumber() {
        return mobile;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mobile = phoneNumber;
    }

    public String getPinyin() {
        return userNamePinyin;
    }

    public void setPinyin(String pinyin) {
        this.userNamePinyin = pinyin;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

}
