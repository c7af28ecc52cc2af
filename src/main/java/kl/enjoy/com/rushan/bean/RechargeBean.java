package kl.enjoy.com.rushan.bean;

/**
 * One top-up choice of the recharge grid: the amount in yuan and the discounted-price text shown
 * under it.
 */
public class RechargeBean {

    private String amount;
    private String realAmount;

    /**
     * Both values are stored as given; nothing here parses or checks them as numbers.
     */
    public RechargeBean(String amount, String realAmount) {
        this.amount = amount;
        this.realAmount = realAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getRealAmount() {
        return realAmount;
    }
}
