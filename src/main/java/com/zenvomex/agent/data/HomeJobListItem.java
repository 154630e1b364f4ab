/*
 * Holds one job listing and maps it to the job_details table through LiteOrm annotations. Most
 * getters normalize missing data: a null value or the literal string "null" becomes an empty
 * string, except education, educationName and cityName, which become "0". companyId, companyName,
 * abbreviation and jobType come back raw. There are no setters, and id has no getter.
 */
package com.zenvomex.agent.data;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("job_details")
public class HomeJobListItem implements Serializable {
    /**
     * Fixed at 1 so that serialized instances don't depend on a computed class hash.
     */
    private static final long serialVersionUID = 1L;
    private String companyName;
    private String jobLabel;
    private String salaryFrom;
    private String salaryTo;
    private String abbreviation;// 简称
    private String education;
    private String educationName;
    private String recruitCount;
    /**
     * Stored in the column named by COL_JOBID, which must be a compile-time constant to be used in
     * the annotation.
     */
    @Column(COL_JOBID)
    private String jobId;
    @Column(COL_COMPANYID)
    private String companyId;

    //工作地点
    private String cityName;

    //职位类别
    private String jobType;


    private String logoPath;

    /**
     * Auto-increment key assigned on insert; with no getter, it is not readable through this
     * class.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    public static final String COL_ID = "_id";
    public static final String COL_JOBID = "jobId";
    public static final String COL_COMPANYID = "_companyId";


    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getJobType() {
        return jobType;
    }


    /**
     * Example: null or "null" gives "", while "hot" is returned unchanged; the equals check is
     * case-sensitive, so "NULL" passes through.
     */
    public String getJobLabel() {
        if (null == jobLabel || jobLabel.equals("null")) {
            return "";
        } else {
            return jobLabel;
        }
    }

    public String getSalaryFrom() {
        if (null == salaryFrom || salaryFrom.equals("null")) {
            return "";
        } else {
            return salaryFrom;
        }
    }

    public String getSalaryTo() {
        if (null == salaryTo || salaryTo.equals("null")) {
            return "";
        } else {
            return salaryTo;
        }
    }

    public String getRecruitCount() {
        if (null == recruitCount || recruitCount.equals("null")) {
            return "";
        } else {
            return recruitCount;
        }
    }

    public String getLogoPath() {
        if (null == logoPath || logoPath.equals("null")) {
            return "";
        } else {
            return logoPath;
        }
    }

    /**
     * Unlike the text getters, a missing value here yields "0" rather than "", so callers receive
     * a non-empty default.
     */
    public String getEducation() {
        if (null == education || education.equals("null")) {
            return "0";
        } else {
            return education;
        }
    }

    public String getEducationName() {
        if (null == educationName || educationName.equals("null")) {
            return "0";
        } else {
            return educationName;
        }
    }


    public String getCityName() {
        if (null == cityName || cityName.equals("null")) {
            return "0";
        } else {
            return cityName;
        }
    }

    public String getJobId() {
        if (null == jobId || jobId.equals("null")) {
            return "";
        } else {
            return jobId;
        }
    }
}
