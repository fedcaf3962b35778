/*
 * Hosts two search result tabs, tracks and playlists, in a view pager, for YouTube or SoundCloud
 * according to the argument flag. For each tab it reuses the child fragment already held by the
 * child fragment manager, or creates a new one. It then constructs a presenter for that fragment
 * with the searcher matching the source. The tabs and pager adapter are built once per instance.
 */
package offline.music.free.music.trending.iplay.search.fragment;

import android.os.Bundle;

import java.util.ArrayList;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.SearchResultBinding;
import offline.music.free.music.trending.iplay.search.interactor.impl.SoundCloudMusicSearcher;
import offline.music.free.music.trending.iplay.search.interactor.impl.SoundCloudPlaylistSearcher;
import offline.music.free.music.trending.iplay.search.interactor.impl.YouTubeMusicSearcher;
import offline.music.free.music.trending.iplay.search.interactor.impl.YouTubePlaylistSearcher;
import offline.music.free.music.trending.iplay.search.model.TitledFragment;
import offline.music.free.music.trending.iplay.search.presenter.LocalSearchPresenter;
import offline.music.free.music.trending.iplay.search.presenter.OnlinePlaylistPresenter;
import offline.music.free.music.trending.iplay.search.adapter.SearchPagerAdapter;

public class SearchResultFragment extends BaseFragment<SearchResultBinding> {

    private ArrayList<TitledFragment> tabs;
    protected boolean isYouTube;

    /**
     * The flag goes into the arguments so it survives recreation; initView reads it back.
     */
    public static SearchResultFragment newInstance(boolean isYouTube) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_YOUTUBE", isYouTube);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }


    @Override
    protected void initView() {
        if(getArguments() != null){
            isYouTube = getArguments().getBoolean("KEY_IS_YOUTUBE");
        }
        // The null check builds the tabs only once per instance.
        if (tabs == null) {
            tabs = new ArrayList<>();
            // After recreation the restored child is reused instead of creating a duplicate, and
            // it still gets a new presenter below.
            SearchMusicResultFragment musicResultFragment = findChildFragment(SearchMusicResultFragment.class);
            if (musicResultFragment == null) {
                musicResultFragment = SearchMusicResultFragment.newInstance(isYouTube);
            }
            if (isYouTube) {
                // The presenter is not kept in a field here; it is constructed with the fragment
                // as its view.
                new LocalSearchPresenter(new YouTubeMusicSearcher(), musicResultFragment);
            } else {
                new LocalSearchPresenter(new SoundCloudMusicSearcher(), musicResultFragment);
            }

            SearchPlayListResultFragment playListResultFragment = findChildFragment(SearchPlayListResultFragment.class);
            if (playListResultFragment == null) {
                playListResultFragment = SearchPlayListResultFragment.newInstance(isYouTube);
            }
            if (isYouTube) {
                new OnlinePlaylistPresenter(new YouTubePlaylistSearcher(), playListResultFragment);
            } else {
                new OnlinePlaylistPresenter(new SoundCloudPlaylistSearcher(), playListResultFragment);
            }
            // Tab order is fixed: tracks first, playlists second, with titles taken from string
            // resources.
            tabs.add(new TitledFragment(getString(R.string.play_list_tab_local), musicResultFragment));
            tabs.add(new TitledFragment(getString(R.string.play_list), playListResultFragment));
            SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), tabs);
            binding.viewPager.setAdapter(pagerAdapter);
            // The tab strip is bound only after the pager has its adapter.
            binding.tabLayout.setViewPager(binding.viewPager);
        }
    }
}
