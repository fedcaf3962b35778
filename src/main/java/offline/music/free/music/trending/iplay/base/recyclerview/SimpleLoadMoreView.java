/*
 * Supplies the load-more footer to the list library: one layout holding three child views, whose
 * ids the library uses to show exactly one of loading, failed or ended.
 */
package offline.music.free.music.trending.iplay.base.recyclerview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * The list footer shown while the next page loads, when it failed (tap to retry) and at the end.
 */
public class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
