/*
 * Builds a header card that shows up to three talks fetched from the server, plus a banner whose
 * visibility follows the cached P state. inflateView must run first: it inflates the layout, looks
 * up every child view, sets the banner visibility, attaches one listener per tappable view and
 * starts loadTalks. The response arrives in TalkListCallback, which stores the list in talks and
 * calls bindTalks to fill the rows. The listener classes in this package read the package-private
 * fields activity, talks and container directly, so those fields are state shared between the card
 * and its handlers.
 */
package com.valsatec.home.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.network.http.parser.GsonParser;
import com.component.network.image.ImageLoader;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.discovery.bean.Talk;
import com.valsatec.discovery.bean.TalkBean;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;

import java.util.HashMap;
import java.util.List;

public class GuessLikeCard {
	/**
	 * A single static slot holds one card at a time; getInstance puts a new card in it whenever a
	 * different activity asks.
	 */
	private static GuessLikeCard instance;
	Activity activity;
	private CacheStore userSession;
	/**
	 * Null until the first successful response; set by TalkListCallback and read by index by the
	 * talk row listeners.
	 */
	List<TalkBean> talks;

	FrameLayout container;
	private ImageView closeButton;
	private LinearLayout followAllLayout;
	private RelativeLayout followItem1;
	private ImageView followImage1;
	private TextView followUpdates1;
	private TextView followTitle1;
	private RelativeLayout followItem2;
	private ImageView followImage2;
	private TextView followUpdates2;
	private TextView followTitle2;
	private RelativeLayout followItem3;
	private ImageView followImage3;
	private TextView followUpdates3;
	private TextView followTitle3;
	private TextView changeButton;

	private GuessLikeCard(Activity activity) {
		this.activity = activity;
	}

	/**
	 * A new main screen (a login opens one over the first) gets its own; the first keeps its.
	 */
	public static GuessLikeCard getInstance(Activity activity) {
		// The activities are compared by reference, so only the exact same Activity object gets
		// the existing card back, with its views and talks; any other activity replaces the card
		// in the slot.
		if (instance == null || instance.activity != activity) {
			instance = new GuessLikeCard(activity);
		}
		return instance;
	}

	public View inflateView() {
		// The session store is fetched here rather than in the constructor, so refreshVisibility
		// only works after inflateView has run.
		userSession = CacheStore.getInstance(activity);
		View view = View
				.inflate(activity, R.layout.fragment_guess_like, null);
		container = (FrameLayout) view.findViewById(R.id.w_state);
		closeButton = (ImageView) view.findViewById(R.id.w_state_close);
		followAllLayout = (LinearLayout) view.findViewById(R.id.w_follow_all);
		followItem1 = (RelativeLayout) view.findViewById(R.id.w_follow_my1);
		followImage1 = (ImageView) view.findViewById(R.id.w_follow_item_img1);
		followUpdates1 = (TextView) view
				.findViewById(R.id.w_follow_news_updates1);
		followTitle1 = (TextView) view.findViewById(R.id.w_follow_title1);
		followItem2 = (RelativeLayout) view.findViewById(R.id.w_follow_my2);
		followImage2 = (ImageView) view.findViewById(R.id.w_follow_item_img2);
		followUpdates2 = (TextView) view
				.findViewById(R.id.w_follow_news_updates2);
		followTitle2 = (TextView) view.findViewById(R.id.w_follow_title2);
		followItem3 = (RelativeLayout) view.findViewById(R.id.w_follow_my3);
		followImage3 = (ImageView) view.findViewById(R.id.w_follow_item_img3);
		followUpdates3 = (TextView) view
				.findViewById(R.id.w_follow_news_updates3);
		followTitle3 = (TextView) view.findViewById(R.id.w_follow_title3);
		changeButton = (TextView) view.findViewById(R.id.w_change);

		// Only a P state equal to "0" shows the banner; null or any other value hides it.
		if("0".equals(userSession.getPState())){
			container.setVisibility(View.VISIBLE);
		}else{
			container.setVisibility(View.GONE);
		}
		// Each listener holds a reference to this card and reads its fields at tap time, not at
		// bind time.
		bindClickListeners();
		loadTalks();
		return view;
	}

