/*
 * Opens the wiki screen from the wiki panel's first icon, passing class_id "32" and the title
 * string shown here as intent extras to WikiActivity.
 */
package com.valsatec.discovery.ui;

import android.content.Intent;
import android.view.View;

import com.valsatec.wiki.WikiActivity;

class WikiClassId32Listener implements View.OnClickListener {
    final WikiPanel panel;

    WikiClassId32Listener(WikiPanel wikiPanel) {
        this.panel = wikiPanel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(panel.activity, WikiActivity.class);
        intent.putExtra("title", "百科备孕");
        intent.putExtra("class_id", "32");
        panel.activity.startActivity(intent);
    }
}
