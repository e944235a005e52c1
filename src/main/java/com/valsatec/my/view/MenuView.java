/*
 * Builds the "my" page view, fills it from CacheStore and routes every tap either to another
 * screen or to a local action. Calls go in order: getInstance, then createView to inflate and
 * bind, then refreshUserInfo. refreshUserInfo needs both the bound views and the store set by
 * createView. The clear-cache tap shows the dialog from the last refreshUserInfo and leaves
 * ClearCacheHandler to close it two seconds later.
 */
package com.valsatec.my.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.component.network.image.ImageFileCache;
import com.component.network.image.ImageLoader;
import com.valsatec.R;
import com.valsatec.collection.CollectionActivity;
import com.valsatec.event.EventActivity;
import com.valsatec.feedback.FeedBackActivity;
import com.valsatec.follow.FollowActivity;
import com.valsatec.message.MessageActivity;
import com.valsatec.notify.NotifyActivity;
import com.valsatec.setting.SettingActivity;
import com.valsatec.state.StateActivity;
import com.valsatec.cache.CacheStore;

/**
 * Builds the "my" page and handles all of its clicks. getInstance keeps one instance per main
 * screen.
 */
public class MenuView implements View.OnClickListener {

    private Context context;

    private ImageView avatarImage;
    private TextView nameText;
    private LinearLayout collectLayout, nightLayout, settingLayout;
    private RelativeLayout notifyLayout, eventLayout, stateLayout, followLayout, commentLayout;
    private TextView stateTitle;
    private RelativeLayout feedbackLayout, clearLayout;

    private CacheStore userManager;

    /**
     * Package-visible so ClearCacheHandler can dismiss it. It stays null until refreshUserInfo
     * supplies one, and in that case clearing shows no dialog.
     */
    Dialog loadingDialog;
    /**
     * Created with the object, so it posts to the looper of the thread that built this MenuView.
     */
    private Handler clearHandler = new ClearCacheHandler(this);
    private static MenuView instance;

    private MenuView(Context context) {
        this.context = context;
    }

    /**
     * A new main screen (a login opens one over the first) gets its own; the first keeps its.
     */
    public static MenuView getInstance(Context context) {
        // Compares by identity. The same Context returns the stored instance and a different one
        // replaces it, so only the latest screen's instance is kept.
        if(instance == null || instance.context != context) {
            instance = new MenuView(context);
        }
        return instance;
    }

