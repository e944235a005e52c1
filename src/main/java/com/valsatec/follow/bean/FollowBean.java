/*
 * Holder for one followed item, with every value, counts and time included, kept as a string and
 * passed through accessors unchanged.
 */
package com.valsatec.follow.bean;

public class FollowBean {
    private String id;
    /**
     * Raw type value; this class does not interpret it.
     */
    private String follow_type;
    /**
     * title and name are separate fields; nothing here chooses between them.
     */
    private String title;
    private String name;
    /**
     * smallimage and image are independent; neither falls back to the other.
     */
    private String smallimage;
    private String image;
    /**
     * doc_num and follow_num are strings, so sorting or summing them needs parsing first.
     */
    private String doc_num;
    private String follow_num;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    private String create_tm;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFollow_type() {
        return follow_type;
    }

    public void setFollow_type(String follow_type) {
        this.follow_type = follow_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSmallimage() {
        return smallimage;
    }

    public void setSmallimage(String smallimage) {
        this.smallimage = smallimage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDoc_num() {
        return doc_num;
    }

    public void setDoc_num(String doc_num) {
        this.doc_num = doc_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getCreate_tm() {
        return create_tm;
    }

    public void setCreate_tm(String create_tm) {
        this.create_tm = create_tm;
    }
}
