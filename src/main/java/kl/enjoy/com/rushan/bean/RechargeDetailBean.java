package kl.enjoy.com.rushan.bean;

import java.io.Serializable;

/**
 * The order created by loading a card from the wallet. reamrk (sic) is the server's key for the
 * remark.
 */
public class RechargeDetailBean implements Serializable {

    private String paytype;
    private String reamrk;
    private String orderTime;
    private String orderNo;
    private String orderAmount;

    public String getPaytype() {
        return paytype;
    }

    public String getReamrk() {
        return reamrk;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }
}
