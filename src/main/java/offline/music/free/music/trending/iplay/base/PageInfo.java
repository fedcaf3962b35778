/*
 * Pairs a page title with its fragment for FragmentPageAdapter and FragmentStatePageAdapter.
 */
package offline.music.free.music.trending.iplay.base;

import android.support.v4.app.Fragment;

public class PageInfo {

    public String title;

    public Fragment fragment;


    public PageInfo(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

}
