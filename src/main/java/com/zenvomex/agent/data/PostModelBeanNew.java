/*
 * Reply for one page of job positions. data holds a contact id and a pageResult, which carries an
 * int total and the rows of the page. RowsBean is nested in DataBean, while PageResultBean sits at
 * the outer level and refers back to DataBean.RowsBean. Every field has only a getter, so values
 * come from deserialization.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;
import java.util.List;

/**
 * Job position page reply.
 */
public class PostModelBeanNew extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String corpTouchId;
        /**
         * Null when the reply has no page; read the rows through data.getPageResult().getRows().
         */
        private PageResultBean pageResult;

        public String getCorpTouchId() {
            return corpTouchId;
        }

        public PageResultBean getPageResult() {
            return pageResult;
        }

        public static class RowsBean implements Serializable {
            private String id;
            private String title;
            /**
             * asHot, isSkySalary and isSubsidy are flags kept as Strings; this class does not
             * interpret them.
             */
            private String asHot;
            private String isSkySalary;
            private String isSubsidy;
            /**
             * money and totalSalary are text and must be parsed before any comparison or sum.
             */
            private String money;
            private String totalSalary;
            private String workAddress;
            private String corpImg;
            private String channelBusinessName;
            /**
             * gender is an int here, while MyUserInfoBean keeps gender as text.
             */
            private int gender;
            /**
             * An absent ageFrom or ageTo stays 0, so a 0 here cannot be told apart from a missing
             * value.
             */
            private int ageFrom;
            private int ageTo;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAsHot() {
                return asHot;
            }

            public String getIsSkySalary() {
                return isSkySalary;
            }

            public String getIsSubsidy() {
                return isSubsidy;
            }

            public String getMoney() {
                return money;
            }

            public String getTotalSalary() {
                return totalSalary;
            }

            public String getWorkAddress() {
                return workAddress;
            }

            public String getCorpImg() {
                return corpImg;
            }

            public String getChannelBusinessName() {
                return channelBusinessName;
            }

            public int getGender() {
                return gender;
            }

            public int getAgeFrom() {
                return ageFrom;
            }

            public int getAgeTo() {
                return ageTo;
            }
        }
    }

    public static class PageResultBean implements Serializable {
        /**
         * total is an int, and it is 0 when the reply omits it.
         */
        private int total;
        private List<DataBean.RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<DataBean.RowsBean> getRows() {
            return rows;
        }
    }
}
