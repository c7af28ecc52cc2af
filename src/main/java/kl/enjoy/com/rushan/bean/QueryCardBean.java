package kl.enjoy.com.rushan.bean;

/**
 * A transit card looked up by its NFC serial number. isBind is "0" when the card is not bound to a
 * user and "1" when it is.
 */
public class QueryCardBean {

    /** The card's id (CartoonBean.id), which the recharge calls take as cardId. */
    private String id;
    private String balance;
    private String cardNum;
    /**
     * Compared as text against "0" and "1", so any other value, or a missing key, counts as
     * neither bound nor unbound.
     */
    private String isBind;
    private String phone;

    public String getId() {
        return id;
    }

    public String getBalance() {
        return balance;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getIsBind() {
        return isBind;
    }

    public String getPhone() {
        return phone;
    }
}
