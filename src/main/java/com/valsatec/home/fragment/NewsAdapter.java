/*
 * Adapts a list of NewsBean items to recycled list rows, each holding both an article layout and a
 * topic layout, of which only one is shown. getView picks the layout from is_article and the
 * picture area from show_type, and loads pictures through FinalBitmap unless no-image mode is on.
 * Taps are handled by small listener classes that call back into the adapter: countHit after
 * opening an article, followNews or unfollowNews for a topic, and newsListener for deletion. Those
 * listeners reach the adapter's activity, newsList, newsListener and userSession through package
 * access.
 */
package com.valsatec.home.fragment;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.component.network.image.ImageFileCache;
import com.component.network.image.ImageLoader;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.home.bean.NewsBean;
import com.valsatec.home.callback.StringCallback;
import com.valsatec.util.ApiSigner;
import com.valsatec.util.AppUtils;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.tsz.afinal.FinalBitmap;

public class NewsAdapter extends BaseAdapter {

    Activity activity;

    // Local Cache Config
    private ImageFileCache imageConfig;

    // Mode
    private boolean noImageMode = false;

    // Image Loader
    private FinalBitmap bitmapLoader = null;

    /**
     * Holds the caller's list by reference, and null means zero rows; listeners look items up in
     * it by position.
     */
    List<NewsBean> newsList;
    /**
     * Receives the news id when a row's delete button is tapped; it may stay null.
     */
    StringCallback newsListener;
    CacheStore userSession;

    /**
     * FinalBitmap caches into the ImageFileCache directory, and the same default picture is set
     * for both loading and failure, so every picture view shows it until its image arrives.
     */
    public NewsAdapter(Activity activity) {
        this.activity = activity;
        imageConfig = new ImageFileCache(activity);
        userSession = CacheStore.getInstance(activity);
        bitmapLoader = FinalBitmap.create(activity, imageConfig.getCacheDir());
        bitmapLoader.configLoadingImage(R.mipmap.img_def);
        bitmapLoader.configLoadfailImage(R.mipmap.img_def);
    }

