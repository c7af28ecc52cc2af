package kl.enjoy.com.rushan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's top-up orders. total counts every matching order on the server.
 */
public class MyRechargeBean {

    /**
     * Counts all orders, not this page's rows. For example, 23 orders at 10 per page give 3 pages.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One order. orderType 1 is a card top-up and 2 an account top-up; payChannel 1 is WeChat,
     * 2 Alipay and 3 the wallet; orderStatus runs 1 (unpaid) to 7 (written to the card).
     */
    public static class RowsBean implements Serializable {
        private String orderNo;
        /**
         * Compare by value, since it is a double from JSON.
         */
        private double orderAmount;
        /**
         * Runs 1 (unpaid) to 7 (written to the card).
         */
        private int orderStatus;
        private int orderType;
        private String createTime;
        private String cardnum;
        /**
         * Whatever JSON type the server sends, or null.
         */
        private Object busId;
        private String orderRemark;
        /**
         * 1 is WeChat, 2 is Alipay and 3 is the wallet.
         */
        private int payChannel;

        public String getOrderNo() {
            return orderNo;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCardnum() {
            return cardnum;
        }

        public Object getBusId() {
            return busId;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public int getPayChannel() {
            return payChannel;
        }
    }
}
