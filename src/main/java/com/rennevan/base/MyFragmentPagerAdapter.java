/*
 * Backs a fragment pager with a caller-supplied list of fragments and an optional list of tab
 * titles. Each overridden method first offers the call to Robust's PatchProxy and returns the
 * patched result when it reports isSupported; otherwise it reads from the held lists.
 * addFragmentList swaps in a new list and calls notifyDataSetChanged so the pager re-reads its
 * count.
 */
package com.rennevan.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Untyped list: getItem casts each element to Fragment only when that page is requested, so a
     * non-Fragment element fails with ClassCastException then, not at construction.
     */
    private List<?> mFragment;
    /**
     * Stays null with the two-argument constructor, and getPageTitle then returns an empty title;
     * when set, it needs at least as many entries as mFragment.
     */
    private List<String> mTitleList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<?> mFragment) {
        super(fm);
        this.mFragment = mFragment;
    }

    public MyFragmentPagerAdapter(FragmentManager fm, List<?> mFragment, List<String> titleList) {
        super(fm);
        this.mFragment = mFragment;
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 15, new Class[]{Integer.TYPE}, Fragment.class)).isSupported)
            return (Fragment) patch.result;
        // position must lie in [0, getCount()), since it indexes mFragment directly.
        return (Fragment) mFragment.get(position);
    }

    @Override
    public int getCount() {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16, new Class[0], Integer.TYPE)).isSupported) {
            return ((Integer) patch.result);
        }
        return mFragment.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, 17, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)).isSupported) {
            return;
        }
        // Lets FragmentPagerAdapter detach the page's fragment as usual once no patch has handled
        // the call.
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 18, new Class[]{Integer.TYPE}, CharSequence.class)).isSupported)
            return (CharSequence) patch.result;
        if (mTitleList != null) {
            return mTitleList.get(position);
        } else
            return "";
    }

    public void addFragmentList(List<?> list) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 19, new Class[]{List.class}, Void.TYPE)).isSupported) {
            return;
        }
        // clear() empties the list held until now, which may be the caller's own list. Passing
        // that same list instance here keeps its current contents.
        if (mFragment != list)
            mFragment.clear();
        mFragment = null;
        mFragment = list;
        // Makes the pager query getCount and its pages again against the list just assigned.
        notifyDataSetChanged();
    }
}
