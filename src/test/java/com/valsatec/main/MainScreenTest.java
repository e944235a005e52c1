/*
 * Drives the main screen under Robolectric, checking its bottom tabs, back key, deep link and the
 * three tab pages. Each test opens MainActivity through TestSupport.start with an optional intent.
 * setUp resets the process and seeds the CacheStore singleton with a three-channel list, so every
 * test starts from the same stored channels unless it overwrites them before open. The helpers
 * tab, page and column let a test reach a tab's fragment view and read one field from each
 * laid-out list row. StartTest.newsPage is reused to reach the home pager's channel pages.
 */
package com.valsatec.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.cache.CacheStore;
import com.valsatec.detail.DetailActivity;
import com.valsatec.discovery.DiscoveryFragment;
import com.valsatec.my.MyFragment;
import com.valsatec.tools.ToolsActivity;
import com.valsatec.util.AppUtils;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.wiki.WikiActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen and what its three tabs show from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: the lists lay out many rows
public class MainScreenTest {
	/**
	 * Shared CacheStore from the application; tests write to it before open so the activity reads
	 * those values when it starts.
	 */
	private CacheStore store;
	/**
	 * Set only by open, so it stays null until a test calls it.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		// Runs before getInstance so the store and other per-process state start empty for each
		// test.
		TestSupport.freshProcess();
		store = CacheStore.getInstance(RuntimeEnvironment.getApplication());
		// a stored list that already starts with 推荐, as a cached copy may
		store.setChannel("{\"data\":{\"list\":[{\"id\":\"0\",\"name\":\"推荐\"},{\"id\":\"49\",\"name\":\"怀孕\"},"
				+ "{\"id\":\"27\",\"name\":\"生活\"}]}}");
	}

	/**
	 * Passing null starts the activity with no intent data, as a plain launch.
	 */
	private void open(Intent intent) {
		main = TestSupport.start(MainActivity.class, intent).get();
	}

	/**
	 * Clicks the parent of the tab's label so the click reaches the tab container's listener.
	 * Idling afterwards lets the pager switch and the icons and colours update before any
	 * assertion.
	 */
	private void tab(int textId) {
		((View) main.findViewById(textId).getParent()).performClick();
		TestSupport.idle();
	}

	@Test
	public void tabsSwitchThePagerAndTheirIconsAndColours() {
		open(null);
		ViewPager pager = (ViewPager) main.findViewById(R.id.w_main);
		// Each row is one tab: image id, text id, default icon, selected icon. Column 1 is also
		// the id that tab() clicks.
		int[][] tabs = {{R.id.w_home_img, R.id.w_home_txt, R.mipmap.icon_home_default, R.mipmap.icon_home_selected},
				{R.id.w_discovery_img, R.id.w_discovery_txt, R.mipmap.icon_found_default, R.mipmap.icon_found_selected},
				{R.id.w_my_img, R.id.w_my_txt, R.mipmap.icon_mine_default, R.mipmap.icon_mine_selected}};
		// The order 1, 2, 0 starts away from the first tab, so every tab is seen both selected and
		// deselected.
		for (int chosen : new int[] {1, 2, 0}) {
			tab(tabs[chosen][1]);
			assertEquals(chosen, pager.getCurrentItem());
			for (int i = 0; i < 3; i++) {
				ImageView icon = (ImageView) main.findViewById(tabs[i][0]);
				TextView text = (TextView) main.findViewById(tabs[i][1]);
				// Index 3 holds the selected icon and index 2 the default one. For example, with
				// chosen 1 the discovery row expects icon_found_selected and the other rows their
				// default icons.
				assertEquals(tabs[i][i == chosen ? 3 : 2], shadowOf(icon.getDrawable()).getCreatedFromResId());
				assertEquals(main.getResources().getColor(i == chosen ? R.color.main_color : R.color.main_txt),
						text.getCurrentTextColor());
			}
		}
	}

