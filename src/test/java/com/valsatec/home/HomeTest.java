/*
 * Tests the home tab. setUp gives a fresh process, stores the default channels through the welcome
 * callback's failure path, and builds the main screen. page(i) takes the news fragment at pager
 * position i and waits for its first rows. await drives the main looper forward 50 ms before each
 * check, so answers and delayed UI work get to run. The tests cover paging, the guess-you-like
 * card, sub-tags, row taps, following, removing a row, and reordering or tapping channels in the
 * channel screen. The qualifier gives a 2400dp-tall screen, so more rows are laid out as list
 * children for row() to search.
 */
package com.valsatec.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.component.network.TaskExecutor;
import com.component.pullorpush.PullIndicator.IndicatorState;
import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.WelcomeChannelCallback;
import com.valsatec.channel.ChannelActivity;
import com.valsatec.channel.dragview.DragGrid;
import com.valsatec.detail.DetailActivity;
import com.valsatec.follow.FollowActivity;
import com.valsatec.home.adapter.NewsFragmentAdapter;
import com.valsatec.login.LoginActivity;
import com.valsatec.main.MainActivity;
import com.valsatec.state.StateActivity;
import com.valsatec.talk.TalkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/** The home tab against the API stand-in: news pages, header cards, rows, channel order, a channel tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeTest {
	/**
	 * Topic names in id order: a name's index plus 1 is the id the topic page is opened with, so
	 * index 0 is id "1".
	 */
	private static final List<String> TOPICS = Arrays.asList("备孕知识", "孕期护理", "新生儿喂养", "幼儿成长", "学前教育",
			"小学生活", "亲子游戏", "家庭厨房", "睡眠问题", "安全常识", "二胎家庭", "妈妈自我成长");
	/**
	 * An article title present on the first pages used here.
	 */
	private static final String ARTICLE1 = "备孕前三个月应该补充哪些营养";
	/**
	 * The main screen's controller, kept so tests can pause and resume it around the channel
	 * screen.
	 */
	private ActivityController<MainActivity> main;
	private MainActivity activity;
	private ViewPager pager;

	@Before
	public void setUp() {
		TestSupport.freshProcess();
		// the channels the welcome screen stores when the server has none
		new WelcomeChannelCallback(RuntimeEnvironment.getApplication()).onFailure(null, null);
		main = Robolectric.buildActivity(MainActivity.class).setup();
		activity = main.get();
		pager = (ViewPager) activity.findViewById(R.id.mViewPager);
	}

	/**
	 * Waits like TestSupport.waitUntil, but advances the main looper 50 ms before each check,
	 * since polling alone would not run posted work.
	 */
	private static void await(final Callable<Boolean> condition) {
		TestSupport.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.call();
		});
	}

	/** Home page i's news list, once it shows its first answer. */
	private PullToRefreshListView page(int i) {
		// The fragment comes from the pager's adapter, so its view must already exist when this is
		// called.
		final PullToRefreshListView news = (PullToRefreshListView) ((NewsFragmentAdapter) pager.getAdapter()).getItem(i)
				.getView().findViewById(R.id.w_news);
		await(() -> TestSupport.rows(news.getContentView()) > 0);
		return news;
	}

	/** The news row (not the header card) showing text. */
	private static View row(PullToRefreshListView news, String text) {
		ListView list = news.getContentView();
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			if (v.findViewById(R.id.w_rl_news) != null && TestSupport.findText(v, text) != null) {
				return v;
			}
		}
		return null;
	}

	/** Pulls down and waits until the answer is shown. */
	private static void refresh(final PullToRefreshListView news) {
		// The refresh counts as done once the header indicator returns to RESET.
		news.startRefreshing();
		TestSupport.idle();
		await(() -> news.getHeaderLoadingLayout().getState() == IndicatorState.RESET);
	}

	/**
	 * Takes the next started intent and checks that it targets exactly the given class.
	 */
	private Intent next(Class<?> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void scrollingToTheEndAppendsPagesUntilNoMoreAndPullingDownReloads() {
		// The channel at page 1 has 12 articles: a first page of 10, then 2 more after one scroll.
		final PullToRefreshListView news = page(1); // 备孕: 12 articles
		assertEquals(10, TestSupport.rows(news.getContentView()));
		TestSupport.scrollToEnd(news);
		await(() -> TestSupport.rows(news.getContentView()) == 12);
		TestSupport.scrollToEnd(news);
		// A further scroll adds nothing and shows the no-more-data text; the count stays 12.
		await(() -> TestSupport.findText(news, "没有更多数据了") != null);
		assertEquals(12, TestSupport.rows(news.getContentView()));
		refresh(news);
		assertEquals(10, TestSupport.rows(news.getContentView()));
	}

	@Test
	public void guessYouLikeShowsTopicsChangesOpensAndPromptsForState() {
		page(0);
		final TextView title = (TextView) activity.findViewById(R.id.w_follow_title1);
		await(() -> title.getText().length() > 0);
		final String first = title.getText().toString();
		// The second screen is built and never used, so the later checks show that the first
		// screen still answers.
		Robolectric.buildActivity(MainActivity.class).setup(); // a login opens a second main screen over this one
		assertTrue(((TextView) activity.findViewById(R.id.w_follow_news_updates1)).getText().toString().endsWith("条更新"));
		activity.findViewById(R.id.w_change).performClick();
		// The change button swaps the topics in the card, so the test waits for the first title to
		// differ.
		await(() -> !first.equals(title.getText().toString()));
		activity.findViewById(R.id.w_follow_my1).performClick();
		// The card's first topic opens its topic page with its TOPICS index plus 1 as the id.
		assertEquals(String.valueOf(TOPICS.indexOf(title.getText().toString()) + 1), next(TalkActivity.class).getStringExtra("id"));
		activity.findViewById(R.id.w_follow_all).performClick();
		assertEquals("42", next(FollowActivity.class).getStringExtra("follow_type"));
		View state = activity.findViewById(R.id.w_state);
		assertEquals(View.VISIBLE, state.getVisibility());
		state.performClick();
		next(StateActivity.class);
		activity.findViewById(R.id.w_state_close).performClick();
		assertEquals(View.GONE, state.getVisibility());
		// Tapping the pregnancy tab moves the pager to position 2.
		TestSupport.findText(activity.findViewById(R.id.w_home_category_content), "怀孕").performClick();
		assertEquals(2, pager.getCurrentItem());
		awaitRequestsAnswered(); // the second main screen's, so that none reaches the next test
	}

	/** Waits until the shared network pool has run every task and the main looper has handled each answer. */
	private static void awaitRequestsAnswered() {
		final ThreadPoolExecutor pool;
		try {
			Field field = TaskExecutor.class.getDeclaredField("pool");
			field.setAccessible(true);
			pool = (ThreadPoolExecutor) field.get(TaskExecutor.getInstance());
		} catch (ReflectiveOperationException e) {
			// A failure to reach the field fails the test instead of passing silently.
			throw new AssertionError(e);
		}
		await(() -> pool.getTaskCount() == pool.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void aSubTagNarrowsTheList() {
		final PullToRefreshListView news = page(1);
		final View tags = news.findViewById(R.id.w_sec_tags);
		// The tags arrive with the list's answer: the all tag plus two sub-tags.
		await(() -> TestSupport.texts(tags).size() == 3);
		assertEquals(Arrays.asList("全部", "饮食调理", "孕前检查"), TestSupport.texts(tags));
		TestSupport.findText(tags, "饮食调理").performClick();
		// The first sub-tag narrows the list to 6 articles, and the article of the other sub-tag
		// is gone.
		await(() -> TestSupport.rows(news.getContentView()) == 6);
		assertNull(TestSupport.findText(news, "孕前检查都查什么？一文看懂"));
		TestSupport.findText(tags, "全部").performClick();
		await(() -> TestSupport.rows(news.getContentView()) == 10);
	}

	@Test
	public void aRowOpensItsTopicOrArticleAndCountsTheRead() {
		final PullToRefreshListView news = page(0);
		row(news, "妈妈自我成长").performClick();
		// The "妈妈自我成长" row is a topic row and opens topic "12", its TOPICS index 11 plus 1.
		assertEquals("12", next(TalkActivity.class).getStringExtra("id"));
		final TextView reads = (TextView) row(news, ARTICLE1).findViewById(R.id.w_news_item_read_num);
		// The count label is a number followed by "阅读", so the suffix is stripped before parsing.
		final int before = Integer.parseInt(reads.getText().toString().replace("阅读", ""));
		row(news, ARTICLE1).performClick();
		Intent detail = next(DetailActivity.class);
		assertEquals("32", detail.getStringExtra("classid"));
		assertEquals("1", detail.getStringExtra("newsid"));
		assertTrue(detail.getStringExtra("url").endsWith("/web/article?id=1"));
		assertTrue(detail.getStringExtra("img").endsWith("/img/a1_1.png"));
		// Each poll reloads the list and reads a freshly laid-out row, because the count only
		// rises on the server. For example, a count of 57 is awaited as "58阅读".
		await(() -> {
			refresh(news);
			TextView now = (TextView) row(news, ARTICLE1).findViewById(R.id.w_news_item_read_num);
			return (before + 1 + "阅读").equals(now.getText().toString());
		});
	}

	@Test
	public void followingATopicFromARowNeedsLoginAndReachesTheServer() {
		final PullToRefreshListView news = page(0);
		final TextView follow = (TextView) row(news, "妈妈自我成长").findViewById(R.id.w_news_item_topic_follow);
		assertEquals("+ 关注", follow.getText().toString());
		follow.performClick();
		next(LoginActivity.class);
		TestSupport.login(activity, "701");
		follow.performClick();
		await(() -> "已关注".equals(follow.getText().toString()));
		assertEquals("添加关注成功", ShadowToast.getTextOfLatestToast());
		// The reload fetches this user's follow state from the server, and the new row must still
		// show the topic as followed.
		refresh(news); // the server's answer for user 701
		final TextView shown = (TextView) row(news, "妈妈自我成长").findViewById(R.id.w_news_item_topic_follow);
		assertEquals("已关注", shown.getText().toString());
		shown.performClick();
		await(() -> "+ 关注".equals(shown.getText().toString()));
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReasonForNotInterestedTakesTheRowOut() {
		final PullToRefreshListView news = page(0);
		final int count = TestSupport.rows(news.getContentView());
		// The remove button opens a popup that shows the article's source.
		row(news, ARTICLE1).findViewById(R.id.w_news_item_del).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(TestSupport.texts(popup.getContentView()).contains("来源：育儿研究所"));
		// Picking a reason closes the popup and takes the row out, one fewer than before.
		popup.getContentView().findViewById(R.id.w_no_insterst_reason1).performClick();
		assertFalse(popup.isShowing());
		await(() -> TestSupport.rows(news.getContentView()) == count - 1);
		assertNull(TestSupport.findText(news, ARTICLE1));
	}

	/**
	 * Sends one touch at the centre of the grid child at the given position, then advances the
	 * looper a second so a held press counts as long and item animations finish.
	 */
	private static void touch(DragGrid grid, int action, int position) {
		View item = grid.getChildAt(position);
		float x = item.getLeft() + item.getWidth() / 2f;
		float y = item.getTop() + item.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // long press, item animations
	}

	@Test
	public void reorderedChannelsReachTheHomeTabs() {
		// Logging in as "702" keeps this test's channel order apart from other users.
		TestSupport.login(activity, "702");
		page(0);
		View tabs = activity.findViewById(R.id.w_home_category_content);
		TestSupport.findText(tabs, "0-1岁").performClick(); // the pager holds pages of the old order when the order changes
		page(3);
		activity.findViewById(R.id.button_more_columns).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The channel screen is started for a result with request code 100.
		assertEquals(100, started.requestCode);
		// The main screen is paused while the channel screen is on top and resumed after it
		// closes, as when one screen covers another.
		main.pause();
		ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, started.intent).setup().get();
		DragGrid grid = (DragGrid) channels.findViewById(R.id.w_channel_grid);
		assertEquals(Arrays.asList("推荐", "备孕", "怀孕", "0-1岁"), TestSupport.texts(grid).subList(0, 4));
		// Dragging the first channel to position 2 leaves the order as it was.
		touch(grid, MotionEvent.ACTION_DOWN, 0); // the first one stays
		touch(grid, MotionEvent.ACTION_MOVE, 2);
		touch(grid, MotionEvent.ACTION_UP, 2);
		assertEquals(Arrays.asList("推荐", "备孕", "怀孕", "0-1岁"), TestSupport.texts(grid).subList(0, 4));
		// Dragging the channel at position 4 onto position 1 puts it second and shifts the next
		// three one place right.
		touch(grid, MotionEvent.ACTION_DOWN, 4);
		touch(grid, MotionEvent.ACTION_MOVE, 1);
		touch(grid, MotionEvent.ACTION_UP, 1);
		assertEquals(Arrays.asList("推荐", "1-3岁", "备孕", "怀孕", "0-1岁"), TestSupport.texts(grid).subList(0, 5));
		// Back finishes the channel screen, and the resumed main screen shows the new order in its
		// tabs.
		channels.findViewById(R.id.w_global_back).performClick();
		assertTrue(channels.isFinishing());
		main.resume();
		TestSupport.idle();
		assertEquals(Arrays.asList("推荐", "1-3岁", "备孕", "怀孕", "0-1岁"), TestSupport.texts(tabs).subList(0, 5));
		TestSupport.findText(tabs, "1-3岁").performClick(); // the moved tab shows its own channel
		// The moved tab at position 1 must load its own channel's articles, not those of the page
		// that stood there before.
		await(() -> TestSupport.findText(shownPage(), "两岁宝宝语言发展的特点") != null);
	}

	/** The home page the pager shows: the one its adapter marks visible to the user. */
	private View shownPage() {
		for (Fragment home : activity.getSupportFragmentManager().getFragments()) {
			for (Fragment page : home.getChildFragmentManager().getFragments()) {
				if (home instanceof HomeFragment && page.getUserVisibleHint()) {
					return page.getView();
				}
			}
		}
		return new View(activity); // none yet
	}

	@Test
	public void tappingAChannelShowsItsHomeTab() {
		page(0);
		activity.findViewById(R.id.button_more_columns).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		main.pause();
		ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
		DragGrid grid = (DragGrid) channels.findViewById(R.id.w_channel_grid);
		// Tapping the channel at position 2 finishes the channel screen.
		grid.performItemClick(grid.getChildAt(2), 2, 2); // 怀孕
		assertTrue(channels.isFinishing());
		main.resume();
		TestSupport.idle();
		// After the resume, the pager shows the tapped channel's page, position 2.
		assertEquals(2, pager.getCurrentItem());
		await(() -> TestSupport.findText(shownPage(), "孕早期这些症状很正常") != null);
	}
}
