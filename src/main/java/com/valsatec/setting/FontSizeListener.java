/*
 * Applies a choice from the font size dialog by showing the chosen label and storing the matching
 * size constant in CacheStore.
 */
package com.valsatec.setting;

import android.content.DialogInterface;

class FontSizeListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final CharSequence[] items;

    FontSizeListener(SettingActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fontShow.setText(items[which]);
        // Index 0, 1 and 2 map to small, medium and large. For example, which=2 shows "大" and
        // stores 4. Any other index leaves 0, which equals FONT_MEDIUM.
        int multiple = 0;
        switch (which) {
            case 0:
                multiple = SettingActivity.FONT_SMALL;
                break;
            case 1:
                multiple = SettingActivity.FONT_MEDIUM;
                break;
            case 2:
                multiple = SettingActivity.FONT_LARGE;
                break;
        }
        activity.prefs.setMutiple(multiple);
    }
}
