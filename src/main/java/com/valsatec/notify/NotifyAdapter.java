/*
 * Binds each notice to a row, with the author as the title and the content as the subtitle. The
 * list arrives later through setNotifies. Until then getCount is 0, so no rows are built.
 */
package com.valsatec.notify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.notify.bean.NotifyBean;

import java.util.List;

public class NotifyAdapter extends BaseAdapter {

	private Context context;
	private List<NotifyBean> notifies;

	public NotifyAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list reference and redraws at once. Passing null shows an empty list.
	 */
	public void setNotifies(List<NotifyBean> notifies) {
		this.notifies = notifies;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return notifies == null ? 0 : notifies.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position yields a null item and an id of 0, so row data can be reached only
		// through the list itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Safe only for positions below getCount, which is 0 while notifies is null.
		NotifyBean notify = notifies.get(position);
		ViewHolder viewHolder;
		// A recycled row carries its ViewHolder in the tag, so findViewById runs only when a row
		// is first inflated.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.activity_notify_item, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.w_notify_item_title);
			viewHolder.subTitleView = (TextView) convertView
					.findViewById(R.id.w_notify_item_sub_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.titleView.setText(notify.getAuthor());
		viewHolder.subTitleView.setText(notify.getContent());
		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		TextView subTitleView;
	}

}
