package com.valsatec.channel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.cache.CacheStore;
import com.valsatec.channel.bean.Channel;
import com.valsatec.channel.bean.ChannelBean;
import com.valsatec.channel.dragview.DragAdapter;
import com.valsatec.channel.dragview.DragGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理: the stored channels behind the fixed "推荐", long press and drag to reorder, tap to
 * show that channel's home tab. Leaving stores a changed order and flags the change, so the home
 * tabs rebuild.
 */
public class ChannelActivity extends SecondBaseActivity implements AdapterView.OnItemClickListener {
	private CacheStore userSession;
	private Channel channel;
	private String oldOrder;
	private DragAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_channel;
	}

	@Override
	protected void initView() {
		hideLoading();
		setTitleText("频道管理");
		userSession = CacheStore.getInstance(this);
		channel = JSON.parseObject(userSession.getChannel(), Channel.class);
		oldOrder = JSON.toJSONString(channel.getData().getList());
		List<ChannelBean> channels = new ArrayList<ChannelBean>(channel.getData().getList());
		ChannelBean cb = new ChannelBean();
		cb.setId("0");
		cb.setName("推荐");
		cb.setFid("0");
		cb.setLayer("1");
		channels.add(0, cb);
		adapter = new DragAdapter(this, channels);
		DragGrid grid = (DragGrid) findViewById(R.id.w_channel_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
	}

	/** A tap leaves for the home tab of that channel: its index in the grid is its tab's. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		finish();
		sendBroadcast(new Intent("com.valsatec.action.TAB_SELECT").putExtra("index", position));
	}

	@Override
	public void finish() {
		List<ChannelBean> channels = adapter.getList();
		channel.getData().setList(channels.subList(1, channels.size()));
		if (!oldOrder.equals(JSON.toJSONString(channel.getData().getList()))) {
			userSession.setChannel(JSON.toJSONString(channel));
			userSession.setChannelChange(true);
		}
		super.finish();
	}
}
