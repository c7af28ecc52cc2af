package kl.enjoy.com.rushan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of trade records, of a card or of the user's account. total counts every record on the
 * server.
 */
public class RecordBean {

    private int total;
    /**
     * Null when the server leaves rows out. Comparing the rows loaded so far with total tells
     * whether another page exists.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One trade. type 1 is a recharge and 2 a spend. The texts go straight into TextViews.
     */
    public static class RowsBean implements Serializable {
        private String paytype;
        private String status;
        private String remark;
        /**
         * An int, so a missing type reads as 0, which is neither a recharge nor a spend.
         */
        private int type;
        private String tradeTime;
        /**
         * The underscore name matches the server's key; Gson maps by field name.
         */
        private String order_no;
        /**
         * Kept as the server's text; null when the server leaves it out.
         */
        private String money;

        public String getPaytype() {
            return paytype;
        }

        public String getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getMoney() {
            return money;
        }
    }
}
