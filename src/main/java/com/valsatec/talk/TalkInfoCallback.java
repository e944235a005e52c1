/*
 * Applies the topic info response to the header. When error_no is "0" and info is non-null, it
 * stores talkBean, tells the listener, and fills the title, intro, follow label and corner-rounded
 * image. A nonzero code or a plain-text reply becomes a toast.
 */
package com.valsatec.talk;

import android.widget.Toast;

import com.component.network.image.ImageLoader;
import com.component.network.http.ResultCallback;
import com.valsatec.talk.bean.TalkInfo;

import java.util.List;

/**
 * 话题信息解析后通知Activity，并填充头部视图
 */
class TalkInfoCallback implements ResultCallback {
    final TalkHeader header;

    TalkInfoCallback(TalkHeader header) {
        this.header = header;
    }

    @Override
    public void onSuccess(List<String> list, Object result) {
        TalkInfo info = (TalkInfo) result;
        String errorNo = info.getError_no();
        if ("0".equals(errorNo)) {
            // talkBean is stored before the listener runs, so follow clicks and the activity can
            // see it; a null info leaves the views unchanged.
            header.talkBean = info.getData().getInfo();
            if (header.talkBean != null) {
                if (header.listener != null) {
                    header.listener.onTalkLoaded(header.talkBean);
                }
                header.themeView.setText(header.talkBean.getTitle());
                header.introView.setText(header.talkBean.getIntro());
                // The label reflects is_follow here and is flipped later by the follow and
                // unfollow callbacks.
                if (header.talkBean.is_follow()) {
                    header.followView.setText("已关注");
                } else {
                    header.followView.setText("关注");
                }
                ImageLoader.display(header.activity, header.headerImage, header.talkBean.
                        getSmallimage(), ImageLoader.CornerStyle.ONE_EIGHTH);
            }
        } else {
            String errorMsg = info.getError_msg();
            Toast.makeText(header.activity, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onSuccessText(List<String> list, String content) {
        Toast.makeText(header.activity, content, Toast.LENGTH_SHORT).show();
    }

}
