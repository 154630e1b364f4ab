/*
 * Holds one page of job listings: a response-level wrapper with status, message, two maximum
 * values and a boolean flag, plus a list of nested JobModel records, each describing one job with
 * company, location, salary, reward and flag fields. Nearly all values are kept as strings exactly
 * as set, with no parsing or validation. Only two JobModel getters change what they return:
 * getSalaryType turns a stored code into a unit label, and getIsHot turns null or the text "null"
 * into an empty string.
 */
package com.zenvomex.agent.data;

import com.zenvomex.agent.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * This class and JobModel both implement Serializable, so a whole page, with its list and each
 * item's fields, can go through Java serialization as long as the list implementation it holds is
 * serializable too.
 */
public class JobDataModel implements Serializable {

    /**
     * Kept as a string; nothing here checks that it is numeric, so callers that compare or format
     * it must parse it themselves.
     */
    private String maxSalaryTo;
    private String maxReturnFee;
    private String msg;
    private String status;
    /**
     * Defaults to false until setIsfoot is called, and is read through isIsfoot rather than a
     * getter named after the field.
     */
    private boolean isfoot;
    /**
     * Stays null until setData is called, so callers that iterate getData must handle null as well
     * as an empty list.
     */
    private List<JobModel> data;

    public String getMaxSalaryTo() {
        return maxSalaryTo;
    }

    public void setMaxSalaryTo(String maxSalaryTo) {
        this.maxSalaryTo = maxSalaryTo;
    }

    public String getMaxReturnFee() {
        return maxReturnFee;
    }

