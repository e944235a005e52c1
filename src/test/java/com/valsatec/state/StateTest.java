/*
 * Tests the state and tag choice screens against what they store in CacheStore: the state id, the
 * chosen tag ids joined with "s", the channel list and its changed flag. It also checks whether
 * MainActivity is started afterwards. click finds a TextView by its text under a root, fails with
 * that text as message when absent, and clicks it. showTags waits for a tag page by its first tag,
 * which is how paging with "换一批" is followed.
 */
package com.valsatec.state;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.cache.CacheStore;
import com.valsatec.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StateTest {
	private Activity a; // the state screen, or the older tag screen
	private CacheStore store;

	@Before
	public void setUp() {
		TestSupport.freshProcess();
		store = CacheStore.getInstance(RuntimeEnvironment.getApplication());
	}

	private void open(Intent intent) {
		// setClass replaces any component on the given intent, so callers pass only extras.
		a = TestSupport.start(StateActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), StateActivity.class)).get();
	}

	private void click(String text) {
		click(a.getWindow().getDecorView(), text);
	}

	private void click(View root, String text) {
		TextView v = TestSupport.findText(root, text);
		assertNotNull(text, v);
		v.performClick();
		TestSupport.idle();
	}

	private GridView grid() {
		return (GridView) a.findViewById(R.id.w_gxh_marks);
	}

	/** Waits until the tag grid shows the page that starts with first. */
	private void showTags(final String first) {
		TestSupport.waitUntil(() -> grid().getChildCount() > 0 && first.equals(((TextView) grid().getChildAt(0)).getText().toString()));
	}

	/**
	 * Reads data.list[0].name from the stored channel JSON.
	 */
	private String firstChannel() {
		return JSON.parseObject(store.getChannel()).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("name");
	}

	@Test
	public void firstRunStoresStateTagsAndChannelsThenOpensMain() {
		// With showtop false, the top bar is INVISIBLE rather than gone.
		open(new Intent().putExtra("showtop", false));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.w_state_top).getVisibility());
		click("备孕");
		click("下一步");
		showTags("叶酸");
		click("叶酸");
		// Two "换一批" clicks bring the grid back to the page starting with "叶酸", so these tags span
		// two pages, and a tag picked on one page stays picked after paging.
		click("换一批");
		showTags("心理减压");
		click("心理减压");
		click("换一批");
		showTags("叶酸");
		click("孕前检查");
		click("确定");
		TestSupport.waitUntil(() -> a.isFinishing());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("32", store.getPState());
		// State "备孕" is stored as "32". The three picks from both pages are stored as ids joined
		// by "s", giving "21s22s27".
		assertEquals("21s22s27", store.getPTags());
		assertTrue(store.isChannelChange());
		assertEquals("备孕", firstChannel());
		// The intent the screen started is used to build a real main screen, whose category bar
		// then begins "推荐", "备孕", "怀孕".
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TestSupport.idle();
		assertEquals(Arrays.asList("推荐", "备孕", "怀孕"), TestSupport.texts(main.findViewById(R.id.w_home_category_content)).subList(0, 3));
	}

	@Test
	public void refusesNextWithoutStateAndOkWithFewerThanThreeTags() {
		open(new Intent());
		// "下一步" with no state only shows a toast. Later, two tags are refused at "确定", nothing is
		// stored and the state stays "0".
		click("下一步");
		assertEquals("请选择一个状态", ShadowToast.getTextOfLatestToast());
		click("怀孕");
		click("下一步");
		showTags("孕吐");
		click("孕吐");
		click("产检");
		click("确定");
		assertEquals("请选择至少三个标签", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertEquals("0", store.getPState());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void olderTagScreenOkCountsTagsOverBothListsThenOpensMain() {
		// StateSecondActivity gets the state from the check_id extra instead of a click on a
		// state.
		a = TestSupport.start(StateSecondActivity.class, new Intent().putExtra("check_id", "32")).get();
		showTags("叶酸");
		click("叶酸");
		click("孕前检查");
		click("确定");
		assertEquals("请选择至少三个标签", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertEquals("0", store.getPTags()); // nothing stored
		// Two tags picked on the first page and one on the second add up to the required three.
		click("换一批");
		showTags("心理减压");
		click("心理减压");
		click("确定");
		assertEquals("21s22s27", store.getPTags());
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void anotherStateChosenAfterGoingBackShowsItsOwnTags() {
		open(new Intent());
		click("备孕");
		click("下一步");
		showTags("叶酸");
		click("换一批");
		showTags("心理减压");
		// Choosing "怀孕" on the same screen, after paging through "备孕" tags, replaces the grid with
		// that state's pages, starting from "孕期饮食".
		click("怀孕");
		click("下一步");
		showTags("孕期饮食");
		click("换一批");
		showTags("孕吐");
		click("换一批");
		showTags("孕期饮食");
		open(new Intent().putExtra("isJump", "0")); // opened again from the my page: first tag page
		click("怀孕");
		click("下一步");
		// So the page order for one state depends on the entry: "孕期饮食" first when opened plainly,
		// "孕吐" first with isJump "0".
		showTags("孕吐");
	}

	@Test
	public void skipFromMyPageReturnsWithoutMain() {
		TestSupport.login(RuntimeEnvironment.getApplication(), "1101");
		open(new Intent().putExtra("isJump", "0"));
		// Opened with isJump "0", the top bar carries the "选择状态" title.
		assertNotNull(TestSupport.findText(a.findViewById(R.id.w_state_top), "选择状态"));
		click("6-12岁");
		click("下一步");
		TestSupport.waitUntil(() -> grid().getChildCount() > 0);
		// "跳过" is searched for only under the grid's parent view, not the whole window.
		click((View) grid().getParent(), "跳过");
		TestSupport.waitUntil(() -> a.isFinishing());
		// Skipping finishes without starting main, yet still stores state "48" and a channel list
		// led by "6-12岁", and marks the channels changed.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("48", store.getPState());
		assertTrue(store.isChannelChange());
		assertEquals("6-12岁", firstChannel());
	}
}
