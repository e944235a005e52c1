/*
 * An author and a content string, set and returned unchanged, with no checks on either.
 */
package com.valsatec.notify.bean;

public class NotifyBean {
    private String author;
    private String content;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
