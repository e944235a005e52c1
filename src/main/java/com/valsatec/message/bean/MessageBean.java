/*
 * One message: a nested UserInfo plus creation time, title and content strings. getUser_info
 * returns the nested object itself, so changes to it show through this message.
 */
package com.valsatec.message.bean;

import com.valsatec.login.bean.UserInfo;

public class MessageBean {
    private UserInfo user_info;
    /**
     * Kept as the raw string; no time parsing happens here.
     */
    private String create_time;
    private String title;
    private String content;

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
