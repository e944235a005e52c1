/*
 * Builds the state-choice screen: six radio buttons, each standing for one state ID, plus next and
 * skip links. createView must be called before any click, since it inflates the layout, loads the
 * cache and binds the views; the cached state then preselects its button. Clicks update
 * selectedState and report to an optional StateChoiceListener, which gets onSelectionChanged on
 * every pick, onNext with the chosen ID, or onJump. One panel is kept per Activity in a static
 * field and is replaced when a different Activity asks for it.
 */
package com.valsatec.state.panel;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.valsatec.R;
import com.valsatec.cache.CacheStore;

/**
 * 状态选择
 *
 */
public class StateChoiceView implements View.OnClickListener {


    private RadioButton byButton, hyButton, oneYearButton, threeYearButton, sixYearButton,
            twelveYearButton;
    private TextView nextText, jumpText;
    /**
     * 状态ID 默认为0，表示未选择
     */
    private String selectedState = "0";
    private Activity activity;
    private StateChoiceListener listener;
    /**
     * Static so getInstance can hand the same panel back to the same Activity; Activities are
     * compared by identity, not equals.
     */
    private static StateChoiceView instance;
    private CacheStore userCache;

    private StateChoiceView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each state screen gets its own panel; a screen opened again does not reuse a closed one's.
     */
    public static StateChoiceView getInstance(Activity activity) {
        if(instance == null || instance.activity != activity){
            instance = new StateChoiceView(activity);
        }
        return instance;
    }

    public View createView() {
        // Inflated with a null parent, so the caller must attach the returned view itself.
        View block = View.inflate(activity, R.layout.activity_state_f, null);
        userCache = CacheStore.getInstance(activity);
        bindViews(block);
        return block;
    }

    /**
     * 绑定控件
     *
     * @param view 容器
     */
    private void bindViews(View view) {
        byButton = (RadioButton) view.findViewById(R.id.w_state_by);
        hyButton = (RadioButton) view.findViewById(R.id.w_state_hy);
        oneYearButton = (RadioButton) view.findViewById(R.id.w_state_1s);
        threeYearButton = (RadioButton) view.findViewById(R.id.w_state_3s);
        sixYearButton = (RadioButton) view.findViewById(R.id.w_state_6s);
        twelveYearButton = (RadioButton) view.findViewById(R.id.w_state_12s);
        nextText = (TextView) view.findViewById(R.id.w_state_next);
        jumpText = (TextView) view.findViewById(R.id.w_state_jump);
        // Overwrites the default "0" with the cached ID. restoreSelection then needs it to be a
        // decimal integer string, since Integer.valueOf throws NumberFormatException otherwise. An
        // ID that matches no case leaves every button unchecked.
        selectedState = userCache.getPState();
        restoreSelection(Integer.valueOf(selectedState));

        bindListeners();
    }

    private void bindListeners() {
        byButton.setOnClickListener(this);
        hyButton.setOnClickListener(this);
        oneYearButton.setOnClickListener(this);
        threeYearButton.setOnClickListener(this);
        sixYearButton.setOnClickListener(this);
        twelveYearButton.setOnClickListener(this);
        nextText.setOnClickListener(this);
        jumpText.setOnClickListener(this);
    }

    /**
     * @param id 点击按钮的ID
     */
    private void selectState(int id) {
        // The listener hears of a change before the buttons are updated, and also when the
        // already-selected button is clicked again.
        if (listener != null) {
            listener.onSelectionChanged();
        }

        // All six are cleared by hand so that only the clicked button ends up checked, whatever
        // group the layout puts them in.
        byButton.setChecked(false);
        hyButton.setChecked(false);
        oneYearButton.setChecked(false);
        threeYearButton.setChecked(false);
        sixYearButton.setChecked(false);
        twelveYearButton.setChecked(false);

        // Each button maps to a fixed ID string; for example, the 3s button sets "25". These
        // values must match the cases in restoreSelection so a saved choice is shown again.
        switch (id) {
            case R.id.w_state_by:
                byButton.setChecked(true);
                selectedState = "32";
                break;
            case R.id.w_state_hy:
                hyButton.setChecked(true);
                selectedState = "49";
                break;
            case R.id.w_state_1s:
                oneYearButton.setChecked(true);
                selectedState = "4";
                break;
            case R.id.w_state_3s:
                threeYearButton.setChecked(true);
                selectedState = "25";
                break;
            case R.id.w_state_6s:
                sixYearButton.setChecked(true);
                selectedState = "26";
                break;
            case R.id.w_state_12s:
                twelveYearButton.setChecked(true);
                selectedState = "48";
                break;
        }

    }

    /**
     * Reverse of the switch in selectState: turns a saved numeric ID back into its checked button
     * without notifying the listener or changing selectedState.
     */
    private void restoreSelection(int id) {
        switch (id) {
            case 32:
                byButton.setChecked(true);
                break;
            case 49:
                hyButton.setChecked(true);
                break;
            case 4:
                oneYearButton.setChecked(true);
                break;
            case 25:
                threeYearButton.setChecked(true);
                break;
            case 26:
                sixYearButton.setChecked(true);
                break;
            case 48:
                twelveYearButton.setChecked(true);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_state_by:
                selectState(R.id.w_state_by);
                break;
            case R.id.w_state_hy:
                selectState(R.id.w_state_hy);
                break;
            case R.id.w_state_1s:
                selectState(R.id.w_state_1s);
                break;
            case R.id.w_state_3s:
                selectState(R.id.w_state_3s);
                break;
            case R.id.w_state_6s:
                selectState(R.id.w_state_6s);
                break;
            case R.id.w_state_12s:
                selectState(R.id.w_state_12s);
                break;
            case R.id.w_state_next:
                // "0" means nothing was picked and the cache held no ID, so next is refused with a
                // toast and the listener is not called.
                if ("0".equals(selectedState)) {
                    showToast("请选择一个状态");
                    return;
                }
                if (listener != null) {
                    listener.onNext(selectedState);
                }
                break;
            // Skipping needs no selection.
            case R.id.w_state_jump:
                if (listener != null) {
                    listener.onJump();
                }
                break;

        }
    }

    public void setListener(StateChoiceListener listener) {
        this.listener = listener;
    }


    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public interface StateChoiceListener {
        void onSelectionChanged();

        void onNext(String id);

        void onJump();
    }
}
