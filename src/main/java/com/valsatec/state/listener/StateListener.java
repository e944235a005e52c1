/*
 * Callback that the tag panel's channel request invokes once it has finished.
 */
package com.valsatec.state.listener;

public interface StateListener {
    /**
     * 频道数据更新完成
     */
    public void onChanged();
}
