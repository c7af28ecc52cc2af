/*
 * Pairs a data string with an order number as two plain String properties, both null until set.
 */
package kl.enjoy.com.rushan.bean;

public class ZhiBaoBean {
    private String data;
    private String orderNo;

    public String getData() {
        return data;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
