/*
 * Writes a fetched comment-info response into the shared header's views. On error code "0" it sets
 * the name, time, text, counts and avatar. It also sets the article image and title when a doc is
 * present, then notifies the listener. Otherwise, and for raw-text responses, it only toasts the
 * message.
 */
package com.valsatec.comments;

import android.widget.Toast;

import com.component.network.http.ResultCallback;
import com.component.network.image.ImageLoader;
import com.valsatec.comments.bean.CommentInfo;
import com.valsatec.comments.bean.CommentInfoBean;

import java.util.List;

class TopicInfoCallback implements ResultCallback {

    final CommentTopicHeader header;

    TopicInfoCallback(CommentTopicHeader commentTopicHeader) {
        this.header = commentTopicHeader;
    }

    @Override
    public void onSuccess(List<String> headers, Object data) {
        CommentInfo response = (CommentInfo) data;
        if ("0".equals(response.getError_no())) {
            CommentInfoBean info = response.getData().getInfo();
            header.userName.setText(info.getUser_name());
            header.timeText.setText(info.getTm_text());
            header.contentText.setText(info.getContent());

            header.praiseCount.setText(info.getRecommend_count());
            header.replyCount.setText(info.getReply_count());

            ImageLoader.display(header.activity, header.userAvatar, info.getUser_avator(), ImageLoader.CornerStyle.HALF);
            // Without a doc, the article row keeps whatever it already showed.
            if (info.getDoc() != null) {
                ImageLoader.display(header.activity, header.topicImage, info.getDoc().getGuide_pic_url());
                header.topicTitle.setText(info.getDoc().getTitle());
            }
            // The listener is what requests the first reply page, so an error response leaves that
            // request unsent.
            if (header.topicListener != null) {
                header.topicListener.onLoaded();
            }
        } else {
            Toast.makeText(header.activity, response.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccessText(List<String> headers, String data) {
        Toast.makeText(header.activity, data, Toast.LENGTH_SHORT).show();
    }
}
