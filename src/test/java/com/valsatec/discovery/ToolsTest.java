/*
 * Tests the tools screen: it lists tool categories, and each category row holds a GridView of its
 * tools. The test checks the second category's grid and waits for a tool icon to load. Tapping the
 * tool then opens the web screen with the tool's page URL, title and image URL.
 */
package com.valsatec.discovery;

import static com.valsatec.discovery.Screens.row;
import static com.valsatec.TestSupport.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.tools.ToolsActivity;
import com.valsatec.util.api.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	@Test
	public void categoriesToolsImagesAndOpen() {
		ToolsActivity tools = TestSupport.start(ToolsActivity.class, new Intent()).get();
		assertEquals("工具", Screens.text(tools, R.id.w_global_title));
		final ListView list = (ListView) tools.findViewById(R.id.w_tools);
		// Two category rows come from one answer.
		TestSupport.waitUntil(() -> rows(list) == 2);
		View category = row(list, 1);
		assertEquals("育儿工具", ((TextView) category.findViewById(R.id.w_utils_category)).getText().toString());
		GridView grid = (GridView) category.findViewById(R.id.w_utils_list);
		// The grid inside a category row has its own adapter, read through Screens.rows and
		// Screens.row like any list.
		assertEquals(3, rows(grid));
		View tool = row(grid, 0);
		assertEquals("身高体重曲线", ((TextView) tool.findViewById(R.id.w_utils_title)).getText().toString());
		final ImageView icon = (ImageView) tool.findViewById(R.id.w_utils_img);
		// The icon is loaded asynchronously; a BitmapDrawable in the ImageView shows that the
		// image has arrived.
		TestSupport.waitUntil(() -> icon.getDrawable() instanceof BitmapDrawable);
		// The first tool of this category has id 4, so its page is "tool?id=4" and its image is
		// "/img/tool4.png".
		tool.performClick();
		Intent open = Screens.next(tools);
		assertEquals(".web.WebActivity", open.getComponent().getShortClassName());
		assertEquals(ApiUrls.WEB_BASE_URL + "tool?id=4", open.getStringExtra("url"));
		assertEquals("身高体重曲线", open.getStringExtra("title"));
		assertEquals(ApiUrls.BASE_URL + "/img/tool4.png", open.getStringExtra("imgUrl"));
	}
}
