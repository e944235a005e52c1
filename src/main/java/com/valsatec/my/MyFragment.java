/*
 * Hosts the "my" page built by MenuView and refreshes its name, avatar and age label when data
 * loads and whenever the fragment becomes visible again.
 */
package com.valsatec.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsatec.BaseLazyFragment;
import com.valsatec.my.view.MenuView;

public class MyFragment extends BaseLazyFragment {

    private MenuView menuView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each main screen has its own MenuView; a later attach to the same screen reuses it.
        menuView = MenuView.getInstance(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return menuView.createView();
    }

    @Override
    public void loadData() {
        super.loadData();
        hideLoading();
        // The fragment's loading dialog is handed over here. MenuView keeps it and shows it while
        // clearing the image cache.
        menuView.refreshUserInfo(loadingDialog);
    }

    @Override
    public void onVisible() {
        menuView.refreshUserInfo(loadingDialog);
    }
}
