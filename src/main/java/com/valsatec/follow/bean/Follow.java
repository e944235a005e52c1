/*
 * Response wrapper extending BaseBean whose FollowData payload holds the follow list; the fragment
 * callbacks check its error number before reading getData().
 */
package com.valsatec.follow.bean;

import com.valsatec.BaseBean;

public class Follow extends BaseBean {

    private FollowData data;

    public FollowData getData() {
        return data;
    }

    public void setData(FollowData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Follow{" +
                "data=" + data +
                '}';
    }
}
