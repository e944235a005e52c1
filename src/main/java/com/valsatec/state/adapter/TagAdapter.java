/*
 * Grid adapter that builds a fresh TextView for each tag and ignores convertView. The background
 * shows the bean's isCheck state. A TagClickListener flips that state on the bean itself, so
 * choices survive rebuilds and StateSecondActivity can read them.
 */
package com.valsatec.state.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.state.bean.TagBean;
import com.valsatec.util.AppUtils;

import java.util.List;

public class TagAdapter extends BaseAdapter {

    private Context context;
    private List<TagBean> tags;
    private CacheStore settings;
    private String[] parts;

    public TagAdapter(Context context) {

        this.context = context;

        settings = CacheStore.getInstance(context);
        // The saved tags string is split on "s", so "5s7s9" becomes ["5", "7", "9"].
        parts = settings.getPTags().split("s");
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 while no list is set, so getView never reads a null tags.
        return tags == null ? 0 : tags.size();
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
        TagBean tagBean = tags.get(position);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, AppUtils.dpToPx(context,7), 0, AppUtils.dpToPx(context,7));
        textView.setTextSize(14);
        textView.setTextColor(context.getResources().getColorStateList(R.color.main_txt));

        // The background is taken from the bean each time, so a rebuilt view matches clicks made
        // earlier.
        if (tagBean.isCheck()) {
            textView.setBackgroundResource(R.drawable.btn_tag_sel);
        }
        else{
            textView.setBackgroundResource(R.drawable.btn_bg);
        }

        textView.setText(tagBean.getTag());
        textView.setOnClickListener(new TagClickListener(this, tagBean, textView));

        return textView;
    }

}
