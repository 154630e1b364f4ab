/*
 * One row of the to-do list. Every server field is a String, including age, total and the
 * timestamp, so callers must parse them themselves. Only userName, dealContent and frist have
 * setters.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * One to-do row; frist is a local flag for the welcome row.
 */
public class HomeAgencyListData implements Serializable {
    private String userName;
    private String dealContent;
    private String headimg;
    private String age;
    private String gender;
    /**
     * A timestamp kept as text; no parsing happens here.
     */
    private String createTimeTimeStamp;
    private String total;
    private String mobile;
    private String memberId;
    private String resumeId;
    /**
     * Defaults to false for every deserialized row; setFrist is the only way to set it.
     */
    private boolean frist;

    public String getUserName() {
        return userName;
    }

    /**
     * userName and dealContent are the only server fields that can also be set locally.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDealContent() {
        return dealContent;
    }

    public void setDealContent(String dealContent) {
        this.dealContent = dealContent;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getCreateTimeTimeStamp() {
        return createTimeTimeStamp;
    }

    public String getTotal() {
        return total;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public boolean isFrist() {
        return frist;
    }

    public void setFrist(boolean frist) {
        this.frist = frist;
    }
}
