/*
 * Holds one news item as plain values, each with a getter and setter. The bean is Serializable, so
 * it can travel in an Intent or Bundle extra. Every field is a String, including counts such as
 * hits, comments and collects, and flags such as is_article and is_follow, so callers must parse
 * them themselves. toString prints every field in declaration order for logging.
 */
package com.valsatec.home.bean;

import java.io.Serializable;
import java.util.Arrays;

public class NewsBean implements Serializable{

    /**
     * Unset fields stay null; the class applies no defaults or validation.
     */
    private String id;
    private String class_id;
    private String title;
    private String short_title;
    private String producer_id;
    private String idp_url;
    private String producer_name;
    private String tm;
    private String tm_text;
    private String hits;
    private String comments;
    private String collects;
    private String show_type;
    private String url;
    /**
     * This is the only array field; each entry is one string.
     */
    private String[] pic_src_list;
    private String is_article;
    private String is_follow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getProducer_name() {
        return producer_name;
    }

    public void setProducer_name(String producer_name) {
        this.producer_name = producer_name;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getTm_text() {
        return tm_text;
    }

    public void setTm_text(String tm_text) {
        this.tm_text = tm_text;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCollects() {
        return collects;
    }

    public void setCollects(String collects) {
        this.collects = collects;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this bean.
     */
    public String[] getPic_src_list() {
        return pic_src_list;
    }

    /**
     * Keeps the array that is passed in rather than a copy.
     */
    public void setPic_src_list(String[] pic_src_list) {
        this.pic_src_list = pic_src_list;
    }

    public String getProducer_id() {
        return producer_id;
    }

    public void setProducer_id(String producer_id) {
        this.producer_id = producer_id;
    }

    public String getIdp_url() {
        return idp_url;
    }

    public void setIdp_url(String idp_url) {
        this.idp_url = idp_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIs_article() {
        return is_article;
    }

    public void setIs_article(String is_article) {
        this.is_article = is_article;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    @Override
    public String toString() {
        // A null String prints inside the quotes as 'null'. The array goes through
        // Arrays.toString, so entries {"x","y"} print as [x, y] and a null array prints as null.
        return "NewsBean{" +
                "id='" + id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", title='" + title + '\'' +
                ", short_title='" + short_title + '\'' +
                ", producer_id='" + producer_id + '\'' +
                ", idp_url='" + idp_url + '\'' +
                ", producer_name='" + producer_name + '\'' +
                ", tm='" + tm + '\'' +
                ", tm_text='" + tm_text + '\'' +
                ", hits='" + hits + '\'' +
                ", comments='" + comments + '\'' +
                ", collects='" + collects + '\'' +
                ", show_type='" + show_type + '\'' +
                ", url='" + url + '\'' +
                ", pic_src_list=" + Arrays.toString(pic_src_list) +
                ", is_article='" + is_article + '\'' +
                ", is_follow='" + is_follow + '\'' +
                '}';
    }
}
