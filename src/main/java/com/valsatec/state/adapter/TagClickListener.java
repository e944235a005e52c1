/*
 * Flips the bean's check state on each click and swaps the view's background to match. The state
 * lives in the bean, so it outlasts the view and is what the OK button later counts.
 */
package com.valsatec.state.adapter;

import android.view.View;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.state.bean.TagBean;

class TagClickListener implements View.OnClickListener {

    final TagAdapter adapter;
    final TagBean tagBean;
    final TextView textView;

    TagClickListener(TagAdapter adapter, TagBean tagBean, TextView textView) {
        this.adapter = adapter;
        this.tagBean = tagBean;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {

        if (tagBean.isCheck()) {
            textView.setBackgroundResource(R.drawable.btn_bg);
        }
        else{
            textView.setBackgroundResource(R.drawable.btn_tag_sel);
        }

        tagBean.setIsCheck(!tagBean.isCheck());
    }

}
