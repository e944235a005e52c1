/*
 * Lets the user pick one of six states, each mapped to a fixed code string held in selectedStatus.
 * The screen starts from the code saved in CacheStore and checks the matching button. Next refuses
 * while the code is "0"; otherwise it saves the code and opens StateSecondActivity with it as
 * check_id. Jump goes straight to MainActivity.
 */
package com.valsatec.state;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valsatec.BaseActivity;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.main.MainActivity;

public class StateFirstActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton byButton;
    private RadioButton hyButton;
    private RadioButton oneYearButton;
    private RadioButton threeYearButton;
    private RadioButton sixYearButton;

    private RadioButton twelveYearButton;


    private TextView nextButton;
    private TextView jumpButton;

    private CacheStore settings;
    /**
     * "0" means nothing is selected; the next button rejects this value.
     */
    private String selectedStatus = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideLoading();
        settings = CacheStore.getInstance(this);
        setContentView(R.layout.activity_state_f);

        bindViews();
    }


    private void bindViews(){
        byButton = (RadioButton) findViewById(R.id.w_state_by);
        hyButton = (RadioButton) findViewById(R.id.w_state_hy);
        oneYearButton = (RadioButton) findViewById(R.id.w_state_1s);
        threeYearButton = (RadioButton) findViewById(R.id.w_state_3s);
        sixYearButton = (RadioButton) findViewById(R.id.w_state_6s);
        twelveYearButton = (RadioButton) findViewById(R.id.w_state_12s);

        nextButton = (TextView) findViewById(R.id.w_state_next);
        jumpButton = (TextView) findViewById(R.id.w_state_jump);

        // Integer.valueOf throws NumberFormatException if the stored value is null or not numeric.
        // A numeric code outside the six cases checks no button, but selectedStatus keeps it, so
        // next still accepts it.
        selectedStatus = settings.getPState();

        checkStatus(Integer.valueOf(selectedStatus));

        setListeners();
    }


    private void setListeners(){

        byButton.setOnClickListener(this);
        hyButton.setOnClickListener(this);
        oneYearButton.setOnClickListener(this);
        threeYearButton.setOnClickListener(this);
        sixYearButton.setOnClickListener(this);
        twelveYearButton.setOnClickListener(this);

        nextButton.setOnClickListener(this);
        jumpButton.setOnClickListener(this);
    }

    /**
     * Unchecks all six buttons first, so at most one stays checked. An id outside the switch
     * leaves all six unchecked and selectedStatus unchanged.
     */
    private void selectStatus(int id){

        byButton.setChecked(false);
        hyButton.setChecked(false);
        oneYearButton.setChecked(false);
        threeYearButton.setChecked(false);
        sixYearButton.setChecked(false);
        twelveYearButton.setChecked(false);

        switch (id) {
            case R.id.w_state_by:
                byButton.setChecked(true);
                selectedStatus = "32";
                break;
            case R.id.w_state_hy:
                hyButton.setChecked(true);
                selectedStatus = "49";
                break;
            case R.id.w_state_1s:
                oneYearButton.setChecked(true);
                selectedStatus = "4";
                break;
            case R.id.w_state_3s:
                threeYearButton.setChecked(true);
                selectedStatus = "25";
                break;
            case R.id.w_state_6s:
                sixYearButton.setChecked(true);
                selectedStatus = "26";
                break;
            case R.id.w_state_12s:
                twelveYearButton.setChecked(true);
                selectedStatus = "48";
                break;
        }
    }

    /**
     * Reverse of selectStatus: it maps a code back to its button, for example 25 to
     * threeYearButton. It only checks a button and never clears the others, so it is meant for the
     * first display.
     */
    private void checkStatus(int status){

        switch (status) {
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
                selectStatus(R.id.w_state_by);
                break;
            case R.id.w_state_hy:
                selectStatus(R.id.w_state_hy);
                break;
            case R.id.w_state_1s:
                selectStatus(R.id.w_state_1s);
                break;
            case R.id.w_state_3s:
                selectStatus(R.id.w_state_3s);
                break;
            case R.id.w_state_6s:
                selectStatus(R.id.w_state_6s);
                break;
            case R.id.w_state_12s:
                selectStatus(R.id.w_state_12s);
                break;
            case R.id.w_state_next:
                // Blocks moving on until a button has set a non-"0" code.
                if ("0".equals(selectedStatus)) {
                    showToast("请至少选择一个状态");
                }
                else{
                    // Saving the code here lets a later visit restore the choice through
                    // getPState. finish keeps this screen out of the back stack.
                    settings.setPState(selectedStatus);
                    Intent intent = new Intent(this, StateSecondActivity.class);
                    intent.putExtra("check_id", selectedStatus);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.w_state_jump:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }
}