	/**
	 * Repeats the check from inflateView so callers can re-apply it after the cached P state
	 * changes; it relies on container and userSession, which inflateView sets.
	 */
	public void refreshVisibility(){
		if("0".equals(userSession.getPState())){
			container.setVisibility(View.VISIBLE);
		}else{
			container.setVisibility(View.GONE);
		}
	}
	private void bindClickListeners() {
		container.setOnClickListener(new StateClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
		followAllLayout.setOnClickListener(new FollowAllClickListener(this));
		followItem1.setOnClickListener(new FirstTalkClickListener(this));
		followItem2.setOnClickListener(new SecondTalkClickListener(this));
		followItem3.setOnClickListener(new ThirdTalkClickListener(this));
		changeButton.setOnClickListener(new RefreshTalksClickListener(this));
	}

	/**
	 * Sends an empty parameter map; GsonParser turns the response into a Talk and TalkListCallback
	 * receives it. Each call, including one from the change button, sends a new request.
	 */
	public void loadTalks() {
		HashMap<String, String> params = new HashMap<String, String>();
		ApiRequest.initClient(activity).get(ApiUrls.LIKE_TAG_LIST_URL,
				Talk.class, params, new GsonParser(),
				new TalkListCallback(this));
	}

	/**
	 * Fills at most the first three rows, in list order, and ignores any further talks; with five
	 * talks, size is clamped to 3 and all three rows are filled. Rows beyond the list size are not
	 * touched, so after a reload that returns fewer talks, the higher rows keep their earlier
	 * content and visibility.
	 */
	void bindTalks(List<TalkBean> talks) {
		int size = talks.size();
		if(size > 3){
			size = 3;
		}
		if(size ==1){
			TalkBean talk1 = talks.get(0);
			followItem1.setVisibility(View.VISIBLE);
			// The update count is followed by a fixed suffix, and the image is loaded through
			// ImageLoader from the small image URL.
			followUpdates1.setText(talk1.getNew_obj_num() + "条更新");
			followTitle1.setText(talk1.getTitle());
			ImageLoader.display(activity, followImage1, talk1.getSmallimage());
		}else if(size == 2){
			TalkBean talk1 = talks.get(0);
			followItem1.setVisibility(View.VISIBLE);
			followUpdates1.setText(talk1.getNew_obj_num() + "条更新");
			followTitle1.setText(talk1.getTitle());
			ImageLoader.display(activity, followImage1, talk1.getSmallimage());

			TalkBean talk2 = talks.get(1);
			followItem2.setVisibility(View.VISIBLE);
			followUpdates2.setText(talk2.getNew_obj_num() + "条更新");
			followTitle2.setText(talk2.getTitle());
			ImageLoader.display(activity, followImage2, talk2.getSmallimage());
		}else if(size == 3){
			TalkBean talk1 = talks.get(0);
			followItem1.setVisibility(View.VISIBLE);
			followUpdates1.setText(talk1.getNew_obj_num() + "条更新");
			followTitle1.setText(talk1.getTitle());
			ImageLoader.display(activity, followImage1, talk1.getSmallimage());

			TalkBean talk2 = talks.get(1);
			followItem2.setVisibility(View.VISIBLE);
			followUpdates2.setText(talk2.getNew_obj_num() + "条更新");
			followTitle2.setText(talk2.getTitle());
			ImageLoader.display(activity, followImage2, talk2.getSmallimage());

			TalkBean talk3 = talks.get(2);
			followItem3.setVisibility(View.VISIBLE);
			followUpdates3.setText(talk3.getNew_obj_num() + "条更新");
			followTitle3.setText(talk3.getTitle());
			ImageLoader.display(activity, followImage3, talk3.getSmallimage());

		}
	}
}
