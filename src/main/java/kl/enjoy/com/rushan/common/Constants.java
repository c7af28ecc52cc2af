/*
 * Holds app-wide settings as mutable static fields of a nested class, which other code reads and
 * writes directly. The interface field appConfig only creates one instance, and every value lives
 * on the class itself. The three timeouts feed the OkGo client setup in MyApplication, and
 * loginType is switched by the account screen before it navigates.
 */
package kl.enjoy.com.rushan.common;

import kl.enjoy.com.rushan.bean.LoginBean;

public interface Constants {
    /**
     * Interface fields are implicitly public static final, so this single instance is shared, but
     * every member it exposes is static and is reached through AppConfig anyway.
     */
    AppConfig appConfig = new AppConfig();

    /**
     * All fields are static and non-final, so any class may reassign them; values last only for
     * the life of the process and are not persisted here.
     */
    class AppConfig {
        /**
         * 路线查询的起点名称
         */
        public static String startStation = "";

        /**
         * 路线查询的终点名称
         */
        public static String endStation = "";

        /**
         * connect time out
         */
        public static int connectTimeout = 10000;

        /**
         * read time out
         */
        public static int readTimeout = 10000;

        /**
         * write time out
         */
        public static int writeTimeout = 10000;
        /**
         * http api通用名字
         */
        public static String authStoreName = "CARDLAN_AUTH";
        /**
         * 选中的卡序列号
         */
        public static String selectedCardSerialNo = "";
        /**
         * 头像URL
         */
        public static String avatarUrl = "";
        public static String lastOrderNo = "";
        /**
         * 附近站点查询成功的次数
         */
        public static int nearbySearchCount = 0;
        /**
         * 登录状态
         */
        public static boolean loggedIn = false;
        /**
         * 微信APPID
         */
        public static String wxAppId = "YOUR_WECHAT_APP_ID";
        //充值须知已显示标记的存储键
        public static String rechargeNoteKey = "recharge_note_shown";
        //微信支付类型, 账户充值下单后为 "2"
        public static String wechatPayType = "";
        /**
         * Null until a login result is stored here, so readers must handle null.
         */
        public static LoginBean loginBean = null;

        /**
         * AccountPwdFragment sets this to "3" just before opening the phone-number screen, and it
         * stays "3" until something writes it again.
         */
        public static String loginType ="2";  //默认登录状态 2


        /**
         * Each of these flags starts as "1".
         */
        public static String rechargeSource = "1";
        public static String pwdStateB = "1";
        public static String pwdStateC = "1";
        public static String wxPayOrigin = "1";
        public static String rechargeCardNo = "1";
        public static String rechargeAmount = "1";
        public static String payPwdFlow = "1";

        //登录前所在的入口: "1" 设置页, "2" 卡服务页, "-1" 其他
        public static String loginOrigin = "-1";
        public static int locateStep = 1;
        public static int pageStep = 1;
        //指纹支付开关的默认值, 默认 false不开启
        public static boolean fingerPayDefault = false;
        //指纹支付密码的存储键
        public static String fingerPayPwdKey = "finger_pay_pwd";
        //指纹支付开关的存储键
        public static String fingerPayStateKey = "finger_pay_state";

        public static String accountStoreName = "FIST_ACCOUT";
    }
}
