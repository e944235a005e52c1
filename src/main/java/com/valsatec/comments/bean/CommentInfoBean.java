package com.valsatec.comments.bean;

/** One comment as COMMENT_INFO answers it: a comment row with the article it is on. */
public class CommentInfoBean extends CommentBean {
    private DocBean doc;

    public DocBean getDoc() {
        return doc;
    }

    public void setDoc(DocBean doc) {
        this.doc = doc;
    }
}
