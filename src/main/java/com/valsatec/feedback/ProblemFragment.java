/*
 * Shows the feedback problem list inside a PullToRefreshListView. onCreateView inflates the
 * layout, and initViews configures the inner ListView with the ProblemAdapter and immediately
 * requests the list. ProblemResponseCallback later hands the parsed items to that adapter through
 * the package-private problemAdapter field.
 */
package com.valsatec.feedback;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.component.network.http.parser.GsonParser;
import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.BaseFragment;
import com.valsatec.R;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.feedback.adapter.ProblemAdapter;
import com.valsatec.feedback.bean.Problem;

import java.util.HashMap;

public class ProblemFragment extends BaseFragment {

    private ListView listView;
    private PullToRefreshListView refreshListView;
    /**
     * Package-private so ProblemResponseCallback can push the loaded list into it.
     */
    ProblemAdapter problemAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(),R.layout.fragment_problem,null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        problemAdapter = new ProblemAdapter(getActivity());
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.w_feedback_problems);
        // The refresh wrapper hosts a plain ListView, which is where the divider and the adapter
        // are set.
        listView = refreshListView.getContentView();

        // A transparent drawable plus zero height removes the visible separators between rows.
        listView.setDivider(new ColorDrawable(getResources().getColor( R.color.transparent)));
        listView.setDividerHeight(0);
        listView.setAdapter(problemAdapter);
        // Runs on each onCreateView, after the adapter is attached so the callback has a target.
        loadProblems();
    }

    private void loadProblems() {
        HashMap<String, String> params = new HashMap<>();

        ApiRequest.initClient(getActivity()).get(
                ApiUrls.QA_URL, Problem.class, params, new GsonParser(),
                new ProblemResponseCallback(this));
    }
}