    public void setMaxReturnFee(String maxReturnFee) {
        this.maxReturnFee = maxReturnFee;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<JobModel> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getData, and the reverse.
     */
    public void setData(List<JobModel> data) {
        this.data = data;
    }

    public boolean isIsfoot() {
        return isfoot;
    }

    public void setIsfoot(boolean isfoot) {
        this.isfoot=isfoot;
    }

    /**
     * A non-static inner class, so each JobModel holds a hidden reference to the JobDataModel that
     * created it. It can only be built as outer.new JobModel(), and serializing a single JobModel
     * also writes that enclosing page with its whole data list.
     */
    public class JobModel implements Serializable {
        private String branchId;
        private String companyId;
        private String jobId;
        private String companyLogo;
        private String salaryFrom;
        private String salaryTo;
        private String updateTime;
        private String jobLabel;
        private String jobType;
        private String abbreviation;
        private String isUrgency;
        private String cityId;
        private String countyId;
        private String companyName;
        private String title;
        private String isNew;
        private String rewardPrice;
        private String onboardDays;
        private String rewardDesc;
        /**
         * The only numeric field of an item; it is 0 until setRecruitCount is called.
         */
        private int recruitCount;
        private String isStar;
        private String salaryStr;
        private String isHighPraise;
        private String cityText;
        private String countyText;
        private String timeString;
        private String isHot;
        private String follow;
        private String salaryType;
        private String isWeekSalary;//周薪
        /**
         * From here on, bounds come in from/to string pairs for each pay unit. Each value is set
         * on its own, with no check that from does not exceed to, and kept apart from salaryFrom
         * and salaryTo.
         */
        private String daySalaryFrom;//日薪
        private String daySalaryTo;
        private String monthSalaryFrom;//月薪
        private String monthSalaryTo;
        private String hourSalaryFrom;//小时
        private String hourSalaryTo;

        public String getIsWeekSalary() {
            return isWeekSalary;
        }

        public void setIsWeekSalary(String isWeekSalary) {
            this.isWeekSalary = isWeekSalary;
        }

        public String getMonthSalaryFrom() {
            return monthSalaryFrom;
        }

        public void setMonthSalaryFrom(String monthSalaryFrom) {
            this.monthSalaryFrom = monthSalaryFrom;
        }

        public String getMonthSalaryTo() {
            return monthSalaryTo;
        }

        public void setMonthSalaryTo(String monthSalaryTo) {
            this.monthSalaryTo = monthSalaryTo;
        }

        public String getDaySalaryFrom() {
            return daySalaryFrom;
        }

        public void setDaySalaryFrom(String daySalaryFrom) {
            this.daySalaryFrom = daySalaryFrom;
        }

        public String getDaySalaryTo() {
            return daySalaryTo;
        }

        public void setDaySalaryTo(String daySalaryTo) {
            this.daySalaryTo = daySalaryTo;
        }

        public String getHourSalaryFrom() {
            return hourSalaryFrom;
        }

        public void setHourSalaryFrom(String hourSalaryFrom) {
            this.hourSalaryFrom = hourSalaryFrom;
        }

        public String getHourSalaryTo() {
            return hourSalaryTo;
        }

        public void setHourSalaryTo(String hourSalaryTo) {
            this.hourSalaryTo = hourSalaryTo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns a display unit, not the stored code: "2" gives 元/月 (yuan per month), "4" gives
         * 元/天 (yuan per day) and "5" gives 元/小时 (yuan per hour). Any other code, such as "1" or
         * "3", falls through the switch to the empty string. For example, after setSalaryType("4")
         * this returns 元/天.
         */
        public String getSalaryType() {
            // The switch runs only when StringUtils.isEmpty returns false for the code; otherwise
            // the method goes straight to the empty-string return.
            if (!StringUtils.isEmpty(salaryType)) {
                switch (salaryType) {
                    case "2":
                        return "元/月";
                    case "4":
                        return "元/天";
                    case "5":
                        return "元/小时";
                }
            }
            return "";
        }

        /**
         * Stores the raw code, so the setter and getter are not symmetric. Passing the result of
         * getSalaryType back in here stores a label such as 元/月, which matches no case and later
         * reads back as an empty string.
         */
        public void setSalaryType(String salaryType) {
            this.salaryType = salaryType;
        }

        public String getSalaryStr() {
            return salaryStr;
        }

        public void setSalaryStr(String salaryStr) {
            this.salaryStr = salaryStr;
        }

        public String getTimeString() {
            return timeString;
        }

        public void setTimeString(String timeString) {
            this.timeString = timeString;
        }

        public String getIsHot() {
            // Treats the four-character text "null" like a real null, so both read back as an
            // empty string and callers never get null from this getter.
            if (isHot == null || isHot.equals("null")) {
                return "";
            }
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public String getBranchId() {
            return branchId;
        }

        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public String getSalaryFrom() {
            return salaryFrom;
        }

        public void setSalaryFrom(String salaryFrom) {
            this.salaryFrom = salaryFrom;
        }

        public String getSalaryTo() {
            return salaryTo;
        }

        public void setSalaryTo(String salaryTo) {
            this.salaryTo = salaryTo;
        }

        public String getJobLabel() {
            return jobLabel;
        }

        public void setJobLabel(String jobLabel) {
            this.jobLabel = jobLabel;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getIsUrgency() {
            return isUrgency;
        }

        public void setIsUrgency(String isUrgency) {
            this.isUrgency = isUrgency;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public String getRewardPrice() {
            return rewardPrice;
        }

        public void setRewardPrice(String rewardPrice) {
            this.rewardPrice = rewardPrice;
        }

        public String getOnboardDays() {
            return onboardDays;
        }

        public void setOnboardDays(String onboardDays) {
            this.onboardDays = onboardDays;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public int getRecruitCount() {
            return recruitCount;
        }

        public void setRecruitCount(int recruitCount) {
            this.recruitCount = recruitCount;
        }

        public String getIsStar() {
            return isStar;
        }

        public void setIsStar(String isStar) {
            this.isStar = isStar;
        }

        public String getIsHighPraise() {
            return isHighPraise;
        }

        public void setIsHighPraise(String isHighPraise) {
            this.isHighPraise = isHighPraise;
        }

        public String getCityText() {
            return cityText;
        }

        public void setCityText(String cityText) {
            this.cityText = cityText;
        }

        public String getCountyText() {
            return countyText;
        }

        public void setCountyText(String countyText) {
            this.countyText = countyText;
        }

        /**
         * Returned exactly as set, like the other plain getters; unlike getIsHot, a null or "null"
         * value comes back unchanged.
         */
        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }
    }
}
