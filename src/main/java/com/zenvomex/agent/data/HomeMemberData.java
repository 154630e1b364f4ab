/*
 * Holds a set of member counts, such as members, interviews, arrivals, entries, smart pushes and
 * per-status tallies, each as a String with a plain getter and setter. No getter defaults or
 * validates anything: a field that was never set reads back as null, and setters store whatever
 * string they get, numeric or not. Callers must parse values themselves before doing arithmetic.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

public class HomeMemberData implements Serializable {

    /**
     * Counts are Strings, so summing needs parsing: Integer.parseInt("12") gives 12, but a null or
     * "" field throws NumberFormatException.
     */
    private String countArriveShop;

    private String countEntry;

    private String forTheInterview;

    private String countInterview;

    private String countSmartPush;

    /**
     * countMember and the per-status counts are independent fields; nothing here keeps them
     * consistent with each other, so a mismatch from the source passes through.
     */
    private String countMember;

    private String notLookingForAJobCount;

    private String noSuitableJobCount;

    private String notToLeaveCount;

    private String readyToLeaveCount;

    private String toInterviewedCount;

    private String toBeCommunicatedCount;

    private String entrySuccessCount;

    private String withdrawableCount;

    /**
     * Returns the stored string unchanged, unlike HomeJobListItem's getters, which replace null
     * and "null" with defaults.
     */
    public String getForTheInterview() {

        return forTheInterview;
    }



    /**
     * Accepts null or non-numeric text without checks; the value is kept as given and later
     * returned by the getter.
     */
    public void setForTheInterview(String forTheInterview) {
        this.forTheInterview = forTheInterview;
    }



    public String getNotLookingForAJobCount() {

        return notLookingForAJobCount;
    }



    public void setNotLookingForAJobCount(String notLookingForAJobCount) {
        this.notLookingForAJobCount = notLookingForAJobCount;
    }



    public String getNoSuitableJobCount() {

        return noSuitableJobCount;
    }



    public void setNoSuitableJobCount(String noSuitableJobCount) {
        this.noSuitableJobCount = noSuitableJobCount;
    }



    public String getNotToLeaveCount() {

        return notToLeaveCount;
    }



    public void setNotToLeaveCount(String notToLeaveCount) {
        this.notToLeaveCount = notToLeaveCount;
    }



    public String getReadyToLeaveCount() {

        return readyToLeaveCount;
    }



    public void setReadyToLeaveCount(String readyToLeaveCount) {
        this.readyToLeaveCount = readyToLeaveCount;
    }



    public String getToInterviewedCount() {

        return toInterviewedCount;
    }



    public void setToInterviewedCount(String toInterviewedCount) {
        this.toInterviewedCount = toInterviewedCount;
    }



    public String getToBeCommunicatedCount() {

        return toBeCommunicatedCount;
    }



    public void setToBeCommunicatedCount(String toBeCommunicatedCount) {
        this.toBeCommunicatedCount = toBeCommunicatedCount;
    }



    public String getEntrySuccessCount() {

        return entrySuccessCount;
    }



    public void setEntrySuccessCount(String entrySuccessCount) {
        this.entrySuccessCount = entrySuccessCount;
    }



    public String getWithdrawableCount() {

        return withdrawableCount;
    }



    public void setWithdrawableCount(String withdrawableCount) {
        this.withdrawableCount = withdrawableCount;
    }



    public String getCountInterview() {

        return countInterview;
    }



    public void setCountInterview(String countInterview) {
        this.countInterview = countInterview;
    }



    public String getCountMember() {

        return countMember;
    }



    public void setCountMember(String countMember) {
        this.countMember = countMember;
    }


    public String getCountSmartPush() {
        return countSmartPush;
    }

    public void setCountSmartPush(String countSmartPush) {
        this.countSmartPush = countSmartPush;
    }



    public String getCountArriveShop() {

        return countArriveShop;
    }



    public void setCountArriveShop(String countArriveShop) {
        this.countArriveShop = countArriveShop;
    }



    public String getCountEntry() {

        return countEntry;
    }



    public void setCountEntry(String countEntry) {
        this.countEntry = countEntry;
    }
}
