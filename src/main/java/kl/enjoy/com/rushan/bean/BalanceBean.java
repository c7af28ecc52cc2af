/*
 * Holds a balance as a double plus two flags; isMoney is typed String and isPwd int, although the
 * field comment shows 0 for both, so isMoney must arrive as text.
 */
package kl.enjoy.com.rushan.bean;

public class BalanceBean {

    /**
     * balance : 0
     * isMoney : 0
     * isPwd : 0
     */

    private double balance;
    private String isMoney;
    private int isPwd;

    public double getBalance() {
        return balance;
    }

    public String getIsMoney() {
        return isMoney;
    }

    public int getIsPwd() {
        return isPwd;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setIsMoney(String isMoney) {
        this.isMoney = isMoney;
    }

    public void setIsPwd(int isPwd) {
        this.isPwd = isPwd;
    }
}
