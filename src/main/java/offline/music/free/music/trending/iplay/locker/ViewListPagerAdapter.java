/*
 * Pages a fixed list of already-built views in a ViewPager, using each View itself as its page
 * key. setViews copies the given list, and the pager adds each view to its container when the page
 * is needed and removes it when it is dropped.
 */
package offline.music.free.music.trending.iplay.locker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    /**
     * The caller's list is copied, so later changes to it do not affect the pager.
     */
    public void setViews(List<View> views) {
        this.views.clear();
        this.views.addAll(views);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by identity because instantiateItem returns the view itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A View can have only one parent, so it must be removed here before a later
        // instantiateItem adds it again.
        container.removeView(views.get(position));
    }
}
