/*
 * Opens the tools screen from the wiki panel's seventh icon, starting the activity from the
 * panel's activity with no extras.
 */
package com.valsatec.discovery.ui;

import android.content.Intent;
import android.view.View;

import com.valsatec.tools.ToolsActivity;

class ToolsClickListener implements View.OnClickListener {
    final WikiPanel panel;

    ToolsClickListener(WikiPanel wikiPanel) {
        this.panel = wikiPanel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(panel.activity, ToolsActivity.class);
        panel.activity.startActivity(intent);
    }
}
