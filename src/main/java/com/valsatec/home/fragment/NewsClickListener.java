/*
 * Click listener that keeps a reference to the owning NewsFragment and switches on the clicked
 * view's id.
 */
package com.valsatec.home.fragment;

import android.view.View;

class NewsClickListener implements View.OnClickListener {

    final NewsFragment fragment;

    NewsClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
