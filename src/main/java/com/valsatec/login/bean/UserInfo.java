/*
 * Holder of one user's strings (user_id, nickname, avator and two state values), also nested in
 * MessageBean as user_info.
 */
package com.valsatec.login.bean;

public class UserInfo {
    private String user_id;
    private String nickname;
    private String avator;
    /**
     * state_p and state_s are opaque strings here; nothing in this class reads or compares them.
     */
    private String state_p;
    private String state_s;

    /**
     * The id is a string, so compare it with equals rather than as a number.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getState_p() {
        return state_p;
    }

    public void setState_p(String state_p) {
        this.state_p = state_p;
    }

    public String getState_s() {
        return state_s;
    }

    public void setState_s(String state_s) {
        this.state_s = state_s;
    }
}
