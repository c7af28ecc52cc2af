/*
 * Holds the user fields as plain values filled from the login reply's JSON; there is no
 * constructor or parsing here. Only nickname, token and isopen have setters, so only those can
 * change on a held instance, while id, phone, logo and login time stay as received.
 */
package kl.enjoy.com.rushan.bean;

/**
 * The logged-in user as the login call returns it; isopen is 1 once a pay password is set.
 */
public class LoginBean {

    private String userid;
    private String phone;
    private String nickname;
    private String logo;
    private String token;
    private int isopen;
    private long loginTime;

    public String getUserid() {
        return userid;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsopen() {
        return isopen;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }

    public long getLoginTime() {
        return loginTime;
    }
}
