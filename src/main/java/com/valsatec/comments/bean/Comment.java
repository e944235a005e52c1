/*
 * Response wrapper pairing the BaseBean fields with one CommentData payload, held in data.
 */
package com.valsatec.comments.bean;

import com.valsatec.BaseBean;

public class Comment extends BaseBean {
    private CommentData data;

    public CommentData getData() {
        return data;
    }

    public void setData(CommentData data) {
        this.data = data;
    }
}
