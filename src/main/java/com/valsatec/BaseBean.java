/*
 * Serializable holder for a reply's status code and message, with plain accessors; both stay null
 * until set.
 */
package com.valsatec;

import java.io.Serializable;

/**
 * Reply envelope: error_no "0" means success, otherwise error_msg says why.
 */
public class BaseBean implements Serializable {
    private String error_no;
    private String error_msg;

    public String getError_no() {
        return error_no;
    }

    public void setError_no(String error_no) {
        this.error_no = error_no;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
