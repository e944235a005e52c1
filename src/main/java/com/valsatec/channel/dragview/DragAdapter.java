package com.valsatec.channel.dragview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.channel.bean.ChannelBean;

import java.util.List;

/**
 * 频道名称的适配器; the item at hidePosition (the one being dragged) stays invisible.
 */
public class DragAdapter extends BaseAdapter {
	private final Context context;
	private final List<ChannelBean> list;
	int hidePosition = -1;

	public DragAdapter(Context context, List<ChannelBean> list) {
		this.context = context;
		this.list = list;
	}

	public List<ChannelBean> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ChannelBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// a new view each time, so no moving animation stays on a reused one
		TextView tv = new TextView(context);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(0, pad, 0, pad);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(15);
		tv.setTextColor(context.getResources().getColor(R.color.main_txt));
		tv.setBackgroundResource(position == 0 ? R.drawable.btn_bg_gray : R.drawable.btn_bg);
		tv.setText(list.get(position).getName());
		tv.setVisibility(position == hidePosition ? View.INVISIBLE : View.VISIBLE);
		return tv;
	}

	/** Moves the item at from to to; the ones between shift by one. */
	public void moveItem(int from, int to) {
		list.add(to, list.remove(from));
		if (hidePosition != -1) {
			hidePosition = to;
		}
		notifyDataSetChanged();
	}
}
