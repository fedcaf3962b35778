/*
 * Feeds a ViewPager the fragments and tab titles held in a list of TitledFragment pages, where
 * each pager position maps straight to the list element at the same index.
 */
package offline.music.free.music.trending.iplay.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import offline.music.free.music.trending.iplay.search.model.TitledFragment;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    private List<TitledFragment> pages;

    public SearchPagerAdapter(FragmentManager fm,List<TitledFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager never asks getItem for a page, and getItem
        // has no null check of its own.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages == null ? "" : pages.get(position).title;
    }
}