	@Test
	public void backOnceWarnsAndTwiceWithinTwoSecondsExits() {
		// In touch mode no view holds focus, so the back key reaches the activity instead of being
		// handled by a focused view.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as after a tap: no view holds focus
		open(null);
		// Taken as a base because the toast count is cumulative; the later check adds two to it.
		int toasts = ShadowToast.shownToastCount();
		back();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Waits past two seconds so the second press falls outside the exit window and only warns
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		back();
		assertFalse(main.isFinishing());
		// Two warnings were shown, one for each press made outside the window.
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		// This third press comes right after the second one, inside the two seconds, so the
		// activity finishes.
		back();
		assertTrue(main.isFinishing());
	}

	/** A back key press, dispatched as the window delivers it. */
	private void back() {
		// Sends both the down and the up event, as a real key press delivers them.
		main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void newsLinkOnAFreshInstallOpensTheArticleWithItsParams() {
		// With no stored list, the home row still expects 推荐, 备孕 and 怀孕 first, which differs from
		// the list seeded in setUp.
		store.setChannel(null); // the splash has never stored a channel list
		String url = ApiUrls.WEB_BASE_URL + "article?id=2";
		// The url and img values are encoded so their own ? and & stay inside a single query
		// parameter of the link.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("valsatec://news?classid=32&newsid=2&url="
				+ Uri.encode(url) + "&img=" + Uri.encode(ApiUrls.BASE_URL + "/img/a2_1.png")));
		// Confirms the manifest routes this link to MainActivity before the test opens it.
		assertEquals(MainActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
		open(link);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		// Exact equality means no flag other than these two may be set on the detail intent.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, detail.getFlags());
		assertEquals("32", detail.getStringExtra("classid"));
		assertEquals("2", detail.getStringExtra("newsid"));
		assertEquals(url, detail.getStringExtra("url"));
		assertEquals(ApiUrls.BASE_URL + "/img/a2_1.png", detail.getStringExtra("img"));
		assertEquals(3, ((ViewPager) main.findViewById(R.id.w_main)).getAdapter().getCount());
		// subList(0, 3) checks only the first three channel names.
		assertEquals(Arrays.asList("推荐", "备孕", "怀孕"), TestSupport.texts(main.findViewById(R.id.w_home_category_content)).subList(0, 3));
	}

	@Test
	public void homeShowsStoredChannelsAndAChannelsServerArticlesAtTheChosenTitleSize() {
		// With this stored setting, the title size asserted below is 17dp in pixels plus 4.
		store.setMutiple(4);
		open(null);
		assertEquals(Arrays.asList("推荐", "怀孕", "生活"), TestSupport.texts(main.findViewById(R.id.w_home_category_content)));
		TestSupport.findText(main.findViewById(R.id.w_home_category_content), "怀孕").performClick();
		// The channel page exists only after the click selects it, so the test waits for its
		// fragment view.
		TestSupport.waitUntil(() -> StartTest.newsPage(main, "49") != null);
		final ListView list = ((PullToRefreshListView) StartTest.newsPage(main, "49").findViewById(R.id.w_news)).getContentView();
		// Rows load asynchronously from the server, so the test waits until three titles are
		// visible.
		TestSupport.waitUntil(() -> column(list, R.id.w_news_item_title).size() == 3);
		assertEquals(Arrays.asList("孕早期这些症状很正常", "孕期每次产检的时间表", "孕妈妈怎样补钙"), column(list, R.id.w_news_item_title));
		TextView title = TestSupport.findText(list, "孕妈妈怎样补钙");
		// The 0.01 tolerance absorbs float rounding of the pixel size.
		assertEquals(AppUtils.dpToPx(main, 17) + 4, title.getTextSize(), 0.01);
	}

