/*
 * Holds a ticket string and an isPwd int, each with a getter and setter; isPwd is 0 and ticket is
 * null until set.
 */
package kl.enjoy.com.rushan.bean;

public class CreateCodeBean {

    /**
     * isPwd : 0
     * ticket : string
     */

    private int isPwd;
    private String ticket;

    public int getIsPwd() {
        return isPwd;
    }

    public String getTicket() {
        return ticket;
    }

    public void setIsPwd(int isPwd) {
        this.isPwd = isPwd;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
