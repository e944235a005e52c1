/*
 * Feedback form fragment: the user types a description and a contact, and the submit button posts
 * them with the user id, platform and app version to the feedback endpoint. onClick checks both
 * fields before calling submitFeedback. The reply goes to FeedBackResponseHandler, which shows the
 * outcome as a toast and clears the two inputs through their package-private fields.
 */
package com.valsatec.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valsatec.BaseFragment;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.util.ApiSigner;
import com.valsatec.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈建议-我的建议菜单项
 */
public class FeedBackFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView, so it is present before any submit click reads the user id.
     */
    private CacheStore userManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userManager = CacheStore.getInstance(getActivity());
        View view = View.inflate(getActivity(), R.layout.fragment_feedback, null);
        initViews(view);
        return view;
    }


    //描述输入栏
    EditText descriptionInput;
    //联系方式输入栏
    EditText contactInput;
    private TextView submitButton;

    private void initViews(View view) {
        descriptionInput = (EditText) view.findViewById(R.id.w_feedback_des);
        contactInput = (EditText) view.findViewById(R.id.w_feedback_contact);
        submitButton = (TextView) view.findViewById(R.id.w_feedback_submit);

        bindListener();
    }

    private void bindListener() {
        submitButton.setOnClickListener(this);
    }

    private void submitFeedback(String content, String contact) {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userManager.getUserId());
        params.put("user_system", "android");
        params.put("client_version", AppUtils.getVersionName(getActivity()));
        params.put("content", content);
        params.put("contact", contact);
        // Added last, after the map already holds the other five entries that ApiSigner.sign
        // receives together with the feedback path.
        params.put("reqtoken", ApiSigner.sign(ApiUrls.FEEDBACK_ADD_PATH, params));
        // Posts the form; the handler keeps this fragment so it can show toasts and reset the
        // inputs.
        ApiRequest.post(ApiUrls.FEEDBACK_ADD_URL, params,
                new FeedBackResponseHandler(
                        FeedBackFragment.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_feedback_submit:
                // 调用后台网络请求
                String description = descriptionInput.getText().toString();
                String contact = contactInput.getText().toString();
                // The description is checked first: if both fields are empty, only the description
                // prompt appears, and nothing is sent until both are non-empty.
                if (!TextUtils.isEmpty(description)) {
                    if (!TextUtils.isEmpty(contact)) {
                        submitFeedback(description, contact);
                    } else {
                        showToast("请输入您的联系方式");
                    }
                } else {
                    showToast("请输入您的意见");

                }
                break;
        }

    }
}