	@Test
	public void discoveryShowsWikiShortcutsToolsAndTheServersTopics() {
		open(null);
		tab(R.id.w_discovery_txt);
		// The DiscoveryFragment's view, present once the tab switch has created it.
		View page = page(DiscoveryFragment.class);
		final ListView list = ((PullToRefreshListView) page.findViewById(R.id.w_discovery)).getContentView();
		TestSupport.waitUntil(() -> column(list, R.id.w_discovery_topic_title).size() == 5);
		assertEquals(Arrays.asList("妈妈自我成长", "二胎家庭", "安全常识", "睡眠问题", "家庭厨房"),
				column(list, R.id.w_discovery_topic_title));
		// Exactly one visible row shows the mark. column returns the view itself here because it
		// is not a TextView.
		assertEquals(1, column(list, R.id.w_topic_mark).size());
		int[] icons = {R.id.w_wiki_1, R.id.w_wiki_2, R.id.w_wiki_3, R.id.w_wiki_4, R.id.w_wiki_5, R.id.w_wiki_6};
		// Same order as icons: the i-th shortcut must start WikiActivity with the i-th class id.
		String[] classIds = {"32", "49", "4", "25", "26", "48"};
		for (int i = 0; i < icons.length; i++) {
			page.findViewById(icons[i]).performClick();
			Intent wiki = shadowOf(main).getNextStartedActivity();
			assertEquals(WikiActivity.class.getName(), wiki.getComponent().getClassName());
			assertEquals(classIds[i], wiki.getStringExtra("class_id"));
		}
		// The seventh shortcut opens the tools screen instead of a wiki.
		page.findViewById(R.id.w_wiki_7).performClick();
		assertEquals(ToolsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myShowsLoginPromptThenTheStoredNameAvatarAndState() {
		open(null);
		tab(R.id.w_my_txt);
		View page = page(MyFragment.class);
		final ImageView avatar = (ImageView) page.findViewById(R.id.w_mine_img);
		// When logged out, the page's visible texts appear in this order, starting with the login
		// prompt.
		assertEquals(Arrays.asList("请登录", "我的收藏", "夜间模式", "设置", "通知", "活动", "状态", "选择", "我的关注", "我的评论",
				"反馈建议", "清除缓存"), TestSupport.texts(page));
		assertEquals(R.mipmap.header_def, shadowOf(avatar.getDrawable()).getCreatedFromResId());

		// The login, avatar and state are stored after the page is built. Switching to home and
		// back makes the page read them again.
		TestSupport.login(main, "601");
		store.setHeadImg(ApiUrls.BASE_URL + "/img/u601.png");
		store.setPState("25");
		tab(R.id.w_home_txt);
		tab(R.id.w_my_txt);
		assertEquals("用户601", ((TextView) page.findViewById(R.id.w_mine_name)).getText().toString());
		assertEquals("1-3岁", ((TextView) page.findViewById(R.id.w_state_title)).getText().toString());
		// The avatar loads over the network, so the test waits for a 16-pixel-wide bitmap in place
		// of the default resource.
		TestSupport.waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 16);
	}

	@Test
	public void myAvatarFromAServerThatSendsNoLengthStillShows() {
		// Here the user and avatar url are stored before the activity opens, so the page shows
		// them the first time it is displayed.
		TestSupport.login(RuntimeEnvironment.getApplication(), "601");
		store.setHeadImg(ApiUrls.BASE_URL + "/img/u601.png?stream");
		open(null);
		tab(R.id.w_my_txt);
		final ImageView avatar = (ImageView) page(MyFragment.class).findViewById(R.id.w_mine_img);
		TestSupport.waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 16);
	}

	/**
	 * Returns the view of the first attached fragment of that type, or null when none is attached,
	 * such as before its tab is first shown.
	 */
	private View page(Class<? extends Fragment> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f.getView();
			}
		}
		return null;
	}

	/** The texts (or views) with this id in the list's rows, top to bottom. */
	private static List<Object> column(ListView list, int id) {
		List<Object> out = new ArrayList<Object>();
		// Only rows currently laid out as children are read, so rows scrolled off screen are
		// missed; the tall-screen qualifier keeps more rows laid out.
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			// A field counts only if it is visible and its parent is shown, so fields a row type
			// hides are skipped.
			if (v != null && v.getVisibility() == View.VISIBLE && ((View) v.getParent()).isShown()) {
				out.add(v instanceof TextView ? ((TextView) v).getText().toString() : v);
			}
		}
		return out;
	}
}
