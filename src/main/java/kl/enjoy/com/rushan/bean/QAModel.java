package kl.enjoy.com.rushan.bean;

/**
 * One selectable complaint chip: its text and whether it is ticked.
 */
public class QAModel {

    private String des;
    /**
     * False, the default, until the user ticks the chip.
     */
    private boolean check;

    public String getDes() {
        return des;
    }

    public boolean isCheck() {
        return check;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
