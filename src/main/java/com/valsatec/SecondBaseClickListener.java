/*
 * Default back-button handler for SecondBaseActivity: any click finishes the activity.
 */
package com.valsatec;

import android.view.View;

class SecondBaseClickListener implements View.OnClickListener {

    final SecondBaseActivity activity;

    SecondBaseClickListener(SecondBaseActivity activity) {
        this.activity  = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
