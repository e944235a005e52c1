/*
 * Callback contract through which a single loaded DetailInfoBean is delivered.
 */
package com.valsatec.detail.inter;

import com.valsatec.detail.bean.DetailInfoBean;

public interface DetailInfoCallback {

    void onDetailInfo(DetailInfoBean detailInfo);

}
