/*
 * BaseData subclass carrying the comment rows; getList returns the stored list itself, or null
 * when unset.
 */
package com.valsatec.comments.bean;

import com.valsatec.BaseData;

import java.util.List;

public class CommentData extends BaseData {
    private List<CommentBean> list;

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }
}
