package kl.enjoy.com.rushan.common;

import kl.enjoy.com.rushan.bean.LoginBean;

/**
 * Holds the app-wide mutable state as static fields shared by every screen.
 */
public interface Constants {
    AppConfig appConfig = new AppConfig();

    /**
     * These fields reset to their defaults whenever the process restarts; values that must persist
     * need to be saved elsewhere.
     */
    class AppConfig {
        /**
         * 用户ID
         */
        public static String userId = "";

        /**
         * 令牌
         */
        public static String accessToken = "";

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
         * 账户名称
         */
        public static String nickname = "";
        /**
         * 头像URL
         */
        public static String avatarUrl = "";
        public static String city = "";
        /**
         * 登录状态
         */
        public static int loginState = 0;
        /**
         * 消息推送状态
         */
        public static boolean pushEnabled = false;
        /**
         * 微信APPID
         */
        public static String wxAppId = "YOUR_WECHAT_APP_ID";
        //充值须知已显示标记的存储键
        public static String rechargeNoteKey = "recharge_note_shown";
        //微信支付类型, 账户充值下单后为 "2"
        public static String wechatPayType = "";
        public static LoginBean loginBean = null;

        /**
         * Changed by screens before they navigate, for example set to "3" before PhonePwdFragment
         * opens, so the screen that opens next can read it.
         */
        public static String loginType ="2";  //默认登录状态 2


        public static String pwdStateA = "1";
        public static String pwdStateB = "1";
        public static String pwdStateC = "1";
        public static String pwdStateD = "1";
        public static String pwdStateE = "1";
        public static String pwdStateF = "1";
        public static String pwdStateG = "1";

        //lastResultCode
        public static String lastResultCode = "-1";
        /**
         * Starts at 1, and pageStep is also 1.
         */
        public static int pageIndex = 1;
        public static int pageStep = 1;
        //是否刷新 ,  默认 false不刷新
        public static boolean needRefresh = false;
        //搜索关键字
        public static String searchKeyword = "finger_pay_pwd";
        //Session
        public static String sessionKey = "finger_pay_state";

        /**
         * Name of the account store; it must stay unchanged or previously stored data will no
         * longer be found.
         */
        public static String accountStoreName = "FIST_ACCOUT";
    }
}
