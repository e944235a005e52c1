/*
 * Hosts the discovery screen as a lazily loading fragment whose view and behaviour come from a
 * TalkController obtained for the attached activity. The fragment itself only hands the controller
 * the inherited loadingDialog, once when data loads and again whenever it becomes visible.
 */
package com.valsatec.discovery;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsatec.BaseLazyFragment;
import com.valsatec.discovery.ui.TalkController;

public class DiscoveryFragment extends BaseLazyFragment {

    private TalkController presenter;

    private Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The controller must exist before onCreateView, which the framework calls after onAttach
        // and which dereferences presenter.
        presenter = TalkController.getInstance(activity);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return presenter.createView();
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.setLoadingDialog(loadingDialog);
    }

    @Override
    public void onVisible() {
        presenter.setLoadingDialog(loadingDialog);
    }
}
