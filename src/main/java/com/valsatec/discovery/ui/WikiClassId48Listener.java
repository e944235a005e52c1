/*
 * Opens the wiki screen from the wiki panel's sixth icon, passing class_id "48" and the title
 * string shown here as intent extras to WikiActivity.
 */
package com.valsatec.discovery.ui;

import android.content.Intent;
import android.view.View;

import com.valsatec.wiki.WikiActivity;

class WikiClassId48Listener implements View.OnClickListener {
    final WikiPanel panel;

    WikiClassId48Listener(WikiPanel wikiPanel) {
        this.panel = wikiPanel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(panel.activity, WikiActivity.class);
        intent.putExtra("title", "百科6-12岁");
        intent.putExtra("class_id", "48");
        panel.activity.startActivity(intent);
    }
}
