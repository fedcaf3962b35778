/*
 * Shows the search landing screen: a tappable search bar that opens SearchFragment and a
 * two-column grid of browse categories. The grid is filled from a HomeContent event on the event
 * bus. The presenter received in onResult turns the event's online types and genre type into
 * SearchParams items, which replace the adapter data. Each item is in one of three states, and a
 * tap routes to the list or playlist screen for that state. An OpenSearchEvent also opens the
 * search screen.
 */
package offline.music.free.music.trending.iplay.search.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.android.business.analytics.AnalyticsHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.SearchRecommendBinding;
import offline.music.free.music.trending.iplay.data.GenresFirstType;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.search.contract.GenreSearchContract;
import offline.music.free.music.trending.iplay.search.adapter.SearchRecommendAdapter;
import offline.music.free.music.trending.iplay.search.event.OpenSearchEvent;
import offline.music.free.music.trending.iplay.search.model.SearchParams;
import offline.music.free.music.trending.iplay.widget.GridSpacingItemDecoration;
import offline.music.free.music.trending.iplay.wrapper.HomeContent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchRecommendFragment extends BaseFragment<SearchRecommendBinding> implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, GenreSearchContract.GenreSearchView {

    private SearchRecommendAdapter adapter;
    private List<SearchParams> genres = new ArrayList<>();
    private GenreSearchContract.GenreSearchPresenter presenter;

    @Override
    protected void initView() {
        // Setup runs only while the adapter is null, so once per fragment instance.
        if (adapter == null) {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // The decoration uses the same span count, 2, as the layout manager, with 16 dp of
            // spacing converted to pixels.
            binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtil.dpToPx(16.0F), true));
            // The genres list is only the initial data; updates replace the adapter's data
            // wholesale.
            adapter = new SearchRecommendAdapter(R.layout.search_recommend_item, genres);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            binding.searchRecommendTopEditBg.setOnClickListener(this);
        }
    }

    /**
     * Delivered on the main thread because it replaces adapter data. It needs initView and
     * onResult to have run, since it uses both the adapter and the presenter unchecked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeContent content) {
        updateGenres(content.getOnlineTypes(), content.getGenresType());
    }

    private void updateGenres(List<OnlineFirstType> onlineFirstTypes, GenresFirstType genresType) {
        // Whatever buildItems returns replaces the whole grid; nothing is merged with earlier
        // items.
        adapter.replaceData(presenter.buildItems(onlineFirstTypes, genresType));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_recommend;
    }

    @Override
    public void onResult(GenreSearchContract.GenreSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Logs an analytics event for every category tap, before routing.
        AnalyticsHelper.logEvent(getActivity(), "搜索分类");
        SearchParams searchParams = (SearchParams) adapter.getData().get(position);
        // States are checked in the order one, two, three; an item matching none of them does
        // nothing.
        if (searchParams.isStateOne()) {
            Navigator.openOnlineSecondList(getActivity(), searchParams.getFirstType());
        } else if (searchParams.isStateTwo()) {
            OnlineSecondType second = searchParams.getSecondType();
            // With exactly one playlist, it is opened directly, using the category's cover for
            // display. With more than one, the expanded list opens. With zero, nothing happens.
            if (second.getPlayLists().size() == 1) {
                PlayListData playListData = second.getPlayLists().get(0);
                playListData.setDisPlayCover(second.getCover());
                Navigator.openPlayList(getActivity(), playListData);
            } else if (second.getPlayLists().size() > 1) {
                Navigator.openOnlineSecondExpandList(binding.getRoot().getContext(), second);
            }
        } else if (searchParams.isStateThree()) {
            Navigator.openGenresSecondExpandList(getActivity(), searchParams.getGenresFirst());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_recommend_top_edit_bg) {
            Navigator.showFragment(getActivity(), SearchFragment.class, null);
        }
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(OpenSearchEvent event) {
        Navigator.showFragment(getActivity(), SearchFragment.class, null);
    }
}
