/*
 * Response wrapper pairing the BaseBean fields with a LoginData payload.
 */
package com.valsatec.login.bean;

import com.valsatec.BaseBean;

public class LoginBean extends BaseBean {
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }
}
