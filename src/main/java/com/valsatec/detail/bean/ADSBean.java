/*
 * Serializable holder of a title, an image and a link. Being Serializable, it can be passed as an
 * Intent extra or Bundle value, with each field a plain string.
 */
package com.valsatec.detail.bean;

import java.io.Serializable;

public class ADSBean implements Serializable {
    private String title;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
