package com.valsatec.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.valsatec.cache.CacheStore;
import com.valsatec.home.fragment.NewsFragment;

import java.util.List;

public class NewsFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    public NewsFragmentAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    /**
     * Swaps in a new page list. When channels changed, every attached fragment in the manager is
     * removed and the removal runs at once; a detached page stays and is found again only by its
     * own channel (getItemId). An exception is printed, and it can leave the old list in place.
     */
    public void updateFragments(List<Fragment> fragments, CacheStore userSession){
        try {
            List<Fragment> list = fragmentManager.getFragments();
            if (list != null && userSession.isChannelChange()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (Fragment fragment : list) {
                    transaction.remove(fragment);

                }
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            this.fragments=fragments;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /** Keys each page by its channel, so a reordered channel never finds the page of its old slot. */
    @Override
    public long getItemId(int position) {
        return fragments.get(position).getArguments().getString("class_id").hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every page rebuild on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every supplied page must be a NewsFragment, or this cast throws.
        return (NewsFragment) super.instantiateItem(container,position);
    }
}
