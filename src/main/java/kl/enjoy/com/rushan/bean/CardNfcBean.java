/*
 * Data holder for a card record with balance, card number, creation time string, deleted flag,
 * ids, logo and a loosely typed type field; its getters and setters store values without checks.
 */
package kl.enjoy.com.rushan.bean;

public class CardNfcBean {

    /**
     * busCompanyManagementId : 0
     * cardBalance : 0
     * cardnum : string
     * createdtime : string
     * deleted : true
     * id : 0
     * logo : string
     * tAppUserid : 0
     * type : {}
     */

    private int busCompanyManagementId;
    private double cardBalance;
    private String cardnum;
    private String createdtime;
    private boolean deleted;
    private int id;
    private String logo;
    /**
     * The accessors capitalise the t (getTAppUserid), so mapping by accessor name can differ from
     * mapping by the field name tAppUserid.
     */
    private int tAppUserid;
    /**
     * Declared as Object because the sample value is an empty JSON object; callers get whatever
     * untyped value the mapper builds and must check its type before casting.
     */
    private Object type;

    public int getBusCompanyManagementId() {
        return busCompanyManagementId;
    }

    public double getCardBalance() {
        return cardBalance;
    }

    public String getCardnum() {
        return cardnum;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public int getTAppUserid() {
        return tAppUserid;
    }

    public Object getType() {
        return type;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setBusCompanyManagementId(int busCompanyManagementId) {
        this.busCompanyManagementId = busCompanyManagementId;
    }

    public void setCardBalance(double cardBalance) {
        this.cardBalance = cardBalance;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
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

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTAppUserid(int tAppUserid) {
        this.tAppUserid = tAppUserid;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
