/*
 * Click listener whose onClick body is empty, so a view using it takes no action on a tap.
 */
package com.valsatec.detail;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final DetailHeaderHelper host;

    NoOpClickListener(DetailHeaderHelper helper) {
        host = helper;
    }

    @Override
    public void onClick(View view) {
    }
}
