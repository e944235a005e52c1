/*
 * Login screen with QQ, WeChat and Sina sign-in plus a browse button. A platform tap starts OAuth,
 * and LoginAuthListener stores the tokens in the CacheStore session and calls fetchUserInfo.
 * UserInfoAuthListener then passes the profile to submitOauthLogin, and LoginCallback saves the
 * returned user and calls loadTopicInfo. The session is the state shared along this chain, so the
 * tokens must be stored before submitOauthLogin reads them.
 */
package com.valsatec.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsatec.BaseActivity;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.main.MainActivity;
import com.valsatec.util.ApiSigner;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView lookButton;
    private ImageView qqButton;
    private ImageView wxButton;
    private ImageView sinaButton;

    private UMShareAPI shareApi;

    CacheStore session;

    /**
     * Value of the isJump extra; "0" makes the browse button close this screen, and any other
     * value, or none, opens MainActivity.
     */
    String jumpFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = CacheStore.getInstance(this);
        shareApi = UMShareAPI.get(this);
        jumpFlag = getIntent().getStringExtra("isJump");
        setContentView(R.layout.activity_login);
        hideLoading();
        bindViews();
        bindListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social SDK receives activity results here so it can complete its authorization
        // callbacks.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /** 用户单击事件监听者 */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_login_look:
                if ("0".equals(jumpFlag)) {
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    // This screen stays in the back stack here because it is not finished.
                    startActivity(intent);
                }
                break;
            case R.id.w_login_qq:
                loginQq();
                break;
            case R.id.w_login_wx:
                loginWeixin();
                break;
            case R.id.w_login_sina:
                loginSina();
                break;
            default:
                break;
        }
    }

    private void bindViews() {
        lookButton = (TextView) findViewById(R.id.w_login_look);
        qqButton = (ImageView) findViewById(R.id.w_login_qq);
        wxButton = (ImageView) findViewById(R.id.w_login_wx);
        sinaButton = (ImageView) findViewById(R.id.w_login_sina);
    }

    private void bindListeners() {
        lookButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
    }

    //////////////////////////////////////////////////////////
    //// 第三方登录授权
    //////////////////////////////////////////////////////////

    /** 新浪授权登录 */
    private void loginSina() {
        doOauth(SHARE_MEDIA.SINA);
    }

    /** QQ授权登录 */
    private void loginQq() {
        doOauth(SHARE_MEDIA.QQ);
    }

    /** 微信授权登录 */
    private void loginWeixin() {
        doOauth(SHARE_MEDIA.WEIXIN);
    }

    /** 授权接口认证 */
    private void doOauth(SHARE_MEDIA platform) {
        shareApi.doOauthVerify(this, platform, new LoginAuthListener(this));
    }

    /**
     * Called by LoginAuthListener once the tokens are stored; the profile arrives in
     * UserInfoAuthListener.
     */
    void fetchUserInfo(SHARE_MEDIA platform) {
        shareApi.getPlatformInfo(this, platform, new UserInfoAuthListener(this, platform));
    }

    /**
     * Builds the signed bind request. oauth_id and oauth_token come from the session, and
     * refresh_token is sent only when present and not the text "null". Gender is mapped to "1" or
     * "2", and reqtoken is signed over all the other fields before it is added.
     */
    final void submitOauthLogin(String platform, String nickname, String img, String gender) {
        showLoading();
        Map<String, String> map = new HashMap<String, String>();
        map.put("oauth_id", session.getOauthId());
        // Platform enum names are sent lower-cased, e.g. QQ becomes "qq".
        map.put("oauth_type", platform.toLowerCase());
        map.put("oauth_token", session.getOauthToken());
        if (session.getRefreshToken() != null && !"null".equals(session.getRefreshToken())) {
            map.put("refresh_token", session.getRefreshToken());
        }
        map.put("os", "Android");
        map.put("nickname", nickname);
        map.put("avator", img);
        map.put("gender", parseGender(gender));
        map.put("reqtoken", ApiSigner.sign(ApiUrls.BIND_DEFAULT_PATH, map));
        ApiRequest.post(ApiUrls.BIND_DEFAULT_URL, map, new LoginCallback(this));
    }

    /** 对性别字段进行转换 */
    private String parseGender(String gender) {
        // Only "男" or "m" give "1"; every other value, null included, gives "2".
        String g = "1";
        if ("男".equals(gender) || "m".equals(gender)) {
            g = "1";
        } else {
            g = "2";
        }
        return g;
    }

    /**
     * Requests top articles for the topic saved as PState, with user_id fixed at "0". It runs
     * after LoginCallback has stored the user, and TopicInfoCallback handles the reply.
     */
    final void loadTopicInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", "0");
        params.put("topic_id", session.getPState());
        params.put("reqtoken", ApiSigner.signEncoded(ApiUrls.ARTICLE_TOP_PATH, params));
        ApiRequest.initClient(this).get(ApiUrls.ARTICLE_TOP_URL, params, new TopicInfoCallback(this));
    }

}
