package com.valsatec.detail.inter;

/**
 * Notified after the comment popup has posted a comment; carries no data.
 */
public interface OnCommentPostedListener {

    void onCommentPosted();

}
