/*
 * Builds and launches UMeng ShareAction requests from the held Activity, one method each for Sina,
 * WeChat, WeChat Moments, QQ and Qzone. Every method chooses its share image the same way,
 * preferring the image URL over the bitmap. All of them report to one ShareListener, which toasts
 * through this helper's activity field. The four title-based methods fall back to the title when
 * the content is blank.
 */
package com.valsatec.umeng;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareHelper {
    /**
     * Package-visible so ShareListener can use it as the toast context.
     */
    Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener holds this helper rather than the activity, so it reads the activity only when
     * a callback arrives; field initializers run before the constructor body assigns it.
     */
    private UMShareListener shareListener = new ShareListener(this);

    public void shareToSina(String text, Bitmap bitmap, String imgUrl) {
        UMImage image;
        // A non-null imgUrl wins even when a bitmap is also given; the bitmap is used only when
        // imgUrl is null.
        if (imgUrl != null) {
            image = new UMImage(activity, imgUrl);
        } else {
            image = new UMImage(activity, bitmap);
        }

        // Sina gets only text and image, with no separate title or target link, so the caller has
        // to put any link into the text.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(shareListener)
                .withText(text)
                .withMedia(image)
                .share();
    }

    public void shareToWeixin(String title, String content, Bitmap bitmap, String imgUrl, String targetUrl) {
        UMImage image;
        if (imgUrl != null) {
            image = new UMImage(activity, imgUrl);
        } else {
            image = new UMImage(activity, bitmap);
        }


        // Blank or whitespace-only content is replaced by the title, so the share never carries
        // empty text; for example, content "  " with title "Tools" sends "Tools".
        if (content == null || "".equals(content.trim())) {
            content = title;
        }

        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .share();
    }


    public void shareToWeixinCircle(String title, String content, Bitmap bitmap, String imgUrl, String targetUrl) {

        UMImage image;
        if (imgUrl != null) {
            image = new UMImage(activity, imgUrl);
        } else {
            image = new UMImage(activity, bitmap);
        }


        if (content == null || "".equals(content.trim())) {
            content = title;
        }

        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .share();
    }


    public void shareToQq(String title, String content, Bitmap bitmap, String imgUrl, String targetUrl) {

        UMImage image;
        if (imgUrl != null) {
            image = new UMImage(activity, imgUrl);
        } else {
            image = new UMImage(activity, bitmap);
        }


        if (content == null || "".equals(content.trim())) {
            content = title;
        }

        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .share();
    }


    public void shareToQzone(String title, String content, Bitmap bitmap, String imgUrl, String targetUrl) {

        UMImage image;
        if (imgUrl != null) {
            image = new UMImage(activity, imgUrl);
        } else {
            image = new UMImage(activity, bitmap);
        }


        if (content == null || "".equals(content.trim())) {
            content = title;
        }

        // Only Qzone also passes the title to withFollow.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .withTitle(title)
                .withText(content)
                .withFollow(title)
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .share();
    }


}
