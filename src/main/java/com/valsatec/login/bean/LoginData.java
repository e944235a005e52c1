/*
 * Payload with one UserInfo under userInfo; getUserInfo returns null until it is set.
 */
package com.valsatec.login.bean;

import com.valsatec.BaseData;

public class LoginData extends BaseData {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
