/*
 * Checks that DotIndicator adds one dot per page to the given LinearLayout and, on select, moves
 * the selected image to the chosen dot.
 */
package com.component.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.valsatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dots under the welcome and cover pages: the first is selected, then the one selected. */
@RunWith(RobolectricTestRunner.class)
public class DotIndicatorTest {

	/**
	 * Robolectric records which resource a drawable was inflated from; comparing that id tells a
	 * normal dot from a selected one.
	 */
	private static int res(LinearLayout dots, int i) {
		return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
	}

	@Test
	public void selectMovesTheSelectedDot() {
		LinearLayout dots = new LinearLayout(RuntimeEnvironment.getApplication());
		DotIndicator indicator = new DotIndicator(dots.getContext(), dots, 3, R.mipmap.icon_page_normal, R.mipmap.icon_page_selected);
		assertEquals(3, dots.getChildCount());
		assertEquals(R.mipmap.icon_page_selected, res(dots, 0));
		assertEquals(R.mipmap.icon_page_normal, res(dots, 2));

		// Dot 0, selected at construction, goes back to normal; dot 1 stays normal.
		indicator.select(2);
		assertEquals(R.mipmap.icon_page_normal, res(dots, 0));
		assertEquals(R.mipmap.icon_page_normal, res(dots, 1));
		assertEquals(R.mipmap.icon_page_selected, res(dots, 2));
	}
}