    /**
     * Stores the caller's list itself, so later changes to that list appear only after another
     * notifyDataSetChanged.
     */
    public void setNewsList(List<NewsBean> list) {
        this.newsList = list;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; the new mode applies only to rows as they are next bound.
     */
    public void setNoImageMode(boolean noImage) {
        noImageMode = noImage;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Always returns null; the listeners read items from newsList by position instead.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        NewsViewHolder holder;
        // getCount is 0 while newsList is null, so the list only asks for rows once a list has
        // been set.
        final NewsBean news = newsList.get(position);
        // A new row inflates the layout once and stores a holder of all its child views as the
        // tag; a recycled row takes that holder back, so findViewById runs only for new rows.
        if (convertView == null) {
            // holder init
            holder = new NewsViewHolder();
            convertView = View.inflate(activity, R.layout.fragment_news_item,
                    null);
            holder.newsLayout = (RelativeLayout) convertView
                    .findViewById(R.id.w_rl_news);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.w_news_item_title);
            holder.categoryView = (TextView) convertView
                    .findViewById(R.id.w_news_item_category);
            holder.readNumView = (TextView) convertView
                    .findViewById(R.id.w_news_item_read_num);
            holder.readDateView = (TextView) convertView
                    .findViewById(R.id.w_news_item_read_date);
            holder.deleteButton = (ImageView) convertView
                    .findViewById(R.id.w_news_item_del);
            holder.rightContainer = (FrameLayout) convertView
                    .findViewById(R.id.w_news_item_right);
            holder.rightImage = (ImageView) convertView
                    .findViewById(R.id.w_news_item_right_img);
            holder.rightVideoMark = (ImageView) convertView
                    .findViewById(R.id.w_news_item_right_video_mark);
            holder.imagesContainer = (LinearLayout) convertView
                    .findViewById(R.id.w_news_item_imgs);
            holder.image1 = (ImageView) convertView
                    .findViewById(R.id.w_news_item_img1);
            holder.image2 = (ImageView) convertView
                    .findViewById(R.id.w_news_item_img2);
            holder.image3 = (ImageView) convertView
                    .findViewById(R.id.w_news_item_img3);
            holder.videoContainer = (FrameLayout) convertView
                    .findViewById(R.id.w_news_item_img_video);
            holder.videoPicture = (ImageView) convertView
                    .findViewById(R.id.w_news_item_img_video_pic);
            holder.videoMark = (ImageView) convertView
                    .findViewById(R.id.w_news_item_img_video_mark);
            holder.videoTime = (TextView) convertView
                    .findViewById(R.id.w_news_item_img_video_time);

            holder.topicLayout = (RelativeLayout) convertView
                    .findViewById(R.id.w_rl_topic);
            holder.topicTitle = (TextView) convertView
                    .findViewById(R.id.w_news_item_topic_title);
            holder.topicFollow = (TextView) convertView
                    .findViewById(R.id.w_news_item_topic_follow);
            holder.topicImage = (ImageView) convertView
                    .findViewById(R.id.w_news_item_topic_img);
            holder.topicDescription = (TextView) convertView
                    .findViewById(R.id.w_news_item_topic_des);

            convertView.setTag(holder);
        } else {
            // recovery holder
            holder = (NewsViewHolder) convertView.getTag();
        }

        // Both layouts are hidden first because a recycled row may still carry the other type's
        // visibility; is_article "0" then shows the article layout, and any other value, including
        // null, shows the topic layout.
        holder.newsLayout.setVisibility(View.GONE);
        holder.topicLayout.setVisibility(View.GONE);
        if ("0".equals(news.getIs_article())) {
            holder.newsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.topicLayout.setVisibility(View.VISIBLE);
        }

        // show type check
        if ("1".equals(news.getShow_type())
                || "99".equals(news.getShow_type())) {
            // Show types 1 and 99 use the wide picture area with the first URL; only 99 also shows
            // the video mark.
            holder.rightContainer.setVisibility(View.GONE);
            holder.imagesContainer.setVisibility(View.GONE);
            holder.videoContainer.setVisibility(View.VISIBLE);
            if ("99".equals(news.getShow_type())) {
                holder.videoMark.setVisibility(View.VISIBLE);
            } else {
                holder.videoMark.setVisibility(View.GONE);
            }
            // In no-image mode the default picture is set directly, which replaces whatever
            // picture a recycled row was showing.
            if (!noImageMode) {
                bitmapLoader.display(holder.videoPicture,
                        news.getPic_src_list()[0]);
            } else {
                holder.videoPicture.setImageResource(R.mipmap.img_def);
            }
        } else if ("2".equals(news.getShow_type())) {
            // Show type 2 uses the small picture on the right, loaded from the first URL.
            holder.rightContainer.setVisibility(View.VISIBLE);
            holder.imagesContainer.setVisibility(View.GONE);
            holder.videoContainer.setVisibility(View.GONE);

            if (!noImageMode) {
                bitmapLoader.display(holder.rightImage,
                        news.getPic_src_list()[0]);
            } else {
                holder.rightImage.setImageResource(R.mipmap.img_def);
            }
        } else if ("3".equals(news.getShow_type())) {
            // Show type 3 fills three pictures from the first three URLs, in order.
            holder.rightContainer.setVisibility(View.GONE);
            holder.imagesContainer.setVisibility(View.VISIBLE);
            holder.videoContainer.setVisibility(View.GONE);

            if (!noImageMode) {
                bitmapLoader.display(holder.image1, news.getPic_src_list()[0]);
                bitmapLoader.display(holder.image2, news.getPic_src_list()[1]);
                bitmapLoader.display(holder.image3, news.getPic_src_list()[2]);
            } else {
                holder.image1.setImageResource(R.mipmap.img_def);
                holder.image2.setImageResource(R.mipmap.img_def);
                holder.image3.setImageResource(R.mipmap.img_def);
            }
        } else if ("0".equals(news.getShow_type())) {
            // Show type 0 hides all three picture areas. Any show type not handled above changes
            // none of them, so they keep what a recycled row last set.
            holder.rightContainer.setVisibility(View.GONE);
            holder.imagesContainer.setVisibility(View.GONE);
            holder.videoContainer.setVisibility(View.GONE);
        }
        // These texts are set on every row, even one showing the topic layout, because both
        // layouts share a single holder.
        holder.titleView.setText(news.getTitle());
        holder.categoryView.setText(news.getProducer_name());
        // The hit count is followed by a fixed suffix.
        holder.readNumView.setText(news.getHits() + "阅读");
        holder.readDateView.setText(news.getTm_text());

        // Topic item
        if ("1".equals(news.getIs_article())) {
            // Topic fields are filled only when is_article is "1"; a value that is neither "0" nor
            // "1" shows the topic layout but leaves its texts and image from the row's previous
            // binding.
            holder.topicTitle.setText(news.getTitle());
            holder.topicDescription.setText(news.getShort_title());
            ImageLoader.display(activity, holder.topicImage, news.getPic_src_list()[0], ImageLoader.CornerStyle.ONE_SIXTEENTH);
            // is_follow "0" gets the not-followed text, color and background; any other value,
            // including null, gets the followed style.
            if ("0".equals(news.getIs_follow())) {
                holder.topicFollow.setTextColor(activity.getResources()
                        .getColorStateList(R.color.main_txt));
                holder.topicFollow.setText("+ 关注");
                holder.topicFollow.setBackgroundResource(R.drawable.btn_bg_black);
            } else {
                holder.topicFollow.setTextColor(activity.getResources()
                        .getColorStateList(R.color.main_sub_txt));
                holder.topicFollow.setText("已关注");
                holder.topicFollow.setBackgroundResource(R.drawable.btn_bg_gray);
            }
        }

        // Title size is 17dp converted to pixels plus the getMutiple offset. The unit is raw pixels,
        // so at density 2.0 the size is 34px plus the offset.
        float titleSize = AppUtils.dpToPx(activity, 17);

        // Applied on every bind, so a recycled row picks up a changed session value.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize + userSession.getMutiple());
        holder.topicTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize + userSession.getMutiple());
        // New listeners are made on each bind so they capture this row's item and position, not
        // those of the item the view showed before.
        holder.deleteButton.setOnClickListener(new NewsDeleteClickListener(this, news));

