/*
 * Click handler for one channel tag. It asks TagBar to highlight and centre that tag, then, if a
 * listener is set, reports the id of the channel at the same position in the list the tags were
 * built from.
 */
package com.valsatec.home.fragment;

import android.view.View;

import com.valsatec.channel.bean.ChannelBean;

import java.util.List;

/**
 * 频道标签单击事件监听者
 */
class TagClickListener implements View.OnClickListener {
    final TagBar tagBar;
    final int position;
    final List tags;
    TagClickListener(TagBar tagBar, int position, List tags) {
        this.tagBar = tagBar;
        this.position = position;
        this.tags = tags;
    }

    @Override
    public void onClick(View v) {
        tagBar.selectTag(position);
        /** 更新文章列表 */
        if (tagBar.listener != null) {
            String classId = ((ChannelBean) tags.get(position)).getId();
            tagBar.listener.onTagSelected(classId);
        }
    }
}
