/*
 * A read-only bean for share data. With no setters, its values come only from deserialization, and
 * every field is a String, including peopleNum and money.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * Share data handed over by the web page as JSON.
 */
public class AgentCenterShareModel implements Serializable {
    private String headImg;
    private String webUrl;
    private String peopleNum;
    private String money;
    private String grade;
    private String name;
    private String pathUrl;

    public String getHeadImg() {
        return headImg;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getMoney() {
        return money;
    }

    public String getGrade() {
        return grade;
    }

    public String getName() {
        return name;
    }

    public String getPathUrl() {
        return pathUrl;
    }
}
