/*
 * Opens the wiki screen from the wiki panel's second icon, passing class_id "49" and the title
 * string shown here as intent extras to WikiActivity.
 */
package com.valsatec.discovery.ui;

import android.content.Intent;
import android.view.View;

import com.valsatec.wiki.WikiActivity;

class WikiClassId49Listener implements View.OnClickListener {
    final WikiPanel panel;

    WikiClassId49Listener(WikiPanel wikiPanel) {
        this.panel = wikiPanel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(panel.activity, WikiActivity.class);
        intent.putExtra("title", "百科怀孕");
        intent.putExtra("class_id", "49");
        panel.activity.startActivity(intent);
    }
}
