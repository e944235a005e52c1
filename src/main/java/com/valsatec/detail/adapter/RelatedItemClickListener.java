/*
 * Opens a new DetailActivity for a tapped related article and then reports the click. It passes
 * the class id, news id and url, plus the first picture when one exists, and then calls
 * recordClick on the owning view.
 */
package com.valsatec.detail.adapter;

import android.content.Intent;
import android.view.View;

import com.valsatec.detail.DetailActivity;
import com.valsatec.home.bean.NewsBean;

class RelatedItemClickListener implements View.OnClickListener {
    final RelatedReadView owner;
    final NewsBean item;

    RelatedItemClickListener(RelatedReadView relatedReadView, NewsBean newsBean) {
        owner = relatedReadView;
        item = newsBean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, DetailActivity.class);
        intent.putExtra("classid", item.getClass_id());
        intent.putExtra("newsid", item.getId());
        intent.putExtra("url", item.getUrl());
        // An item with no pictures sends no "img" extra at all, rather than sending it as null.
        if (item.getPic_src_list() != null && item.getPic_src_list().length > 0) {
            intent.putExtra("img", item.getPic_src_list()[0]);
        }
        owner.activity.startActivity(intent);
        // The hit is reported after startActivity has been called.
        owner.recordClick(item);
    }
}
