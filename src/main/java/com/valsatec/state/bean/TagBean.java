/*
 * One tag with its id and text, plus a selection flag.
 */
package com.valsatec.state.bean;

public class TagBean {
    private String id;
    private String tag;
    /**
     * isCheck is a primitive boolean, so it defaults to false and can't be null, unlike the string
     * fields.
     */
    private boolean isCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
