/*
 * Turns a tab tap into a page change by finding the tapped view's index among the strip's
 * children. That index matches the page index because buildTabs adds tabs in channel order.
 */
package com.valsatec.home.category;

import android.view.View;
import android.widget.TextView;

class TabClickListener implements View.OnClickListener{
    final CategoryManager manager;

    TabClickListener(CategoryManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        for(int i = 0; i< manager.categoryContainer.getChildCount(); i++){
            TextView textView = (TextView) manager.categoryContainer.getChildAt(i);
            if(textView==v){
                manager.viewPager.setCurrentItem(i);
            }
        }
    }
}
