/*
 * Supplies the main pager with fragments from a fixed list, picked by page position; the page
 * count is the list size, so the list must be set before the adapter is used.
 */
package com.valsatec.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainAdapter extends FragmentPagerAdapter{
	
	private List<Fragment> fragments;

	public MainAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public MainAdapter(FragmentManager fm, List<Fragment> fragments){
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