        holder.topicFollow.setOnClickListener(new NewsFollowClickListener(this, news, holder, position));
        convertView.setOnClickListener(new NewsItemClickListener(this, news, position));

        return convertView;
    }

    public void setNewsListener(StringCallback listener) {
        newsListener = listener;
    }

    /**
     * tm gets a new random UUID on every call, so no two requests carry the same params. All
     * params are put before signing. HitCountCallback ignores the response.
     */
    void countHit(NewsBean news) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", news.getId());
        params.put("class_id", news.getClass_id());
        params.put("tm", UUID.randomUUID().toString());
        params.put("reqtoken", ApiSigner.signEncoded(ApiUrls.ARTICLE_HITS_PATH, params));
        // The GET goes through the activity-bound client from initClient, while the follow calls
        // below use the static post.
        ApiRequest.initClient(activity).get(ApiUrls.ARTICLE_HITS_URL, params, new HitCountCallback(this));
    }

    /**
     * Signed with ApiSigner.sign rather than signEncoded. FollowCallback receives the
     * follow view and position to handle the result.
     */
    final void followNews(final TextView followView, String newsid, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", newsid);
        params.put("user_id", userSession.getUserId());
        // The token covers only id and user_id, so it must be the last entry put; a parameter
        // added after it is not signed.
        params.put("reqtoken",
                ApiSigner.sign(ApiUrls.FOLLOW_TOPIC_ADD_PATH, params));
        // Unlike the GET requests in this package, this POST is sent without initClient.
        ApiRequest.post(ApiUrls.FOLLOW_TOPIC_ADD_URL, params, new FollowCallback(this, followView, position));
    }

    /**
     * Mirror of followNews using the delete path. UnfollowCallback receives the follow
     * view and position.
     */
    final void unfollowNews(final TextView followView, String newsid, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", newsid);
        params.put("user_id", userSession.getUserId());
        // Same order as in followNews: id and user_id first, then the token computed over them.
        params.put("reqtoken",
                ApiSigner.sign(ApiUrls.FOLLOW_TOPIC_DEL_PATH, params));
        ApiRequest.post(ApiUrls.FOLLOW_TOPIC_DEL_URL, params, new UnfollowCallback(this, followView, position));
    }

    /**
     * Shows a short toast on the adapter's activity for callers in this package.
     */
    void showToast(String content) {
        Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * One holder is created for each inflated row and stored as that row's tag, so its fields stay
     * tied to one row view for as long as the view is recycled.
     */
    class NewsViewHolder {
        RelativeLayout newsLayout;
        FrameLayout rightContainer;
        ImageView rightImage;
        ImageView rightVideoMark;
        TextView titleView;
        TextView categoryView;
        TextView readNumView;
        TextView readDateView;
        ImageView deleteButton;
        LinearLayout imagesContainer;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        FrameLayout videoContainer;
        ImageView videoPicture;
        ImageView videoMark;
        TextView videoTime;

        RelativeLayout topicLayout;
        TextView topicFollow;
        TextView topicTitle;
        ImageView topicImage;
        TextView topicDescription;
    }
}
