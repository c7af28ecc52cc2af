package kl.enjoy.com.rushan.bean;

import java.io.Serializable;

/**
 * The scan state of a ride QR code. sectionfeeflag "1" means a distance-based fare, with inoutflag
 * "1" for boarding; otherwise status 1 waits for the merchant to confirm and status 3 carries an
 * error msg. The amounts are decimal text.
 */
public class QRcodeBean implements Serializable {

    /**
     * A text flag: compare it with "1".equals(...), not as a number.
     */
    private String sectionfeeflag;
    private String inoutflag;
    /**
     * Decimal text such as "2.00": parse before doing arithmetic.
     */
    private String money;
    private String actualmoney;
    private String backmoney;
    private VehicleInfoModel vehicleInfo;
    /**
     * An int, unlike the text flags: 1 is waiting for the merchant, 3 is an error with msg.
     */
    private int status;
    private String msg;
    private String merName;

    public String getSectionfeeflag() {
        return sectionfeeflag;
    }

    public String getInoutflag() {
        return inoutflag;
    }

    public String getMoney() {
        return money;
    }

    public String getActualmoney() {
        return actualmoney;
    }

    public String getBackmoney() {
        return backmoney;
    }

    public VehicleInfoModel getVehicleInfo() {
        return vehicleInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMerName() {
        return merName;
    }
}