    /**
     * Each call inflates a fresh layout and rebinds all fields to it, so refreshUserInfo and
     * clicks act on the newest view.
     */
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_my, null);
        userManager = CacheStore.getInstance(context);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        avatarImage = (ImageView) view.findViewById(R.id.w_mine_img);
        nameText = (TextView) view.findViewById(R.id.w_mine_name);
        collectLayout = (LinearLayout) view.findViewById(R.id.w_mine_collect);
        nightLayout = (LinearLayout) view.findViewById(R.id.w_mine_night);
        settingLayout = (LinearLayout) view.findViewById(R.id.w_mine_setting);
        notifyLayout = (RelativeLayout) view.findViewById(R.id.w_mine_notify);
        eventLayout = (RelativeLayout) view.findViewById(R.id.w_mine_event);
        stateLayout = (RelativeLayout) view.findViewById(R.id.w_mine_state);
        stateTitle = (TextView) view.findViewById(R.id.w_state_title);
        followLayout = (RelativeLayout) view.findViewById(R.id.w_mine_follow);
        commentLayout = (RelativeLayout) view.findViewById(R.id.w_mine_comment);
        feedbackLayout = (RelativeLayout) view.findViewById(R.id.w_mine_feedback);
        clearLayout = (RelativeLayout) view.findViewById(R.id.w_mine_clear);
        bindClickListeners();
    }

    /**
     * One listener serves all eleven views, and onClick tells them apart by id.
     */
    private void bindClickListeners() {
        avatarImage.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        nightLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);
        eventLayout.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
    }

    /**
     * Also stores the dialog for the clear-cache action, so this has to run before a clear tap can
     * show it.
     */
    public void refreshUserInfo(Dialog loadingDialog) {
        this.loadingDialog = loadingDialog;
        // A null nickname shows the login prompt text instead.
        if (userManager.getNickname() != null) {
            nameText.setText(userManager.getNickname());
        } else {
            nameText.setText("请登录");
        }
        // A null or whitespace-only image path falls back to the bundled default avatar, so no
        // load is tried for it.
        if (userManager.getHeadImg() != null
                && !"".equals(userManager.getHeadImg().trim())) {
            ImageLoader.display(context, avatarImage, userManager.getHeadImg(), ImageLoader.CornerStyle.HALF);
        } else {
            avatarImage.setImageResource(R.mipmap.header_def);
        }
        // The stored state is a numeric string. For example, "26" parses to 26 and setAgeLabel
        // shows "3-6岁".
        int pState = Integer.valueOf(userManager.getPState());
        setAgeLabel(pState);
    }


    /**
     * Maps the six known state codes to their labels. Any other number, such as 0, shows the "选择"
     * prompt.
     */
    private void setAgeLabel(int pState) {
        switch (pState) {
            case 25: {
                stateTitle.setText("1-3岁");
                break;
            }
            case 26: {
                stateTitle.setText("3-6岁");
                break;
            }
            case 48: {
                stateTitle.setText("6-12岁");
                break;
            }
            case 4: {
                stateTitle.setText("0-1岁");
                break;
            }
            case 32: {
                stateTitle.setText("备孕");
                break;
            }
            case 49: {
                stateTitle.setText("怀孕");
                break;
            }
            default: {
                stateTitle.setText("选择");
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only calls checkLogin for its side effect. The result is ignored and nothing else
            // opens.
            case R.id.w_mine_img: {
                userManager.checkLogin();
                break;
            }
            case R.id.w_mine_collect: {
                // Collections, follows and comments open only when checkLogin returns true. The
                // other screens open regardless.
                if (userManager.checkLogin()) {
                    Intent intent = new Intent(context, CollectionActivity.class);
                    context.startActivity(intent);
                }
                break;
            }
            case R.id.w_mine_night: {
                showToast("我们的开发人员正在努力中····");
                break;
            }
            case R.id.w_mine_setting: {
                Intent intent = new Intent(context, SettingActivity.class);
                context.startActivity(intent);
                break;
            }
            case R.id.w_mine_notify: {
                Intent intent = new Intent(context, NotifyActivity.class);
                context.startActivity(intent);
                break;
            }
            case R.id.w_mine_state: {
                Intent intent = new Intent(context, StateActivity.class);
                // The state screen gets isJump "0" and the follow screen gets follow_type "0",
                // both as string extras.
                intent.putExtra("isJump", "0");
                context.startActivity(intent);
                break;
            }
            case R.id.w_mine_follow: {
                if (userManager.checkLogin()) {
                    Intent intent = new Intent(context, FollowActivity.class);
                    intent.putExtra("follow_type", "0");
                    context.startActivity(intent);
                }
                break;
            }
            case R.id.w_mine_comment: {
                if (userManager.checkLogin()) {
                    // The comment entry leads to the message reply list.
                    Intent intent = new Intent(context, MessageActivity.class);
                    context.startActivity(intent);
                }
                break;
            }

            case R.id.w_mine_event: {
                Intent intent = new Intent(context, EventActivity.class);
                context.startActivity(intent);
                break;
            }
            case R.id.w_mine_feedback: {
                Intent intent = new Intent(context, FeedBackActivity.class);
                context.startActivity(intent);
                break;
            }
            case R.id.w_mine_clear: {
                // The dialog shows only if one was handed in and it is not already up.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Clearing runs on this thread before returning. The fixed 2000 ms delay, not the
                // clear itself, decides when the dialog closes and the toast appears.
                new ImageFileCache(context).clearCache();
                clearHandler.sendEmptyMessageDelayed(0, 2000);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Package-visible so ClearCacheHandler can report completion through the same context.
     */
    void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
