/*
 * Holds one page of transaction records plus a total count, with the nested RowsBean describing
 * each record. Both the outer class and RowsBean implement Serializable, so a page can be
 * serialized as long as the list it holds is serializable too.
 */
package kl.enjoy.com.rushan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 交易记录
 */

public class TransactionBean implements Serializable {
    private List<RowsBean> rows;
    /**
     * Not derived from rows, and nothing here keeps it equal to rows.size().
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

    public static class RowsBean implements Serializable {
        /**
         * balance is an int while money is a double, so arithmetic mixing them widens to double.
         */
        private int balance;
        private String cardnum;
        /**
         * consumeType and payType are raw ints with no constants defined here.
         */
        private int consumeType;
        /**
         * Kept as text, so callers must parse it to sort or compare by time.
         */
        private String createdtime;
        private boolean deleted;
        private int id;
        private double money;
        private int payType;
        /**
         * Its accessors are getTAppUserid and setTAppUserid, so tools that derive property names
         * from accessors see TAppUserid, not the field name tAppUserid.
         */
        private int tAppUserid;
        private String transactionid;

        public int getBalance() {
            return balance;
        }

        public String getCardnum() {
            return cardnum;
        }

        public int getConsumeType() {
            return consumeType;
        }

        public String getCreatedtime() {
            return createdtime;
        }

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public int getPayType() {
            return payType;
        }

        public int getTAppUserid() {
            return tAppUserid;
        }

        public String getTransactionid() {
            return transactionid;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setCardnum(String cardnum) {
            this.cardnum = cardnum;
        }

        public void setConsumeType(int consumeType) {
            this.consumeType = consumeType;
        }

        public void setCreatedtime(String createdtime) {
            this.createdtime = createdtime;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setTAppUserid(int tAppUserid) {
            this.tAppUserid = tAppUserid;
        }

        public void setTransactionid(String transactionid) {
            this.transactionid = transactionid;
        }
    }
}
