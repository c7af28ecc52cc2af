package kl.enjoy.com.rushan.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The signed WeChat prepay order, copied field by field into the SDK's PayReq, plus the app's own
 * order number.
 */
public class WechatBean {

    /**
     * Every field but orderNo goes verbatim into PayReq. The server signed them, so none may be
     * altered or trimmed here.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword, so the JSON key is mapped onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * Kept as text, matching PayReq's String field.
     */
    private String timestamp;
    private String sign;
    private String orderNo;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
