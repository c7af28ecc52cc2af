/*
 * Serializable data holder for card amounts: three money values as double, one as int and
 * monthlyMoney as String, plus serial number, card number and id. Because it is Serializable, the
 * whole object can be put in an Intent or Bundle.
 */
package kl.enjoy.com.rushan.bean;

import java.io.Serializable;

public class CartoonBean implements Serializable {
    /**
     * beforeMoney : 0
     * cardMoney : 0
     * cardNumMoney : 0
     * cardSerialNo : string
     * cardSubsidyMoney : 0
     * cardnum : 0
     * id : 0
     * monthlyMoney : string
     */

    private double beforeMoney;
    private double cardMoney;
    /**
     * Unlike the double money fields, this is an int, so it cannot hold fractional amounts.
     */
    private int cardNumMoney;
    private String cardSerialNo;
    private double cardSubsidyMoney;
    private int cardnum;
    private int id;
    /**
     * Kept as a String; callers that need arithmetic must parse it first.
     */
    private String monthlyMoney;

    public double getBeforeMoney() {
        return beforeMoney;
    }

    public double getCardMoney() {
        return cardMoney;
    }

    public int getCardNumMoney() {
        return cardNumMoney;
    }

    public String getCardSerialNo() {
        return cardSerialNo;
    }

    public double getCardSubsidyMoney() {
        return cardSubsidyMoney;
    }

    public int getCardnum() {
        return cardnum;
    }

    public int getId() {
        return id;
    }

    public String getMonthlyMoney() {
        return monthlyMoney;
    }

    public void setBeforeMoney(double beforeMoney) {
        this.beforeMoney = beforeMoney;
    }

    public void setCardMoney(double cardMoney) {
        this.cardMoney = cardMoney;
    }

    public void setCardNumMoney(int cardNumMoney) {
        this.cardNumMoney = cardNumMoney;
    }

    public void setCardSerialNo(String cardSerialNo) {
        this.cardSerialNo = cardSerialNo;
    }

    public void setCardSubsidyMoney(double cardSubsidyMoney) {
        this.cardSubsidyMoney = cardSubsidyMoney;
    }

    public void setCardnum(int cardnum) {
        this.cardnum = cardnum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMonthlyMoney(String monthlyMoney) {
        this.monthlyMoney = monthlyMoney;
    }
}
