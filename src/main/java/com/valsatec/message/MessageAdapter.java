/*
 * Renders message rows, with one inflated item layout per row and its views cached in a ViewHolder
 * tag. The list is shared by reference with the activity, so calling setMessages after an append
 * re-notifies the same list object.
 */
package com.valsatec.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.component.network.image.ImageLoader;
import com.valsatec.R;
import com.valsatec.message.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Context context;
    private List<MessageBean> messages;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list rather than a copy, then redraws. Later changes to that list show
     * after the next call.
     */
    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first setMessages the count is zero, so getView never runs against a null
        // list.
        return messages == null ? 0 : messages.size();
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
        final MessageBean messageBean = messages.get(position);
        // A recycled row already carries its holder in the tag. Only new rows inflate the layout
        // and look up their views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_message_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.w_messages_item_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.w_message_item_name);
            holder.dateText = (TextView) convertView.findViewById(R.id.w_message_item_date);
            holder.topicText = (TextView) convertView.findViewById(R.id.w_message_item_topic);
            holder.reportText = (TextView) convertView.findViewById(R.id.w_message_item_report);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Name and avatar come from the nested user info and are set only when it exists. Date,
        // title and content are set unconditionally.
        if (messageBean.getUser_info() != null) {
            holder.nameText.setText(messageBean.getUser_info().getNickname());
        }

        holder.dateText.setText(messageBean.getCreate_time());
        holder.topicText.setText(messageBean.getTitle());
        holder.reportText.setText(messageBean.getContent());

        if (messageBean.getUser_info() != null) {
            ImageLoader.display(context, holder.avatar, messageBean.getUser_info().getAvator(), ImageLoader.CornerStyle.HALF);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView dateText;
        TextView topicText;
        TextView reportText;
    }
}
