/*
 * Nested data holder for a list response. The outer object carries a totalMoney double and a
 * DataBean, which holds a total count and a list of RowsBean entries, each with ids, money,
 * status, type and two time strings.
 */
package kl.enjoy.com.rushan.bean;

import java.util.List;

public class ExpGoldListBean {

    private DataBean data;
    /**
     * This is a double while each row's money is an int, and nothing here checks that it equals
     * the sum of the rows.
     */
    private double totalMoney;

    public DataBean getData() {
        return data;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Static nested classes, so a mapper can create them without an outer instance.
     */
    public static class DataBean {

        /**
         * Stays null if the response has no rows key, so check for null before iterating.
         */
        private List<RowsBean> rows;
        /**
         * Separate from rows.size() and never kept in step with it; for example, total can be 25
         * while rows holds 10.
         */
        private int total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RowsBean {

            private String createTime;
            private int experienceGoldId;
            private int id;
            /**
             * Whole-number amount; fractional values cannot be stored here.
             */
            private int money;
            /**
             * status and type are raw ints whose meanings are not defined in this class.
             */
            private int status;
            private int type;
            private int userid;
            /**
             * Both time fields are plain strings, so comparing or formatting them requires parsing
             * first.
             */
            private String validTime;


            public String getCreateTime() {
                return createTime;
            }

            public int getExperienceGoldId() {
                return experienceGoldId;
            }

            public int getId() {
                return id;
            }

            public int getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public int getUserid() {
                return userid;
            }

            public String getValidTime() {
                return validTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setExperienceGoldId(int experienceGoldId) {
                this.experienceGoldId = experienceGoldId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public void setValidTime(String validTime) {
                this.validTime = validTime;
            }
        }
    }
}
