/*
 * Template for inner screens with a shared title bar: onCreate sets the subclass layout, binds the
 * back, right and title views by fixed ids, makes Back finish the screen, then calls initView.
 * Every subclass layout must contain those three ids, or the back-button binding throws.
 */
package com.valsatec;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SecondBaseActivity extends BaseActivity {

    private ImageView backButton;

    private ImageView rightButton;

    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        backButton = ((ImageView) findViewById(R.id.w_global_back));
        rightButton = ((ImageView) findViewById(R.id.w_global_right));
        titleView = ((TextView) findViewById(R.id.w_global_title));
        backButton.setOnClickListener(new SecondBaseClickListener(this));
        // initView runs after the title bar is bound, so subclasses may call setTitleText inside it.
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setRightClickListener(View.OnClickListener onClickListener) {
        // The button is made visible here, so screens that never set a listener keep the
        // visibility their layout gives it.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(onClickListener);
    }

    public void setBackClickListener(View.OnClickListener onClickListener) {
        // Replaces the default finish-on-click handler.
        backButton.setOnClickListener(onClickListener);
    }

}
