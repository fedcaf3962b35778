package offline.music.free.music.trending.iplay.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Same PageInfo-backed adapter as FragmentPageAdapter, but FragmentStatePagerAdapter destroys
 * off-screen fragments and keeps only their saved state.
 */
public class FragmentStatePageAdapter extends FragmentStatePagerAdapter {

    private List<PageInfo> fragments;


    public FragmentStatePageAdapter(FragmentManager fm, List<PageInfo> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).fragment;
    }


    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem and getPageTitle are not called on it.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).title;
    }
}
