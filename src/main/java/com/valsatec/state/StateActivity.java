/*
 * Builds a two-page horizontal pager, with a StateChoiceView panel and a TagChoiceView panel
 * placed side by side inside a HorizontalScrollView. Touch scrolling starts locked.
 * ActivityChoiceListener scrolls programmatically to the second panel once a topic is chosen.
 * StateFinishListener closes the screen after the tags change. Both listeners read jumpFlag and
 * the package-private views directly.
 */
package com.valsatec.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.state.panel.StateChoiceView;
import com.valsatec.state.panel.TagChoiceView;
import com.valsatec.util.AppUtils;

public class StateActivity extends SecondBaseActivity {


    private View topView;
    HorizontalScrollView scrollView;
    private LinearLayout contentLayout;

    private StateChoiceView firstPanel;
    TagChoiceView secondPanel;

    String jumpFlag;
    private boolean showTop = true;

    @Override
    protected int getLayoutId() {
        hideLoading();
        // Only the value "0" makes the listeners finish without opening MainActivity; a missing
        // extra gives null, which opens MainActivity.
        jumpFlag = getIntent().getStringExtra("isJump");
        return R.layout.activity_state;
    }

    @Override
    protected void initView() {

        setTitleText("选择状态");

        topView = findViewById(R.id.w_state_top);
        scrollView = (HorizontalScrollView) findViewById(R.id.w_state);
        contentLayout = (LinearLayout) findViewById(R.id.w_state_content);

        showTop = getIntent().getBooleanExtra("showtop", true);

        if (!showTop) {
            topView.setVisibility(View.INVISIBLE);
        }else{
            topView.setVisibility(View.VISIBLE);
        }

        // Starts locked so the user cannot swipe to the tag panel before picking a state.
        setScrollLocked(true);

        firstPanel = StateChoiceView.getInstance(this);
        secondPanel = TagChoiceView.getInstance(this);

        View v1 = firstPanel.createView();
        // Each panel is exactly one screen wide, so smoothScrollTo(screenWidth, 0) lands precisely
        // on the second panel.
        v1.setLayoutParams(new LinearLayout.LayoutParams(
                AppUtils.getScreenWidth(this), ViewGroup.LayoutParams.MATCH_PARENT));

        View v2 = secondPanel.createView();
        v2.setLayoutParams(new LinearLayout.LayoutParams(
                AppUtils.getScreenWidth(this), ViewGroup.LayoutParams.MATCH_PARENT));

        contentLayout.addView(v1);
        contentLayout.addView(v2);

        bindListeners();
    }

    private void bindListeners() {
        firstPanel.setListener(new ActivityChoiceListener(this));
        secondPanel.setListener(new StateFinishListener(this));
    }

    /**
     * Replaces the touch listener on each call; when locked, every touch is consumed and the view
     * cannot be dragged, while smoothScrollTo still moves it.
     */
    void setScrollLocked(boolean locked) {
        scrollView.setOnTouchListener(new StateTouchListener(this, locked));
    }
}
