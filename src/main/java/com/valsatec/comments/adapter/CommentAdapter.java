/*
 * Binds a list of comments to rows showing author, time, text, praise count and an optional reply
 * count. Rows reuse their views through ViewHolder tags. A praise tap goes through
 * ItemPraiseListener to praise(), and PraiseCallback posts the row position to PraiseHandler.
 * PraiseHandler bumps the count in this same list and redraws. The list is held by reference, so
 * the caller's later changes appear on the next redraw.
 */
package com.valsatec.comments.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.network.image.ImageLoader;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.comments.CommentDetailActivity;
import com.valsatec.comments.bean.CommentBean;
import com.valsatec.util.ApiSigner;
import com.valsatec.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends BaseAdapter {

    Activity activity;

    /**
     * Created with the adapter, so it uses the creating thread's Looper. Each message carries a
     * row position in what.
     */
    PraiseHandler handler = new PraiseHandler(this);
    /**
     * False on the detail page, where replies are the rows. When true, each row shows its reply
     * count and links to its own detail page.
     */
    private boolean showReplyCount;

    CacheStore userManager;
    List<CommentBean> comments;

    public CommentAdapter(Activity activity, boolean showReplyCount) {
        this.activity = activity;
        this.showReplyCount = showReplyCount;
        userManager = CacheStore.getInstance(activity);
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws. A null list shows no rows.
     */
    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only called for positions below getCount, so comments is non-null here.
        final CommentBean bean = comments.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(activity, R.layout.activity_detail_item, null);
            holder.placeholderImage = (ImageView) convertView.findViewById(R.id.w_comment_topic_zhanwei);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.w_content);
            holder.avatar = (ImageView) convertView.findViewById(R.id.w_comment_topic_img);
            holder.userName = (TextView) convertView.findViewById(R.id.w_comment_topic_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.w_comment_topic_date);
            holder.contentText = (TextView) convertView.findViewById(R.id.w_comment_topic_content);

            holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.w_topic_dz);
            holder.praiseIcon = (ImageView) convertView.findViewById(R.id.w_topic_dz_img);
            holder.praiseCount = (TextView) convertView.findViewById(R.id.w_topic_dz_num);

            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.w_topic_pl);
            holder.replyCount = (TextView) convertView.findViewById(R.id.w_topic_pl_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The reply block shows only with showReplyCount and opens the comment's detail page.
        // showReplyCount also chooses GONE, which frees the placeholder's space, or INVISIBLE,
        // which keeps it.
        holder.replyLayout.setVisibility(showReplyCount ? View.VISIBLE : View.GONE);
        // A new listener per bind captures this row's bean, so a recycled view opens the comment
        // it now shows.
        holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CommentDetailActivity.class);
                intent.putExtra("id", bean.getSid());
                intent.putExtra("kind_id", bean.getKind_id());
                intent.putExtra("article_id", bean.getObj_id());
                activity.startActivity(intent);
            }
        });
        if (showReplyCount) {
            holder.placeholderImage.setVisibility(View.GONE);
            holder.replyCount.setText(bean.getReply_count());
        } else {
            holder.placeholderImage.setVisibility(View.INVISIBLE);
        }
        // Only the exact string "0" counts as not praised; any other value, null included, shows
        // the selected icon.
        if ("0".equals(bean.getUser_is_praise())) {
            holder.praiseIcon.setImageResource(R.drawable.btn_dz);
        } else {
            holder.praiseIcon.setImageResource(R.mipmap.btn_dz_sel);
        }

        holder.userName.setText(bean.getUser_name());
        holder.timeText.setText(bean.getTm_text());
        holder.contentText.setText(bean.getContent());
        holder.praiseCount.setText(bean.getRecommend_count());

        ImageLoader.display(activity, holder.avatar, bean.getUser_avator(), ImageLoader.CornerStyle.HALF);

        // set dynamic text size
        float size = AppUtils.dpToPx(activity, 15.0F);
        // The size is 15dp in pixels plus the user's stored offset, also used as pixels. For
        // example, if dpToPx gives 45 and the offset is 6, both texts are 51px.
        holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, userManager.getMutiple() + size);
        holder.userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size + userManager.getMutiple());

        // The position captured here is the index PraiseHandler later uses into comments.
        holder.praiseLayout.setOnClickListener(new ItemPraiseListener(this, bean, position));

        return convertView;
    }


    /**
     * Caches a row's subviews on its tag so findViewById runs only when the row is first inflated.
     */
    class ViewHolder {

        ImageView placeholderImage;

        RelativeLayout contentLayout;

        ImageView avatar;
        TextView userName;
        TextView timeText;
        TextView contentText;

        LinearLayout praiseLayout;
        ImageView praiseIcon;
        TextView praiseCount;

        LinearLayout replyLayout;
        TextView replyCount;

    }

    /**
     * Sends the vote request for one comment. The position is passed to PraiseCallback so the
     * right row is bumped on success. The token is computed from kind_id, sid and user_id as put
     * above.
     */
    final void praise(String kind_id, String sid, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("kind_id", kind_id);
        params.put("sid", sid);
        params.put("user_id", userManager.getUserId());
        params.put("reqtoken", ApiSigner.signEncoded(ApiUrls.COMMENT_VOTE_PATH, params));
        ApiRequest.initClient(activity).get(ApiUrls.COMMENT_VOTE_URL, params, new PraiseCallback(this, position));
    }
}
