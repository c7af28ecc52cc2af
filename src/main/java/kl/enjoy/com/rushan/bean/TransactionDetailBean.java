/*
 * Holds the fields of one order's detail as plain properties with no logic. Many fields are typed
 * Object, so they take whatever value is assigned and need a type check before casting. The class
 * declares no serialVersionUID, so Java derives one from its shape, and adding, removing or
 * retyping a field makes previously serialized instances unreadable.
 */
package kl.enjoy.com.rushan.bean;

import java.io.Serializable;

/**
 * 交易详情
 */

public class TransactionDetailBean implements Serializable {

    /**
     * Typed Object, so its runtime type is unknown. Serializing the bean also needs the value held
     * here to be Serializable.
     */
    private Object busId;
    private Object isInTheAir;
    private Object isUse;
    private Object number;
    /**
     * The amount is a String, so it has to be parsed before any arithmetic, and a malformed value
     * fails there, not here.
     */
    private String orderAmount;
    private Object orderBody;
    /**
     * orderChannel, orderStatus, orderType, payChannel and payStatus are raw ints that default to
     * 0 when never set, and no constants for them are defined here.
     */
    private int orderChannel;
    private String orderNo;
    private Object orderRemark;
    private int orderStatus;
    private String orderSubject;
    /**
     * orderTime is text while payTime and updateTime are Object, so the three times cannot be
     * compared without converting each first.
     */
    private String orderTime;
    private int orderType;
    private Object orderUnit;
    private int payChannel;
    private int payStatus;
    private Object payTime;
    /**
     * quantity and number are Object too, so a numeric value must be cast or parsed before
     * counting.
     */
    private Object quantity;
    private Object tradeNo;
    private Object updateTime;
    /**
     * userId is a String while userName is an Object, so only userId can be used as text without a
     * check.
     */
    private String userId;
    private Object userName;

    public Object getBusId() {
        return busId;
    }

    public Object getIsInTheAir() {
        return isInTheAir;
    }

    public Object getIsUse() {
        return isUse;
    }

    public Object getNumber() {
        return number;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public Object getOrderBody() {
        return orderBody;
    }

    public int getOrderChannel() {
        return orderChannel;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Object getOrderRemark() {
        return orderRemark;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public Object getOrderUnit() {
        return orderUnit;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public Object getPayTime() {
        return payTime;
    }

    public Object getQuantity() {
        return quantity;
    }

    public Object getTradeNo() {
        return tradeNo;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public Object getUserName() {
        return userName;
    }

    public void setBusId(Object busId) {
        this.busId = busId;
    }

    public void setIsInTheAir(Object isInTheAir) {
        this.isInTheAir = isInTheAir;
    }

    public void setIsUse(Object isUse) {
        this.isUse = isUse;
    }

    public void setNumber(Object number) {
        this.number = number;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderBody(Object orderBody) {
        this.orderBody = orderBody;
    }

    public void setOrderChannel(int orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderRemark(Object orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderUnit(Object orderUnit) {
        this.orderUnit = orderUnit;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(Object payTime) {
        this.payTime = payTime;
    }

    public void setQuantity(Object quantity) {
        this.quantity = quantity;
    }

    public void setTradeNo(Object tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }
}
