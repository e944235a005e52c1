/*
 * Renders followed items as list rows, each with an image, a title, a type label, an article count
 * and a follower count. The owner passes the full list through setFollows. getView binds one
 * FollowBean per row, choosing the title and image fields by the bean's follow_type, and reuses
 * rows through a ViewHolder kept in the view tag.
 */
package com.valsatec.follow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.component.network.image.ImageLoader;
import com.valsatec.R;
import com.valsatec.follow.bean.FollowBean;

import java.util.List;

public class FollowAdapter extends BaseAdapter {

    private Context context;
    private List<FollowBean> follows;
    public FollowAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so items the owner later appends to that same list appear
     * once this is called again.
     */
    public void setFollows(List<FollowBean> follows) {
        this.follows = follows;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not asked for rows before data arrives.
        return follows == null ? 0 : follows.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        FollowBean bean = follows.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.activity_follow_item, null);

            holder.imageView = (ImageView) convertView.findViewById(R.id.w_follow_item_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.w_follow_item_title);
            holder.pageNumView = (TextView) convertView.findViewById(R.id.w_follow_item_page_num);
            holder.followNumView = (TextView) convertView.findViewById(R.id.w_follow_item_follow_num);
            holder.markView = (TextView) convertView.findViewById(R.id.w_follow_item_mark);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Type "42" shows the title and the small image, and type "41" shows the name and the
        // regular image with CornerStyle.HALF. For any other type the title, image and label keep
        // whatever the view already held, which on a recycled row is an earlier item's values.
        if ("42".equals(bean.getFollow_type())) {
            // 话题
            holder.titleView.setText(bean.getTitle());
            ImageLoader.display(context, holder.imageView, bean.getSmallimage());
            holder.markView.setText("话题");

        } else if ("41".equals(bean.getFollow_type())) {
            // 爸妈号
            holder.titleView.setText(bean.getName());
            holder.markView.setText("爸妈号");
            ImageLoader.display(context, holder.imageView, bean.getImage(), ImageLoader.CornerStyle.HALF);
        }


        // 文章
        String docNum = bean.getDoc_num();
        // A missing or blank value, or the literal text "null", falls back to "0"; for example, a
        // doc_num of "  " renders as "0篇文章".
        if (null == docNum || "null".equals(docNum) || "".equals(docNum.trim())) {
            docNum = "0";
        }
        holder.pageNumView.setText(docNum + "篇文章");

        // 关注
        String followNum = bean.getFollow_num();
        // Uses the same fallback as the article count, so a null follow_num renders as "0人关注".
        if (null == followNum || "null".equals(followNum) || "".equals(followNum.trim())) {
            followNum = "0";
        }

        holder.followNumView.setText(followNum + "人关注");

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView pageNumView;
        TextView followNumView;
        TextView markView;
    }
}
