/*
 * Shows one article as a pull-to-refresh list whose header is built by DetailHeaderHelper and
 * whose rows are the article's comments, plus a bottom bar for writing a comment, jumping to the
 * comments, collecting and sharing. Intent extras read in getLayoutId identify the article, and
 * the header fetches its detail. DetailInfoReceiver then stores detailInfo and kindId, reveals the
 * list and bar, and loads the first comment page. The package-private fields are shared with the
 * callback and listener classes, which read and write them directly. Writing a comment and
 * collecting both pass userManager.checkLogin() first.
 */
package com.valsatec.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.component.network.http.parser.GsonParser;
import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.comments.adapter.CommentAdapter;
import com.valsatec.comments.bean.Comment;
import com.valsatec.comments.bean.CommentBean;
import com.valsatec.customview.CommentPopup;
import com.valsatec.customview.SharePopup;
import com.valsatec.detail.bean.DetailInfoBean;
import com.valsatec.umeng.ShareHelper;
import com.valsatec.util.ApiSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailActivity extends SecondBaseActivity implements
		View.OnClickListener {
	
	PullToRefreshListView listView;
	ListView contentListView;
	private DetailHeaderHelper headerHelper;
	private View headerView;
	View controlBar;
	private TextView commentEdit;
	private ImageView commentButton;
	ImageView collectButton;
	private ImageView shareButton;
	
	// 列表适配器
	CommentAdapter commentAdapter;
	// 评论数据
	List<CommentBean> comments = new ArrayList<CommentBean>();
	InputMethodManager inputMethodManager;
	// 缓存存储
	CacheStore userManager;

	private Handler handler;

	/**
	 * Toggled by the comment button so that taps alternate between the first comment row and the
	 * header.
	 */
	private boolean commentsExpanded;
	private String classId;
	String newsId;
	private String url;
	private String shareUrl;
	/**
	 * Null until DetailInfoReceiver copies it from the detail. RefreshListener loads nothing while
	 * it is null.
	 */
	String kindId;
	private String imageUrl;
	/**
	 * Set by DetailInfoReceiver. The collect and share cases of onClick read it, and the favorite
	 * callbacks update its user_is_praise flag.
	 */
	DetailInfoBean detailInfo;
	private Bitmap logoBitmap;
	/**
	 * Placeholder footer created by CommentCallback when there are no comments, and removed again
	 * once comments arrive.
	 */
	TextView emptyCommentView;

	SharePopup sharePopup;
	
	private ShareHelper shareHelper;

	/**
	 * The Handler binds to the Looper of the constructing thread, so the delayed keyboard task
	 * runs on that thread.
	 */
	public DetailActivity() {
		handler = new Handler();
	}

	/**
	 * Besides returning the layout, this builds the helpers and reads the intent extras. initView
	 * depends on headerHelper and these fields, so the base class must call this method first.
	 */
	@Override
	protected int getLayoutId() {
		headerHelper = new DetailHeaderHelper(this);
		shareHelper = new ShareHelper(this);
		userManager = CacheStore.getInstance(this);
		classId = getIntent().getStringExtra("classid");
		newsId = getIntent().getStringExtra("newsid");
		url = getIntent().getStringExtra("url");
		imageUrl = getIntent().getStringExtra("img");
		logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
		sharePopup = new SharePopup(this, this);
		shareUrl = url;
		// For the app's own pages the shared link gets a load flag: a url containing WEB_BASE_URL
		// is shared as url + "&showLoad=1", and any other url is shared unchanged.
		if (url != null && url.contains(ApiUrls.WEB_BASE_URL)) {
			shareUrl = url + "&showLoad=1";
		}
		return R.layout.activity_detail;
	}

	@Override
	protected void initView() {
		listView = (PullToRefreshListView) this.findViewById(R.id.w_details);
		contentListView = listView.getContentView();
		headerView = headerHelper.initHeader(imageUrl);
		controlBar = this.findViewById(R.id.w_detail_control);
		commentEdit = (TextView) this.findViewById(R.id.w_comment_edt);
		commentButton = (ImageView) this.findViewById(R.id.w_comment_comment);
		collectButton = (ImageView) this.findViewById(R.id.w_comment_collect);
		shareButton = (ImageView) this.findViewById(R.id.w_comment_share);

		// All pull and scroll loading stays off at first; CommentCallback enables scroll-loading
		// once the list is non-empty.
		listView.setPullLoadEnabled(false);
		listView.setPullRefreshEnabled(false);
		listView.setScrollLoadEnabled(false);
		contentListView.setDivider(new ColorDrawable(getResources().getColor(
				R.color.divider)));
		contentListView.setDividerHeight(1);
		contentListView.setVerticalScrollBarEnabled(false);
		this.setRightClickListener(new ShareClickListener(this));
		// The list and control bar stay hidden until DetailInfoReceiver receives the article
		// detail.
		listView.setVisibility(View.INVISIBLE);
		controlBar.setVisibility(View.INVISIBLE);
		this.initCommentList();
		this.bindListeners();
	}

	/**
	 * The header request starts here. The header view is added before setAdapter, as older Android
	 * versions require, so it sits at position 0 and comments start at position 1.
	 */
	private void initCommentList() {
		commentAdapter = new CommentAdapter(this, true);
		headerHelper.loadDetail(classId, newsId, url);
		contentListView.addHeaderView(headerView);
		contentListView.setAdapter(commentAdapter);
		headerHelper.setDetailListener(new DetailInfoReceiver(this));
	}

	private void bindListeners() {
		commentEdit.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		listView.setOnRefreshListener(new RefreshListener(this));
	}

	/**
	 * Runs ShowKeyboardTask 100 ms later, after the comment popup has been shown.
	 */
	final void showInputDelayed() {
		handler.postDelayed(new ShowKeyboardTask(this), 100);
	}

	/**
	 * Requests one page of 10 comments for this article. fromTm "0" asks for the first page, and
	 * later pages pass the tm of the last loaded comment. isMore tells CommentCallback whether to
	 * append or replace.
	 */
	final void loadComments(String kind_id, boolean isMore, String fromTm) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("kind_id", kind_id);
		params.put("obj_id", newsId);
		params.put("num", "10");
		params.put("from_tm", fromTm);
		params.put("user_id", userManager.getUserId());
		// The token is computed from the five params above, so anything added after this line is
		// not covered by it.
		params.put("reqtoken",
				ApiSigner.signEncoded(ApiUrls.COMMENT_LIST_PATH, params));
		ApiRequest.initClient(this).get(ApiUrls.COMMENT_LIST_URL, Comment.class,
				params, new GsonParser(),
				new CommentCallback(this, isMore, kind_id));
	}

	/**
	 * Adds the article to the user's collection. On success, FavoriteAddCallback sets
	 * user_is_praise to "1" and switches the icon.
	 */
	private void addFavorite() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userManager.getUserId());
		params.put("class_id", classId);
		params.put("id", newsId);
		// Collection requests use ApiSigner.sign and a POST, unlike the signEncoded GET used for
		// comments.
		params.put("reqtoken",
				ApiSigner.sign(ApiUrls.COLLECTION_ADD_DOC_PATH, params));
		ApiRequest.post(ApiUrls.COLLECTION_ADD_DOC_URL, params,
				new FavoriteAddCallback(this));
	}

	/**
	 * Mirror of addFavorite against the delete endpoint. On success, FavoriteRemoveCallback sets
	 * user_is_praise back to "0".
	 */
	private void removeFavorite() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userManager.getUserId());
		params.put("class_id", classId);
		params.put("id", newsId);
		params.put("reqtoken",
				ApiSigner.sign(ApiUrls.COLLECTION_DEL_DOC_PATH, params));
		ApiRequest.post(ApiUrls.COLLECTION_DEL_DOC_URL, params,
				new FavoriteRemoveCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		headerHelper.resumeWeb();
	}

	@Override
	protected void onPause() {
		super.onPause();
		headerHelper.pauseWeb();
	}

	/**
	 * The web view is destroyed before the activity's own teardown runs.
	 */
	@Override
	protected void onDestroy() {
		headerHelper.destroyWeb();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.w_comment_edt:
			// Once a comment is posted, the popup reloads the first comment page through
			// DialogDismissCallback.
			if (userManager.checkLogin()) {
				CommentPopup commentPopup = new CommentPopup(this, userManager);
				commentPopup.show(this.findViewById(R.id.detail_main),
						kindId, newsId, null);
				commentPopup.setListener(new DialogDismissCallback(this));
				// 延时弹出软键盘
				showInputDelayed();
			}
			break;
		case R.id.w_comment_share:
			sharePopup.show(this.findViewById(R.id.detail_main));
			break;
		case R.id.w_comment_collect:
			if (userManager.checkLogin()) {
				// "0" means not yet collected, so the tap adds; any other value removes.
				if ("0".equals(detailInfo.getUser_is_praise())) {
					addFavorite();
				} else {
					removeFavorite();
				}
			}
			break;
		case R.id.w_comment_comment:
			// Position 0 is the header view, so selection 1 is the first comment row.
			if (!commentsExpanded) {
				contentListView.setSelection(1);
			} else {
				contentListView.setSelection(0);
			}
			commentsExpanded = !commentsExpanded;
			break;
		// These ids belong to the share popup's buttons; the popup was constructed with this
		// activity as both arguments.
		case R.id.w_pop_share_pyq:
			shareHelper.shareToWeixinCircle(detailInfo.getTitle(),
					detailInfo.getShort_title(), logoBitmap, imageUrl, shareUrl);
			sharePopup.dismiss();
			break;
		case R.id.w_pop_share_wx:
			shareHelper.shareToWeixin(detailInfo.getTitle(),
					detailInfo.getShort_title(), logoBitmap, imageUrl, shareUrl);
			sharePopup.dismiss();
			break;
		// This target gets the title with shareUrl appended as its text, and no separate link
		// argument.
		case R.id.w_pop_share_sina:
			shareHelper.shareToSina(detailInfo.getTitle() + shareUrl, logoBitmap,
					imageUrl);
			sharePopup.dismiss();
			break;
		case R.id.w_pop_share_qq:
			shareHelper.shareToQq(detailInfo.getTitle(),
					detailInfo.getShort_title(), logoBitmap, imageUrl, shareUrl);
			sharePopup.dismiss();
			break;
		case R.id.w_pop_share_qzone:
			shareHelper.shareToQzone(detailInfo.getTitle(),
					detailInfo.getShort_title(), logoBitmap, imageUrl, shareUrl);
			sharePopup.dismiss();
			break;
		default:
			break;
		}
	}
}
