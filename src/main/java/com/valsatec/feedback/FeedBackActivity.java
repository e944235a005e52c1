/*
 * Hosts the feedback screen: a title bar with a back button, and two tabs over a NoScrollViewPager
 * holding FeedBackFragment at page 0 and ProblemFragment at page 1. onCreate finds the views,
 * builds the pager, binds this activity as click listener for all three buttons, then highlights
 * tab 0 to match the pager's first page. Tab clicks recolour the tabs through selectTab and move
 * the pager, and choosing the second tab also hides the soft keyboard. onResume and onPause report
 * the screen to MobclickAgent.
 */
package com.valsatec.feedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.customview.NoScrollViewPager;
import com.valsatec.main.MainAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends FragmentActivity implements View.OnClickListener {

    //标题栏
    private ImageView backButton;
    private TextView titleView;

    //Tab切换栏
    private TextView myTab, problemTab;
    private NoScrollViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Order matters: initViews and initPager assign backButton and the tabs, which
        // bindClickListeners would otherwise find null.
        initViews();
        initPager();
        bindClickListeners();
        selectTab(0);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.w_global_back);
        titleView = (TextView) findViewById(R.id.w_global_title);
        titleView.setText("反馈建议");
    }

    private void initPager() {
        myTab = (TextView) findViewById(R.id.w_feedback_my);
        problemTab = (TextView) findViewById(R.id.w_feedback_problem);
        viewPager = (NoScrollViewPager) findViewById(R.id.w_feedback_content);
        List<Fragment> renderFragments = new ArrayList<>();
        renderFragments.add(new FeedBackFragment());
        renderFragments.add(new ProblemFragment());
        // The list order fixes the page indices: index 0 is the feedback form and index 1 the
        // problem list, matching the indices used in onClick.
        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), renderFragments);
        viewPager.setAdapter(mainAdapter);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        myTab.setOnClickListener(this);
        problemTab.setOnClickListener(this);
    }

    /**
     * Resets both tabs to the sub colour, then gives the chosen one the main colour; an index
     * other than 0 or 1 leaves both dimmed.
     */
    private void selectTab(int index) {
        myTab.setTextColor(getResources().getColorStateList(
                R.color.main_sub_txt));
        problemTab.setTextColor(getResources().getColorStateList(
                R.color.main_sub_txt));

        switch (index) {
            case 0:
                myTab.setTextColor(getResources().getColorStateList(
                        R.color.main_txt));
                break;
            case 1:
                problemTab.setTextColor(getResources().getColorStateList(
                        R.color.main_txt));
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_global_back:
                finish();
                break;

            case R.id.w_feedback_my:
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;

            case R.id.w_feedback_problem:
                selectTab(1);
                viewPager.setCurrentItem(1);

                // Leaving the feedback form can leave its keyboard open over the problem list, so
                // it is hidden using this window's token.
                InputMethodManager imm = (InputMethodManager) v.getContext() .getSystemService(FragmentActivity.INPUT_METHOD_SERVICE);
                if (imm.isActive())
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                break;
        }
    }


}
