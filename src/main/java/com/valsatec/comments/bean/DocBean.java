/*
 * Two string fields, the guide picture address and the title, are set and read through plain
 * accessors with no checks on either value.
 */
package com.valsatec.comments.bean;

/**
 * The article a comment belongs to.
 */
public class DocBean {
    private String guide_pic_url;
    private String title;

    public String getGuide_pic_url() {
        return guide_pic_url;
    }

    public void setGuide_pic_url(String guide_pic_url) {
        this.guide_pic_url = guide_pic_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
