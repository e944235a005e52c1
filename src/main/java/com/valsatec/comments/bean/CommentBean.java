/*
 * Holder for one comment's fields, all kept as strings: the counts, both times and the praise flag
 * are stored unparsed, so callers convert them. Each field has a getter and a setter, except
 * obj_id, which has a getter but no setter.
 */
package com.valsatec.comments.bean;

public class CommentBean {
    private String sid;
    private String kind_id;
    private String obj_id;
    private String user_name;
    private String user_avator;
    private String content;
    private String tm;
    private String tm_text;
    /**
     * Counts are strings and are null until set; parse them before doing any arithmetic.
     */
    private String recommend_count;
    private String reply_count;
    /**
     * Kept as the raw string; unlike the flag in TalkBean, it has no boolean accessor.
     */
    private String user_is_praise;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * There is no matching setter, so obj_id stays null when the object is built through setters
     * alone.
     */
    public String getObj_id() {
        return obj_id;
    }

    public String getKind_id() {
        return kind_id;
    }

    public void setKind_id(String kind_id) {
        this.kind_id = kind_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avator() {
        return user_avator;
    }

    public void setUser_avator(String user_avator) {
        this.user_avator = user_avator;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTm() {
        return tm;
    }

    /**
     * tm and tm_text are set separately, so changing one leaves the other as it was.
     */
    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getTm_text() {
        return tm_text;
    }

    public void setTm_text(String tm_text) {
        this.tm_text = tm_text;
    }

    public String getRecommend_count() {
        return recommend_count;
    }

    public void setRecommend_count(String recommend_count) {
        this.recommend_count = recommend_count;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public String getUser_is_praise() {
        return user_is_praise;
    }

    public void setUser_is_praise(String user_is_praise) {
        this.user_is_praise = user_is_praise;
    }
}
