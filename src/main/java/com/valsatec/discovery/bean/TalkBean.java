/*
 * Holder for one talk entry's text fields, with every value stored as a string.
 */
package com.valsatec.discovery.bean;

/**
 * is_follow comes as "0"/"1", as on news rows; it is read and set as a boolean.
 */
public class TalkBean {
    private String id;
    private String title;
    private String intro;
    /**
     * bigimage and smallimage are separate values; neither falls back to the other.
     */
    private String bigimage;
    private String smallimage;
    /**
     * Kept as the raw string; no parsing happens in this class.
     */
    private String new_obj_num;
    /**
     * Creation time as given, with no date handling here.
     */
    private String create_tm;
    private String is_follow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBigimage() {
        return bigimage;
    }

    public void setBigimage(String bigimage) {
        this.bigimage = bigimage;
    }

    public String getSmallimage() {
        return smallimage;
    }

    public void setSmallimage(String smallimage) {
        this.smallimage = smallimage;
    }

    public String getNew_obj_num() {
        return new_obj_num;
    }

    public void setNew_obj_num(String new_obj_num) {
        this.new_obj_num = new_obj_num;
    }

    public String getCreate_tm() {
        return create_tm;
    }

    public void setCreate_tm(String create_tm) {
        this.create_tm = create_tm;
    }

    /**
     * Only the exact string "1" counts as followed; null, "0" or any other value reads as false.
     */
    public boolean is_follow() {
        return "1".equals(is_follow);
    }

    /**
     * Writes "1" or "0", so a round trip through is_follow gives back the same boolean.
     */
    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow ? "1" : "0";
    }
}
