/*
 * Shared base for the search result tabs. It builds a paging list whose adapter, search and reload
 * come from subclasses, and it routes search events from the event bus to them. A QueryState event
 * drives the SoundCloud instance and a SearchEntry event drives the YouTube instance, each passing
 * the event's enabled flag as the reset argument. Tapping the no-network image calls reload.
 */
package offline.music.free.music.trending.iplay.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.analytics.AnalyticsHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BasePlayerFragment;
import offline.music.free.music.trending.iplay.base.recyclerview.SimpleLoadMoreView;
import offline.music.free.music.trending.iplay.databinding.FragmentSearchResultBinding;
import offline.music.free.music.trending.iplay.search.bean.SearchEntry;
import offline.music.free.music.trending.iplay.search.bean.QueryState;

import org.greenrobot.eventbus.Subscribe;

public abstract class SearchResultBaseFragment extends
        BasePlayerFragment<FragmentSearchResultBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Built by createAdapter in initView and null before that, so subclasses must not use it
     * earlier.
     */
    protected BaseQuickAdapter adapter;
    /**
     * Last query, set by the subclass's search and reused by reload and paging.
     */
    protected String query;
    protected boolean isYouTube;
    protected View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_base;
    }


    @Override
    protected void initView() {
        // The flag is read before createAdapter because subclasses pick their adapter by it;
        // missing arguments leave it false, which means SoundCloud.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isYouTube = arguments.getBoolean("KEY_IS_YOUTUBE");
        }
        // Setup runs only while the adapter is null, so once per fragment instance.
        if (adapter == null) {
            adapter = createAdapter();
            adapter.bindToRecyclerView(binding.recyclerView);
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setLoadMoreView(new SimpleLoadMoreView());
            // Binding load-more to the recycler makes scrolling to the end call
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, binding.recyclerView);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemChildClickListener(this);
            adapter.setEnableLoadMore(true);
            binding.noNetwork.noNetworkImg.setOnClickListener(this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(adapter);
            // Only the SoundCloud list gets a header view.
            if (!isYouTube) {
                headerView = View.inflate(getActivity(), R.layout.search_header_sound_cloud, null);
                adapter.addHeaderView(headerView);
            }
        }
    }

    @Subscribe
    public void onSearch(QueryState query) {
        // Each instance handles only the event type for its own source and ignores the other.
        if (!isYouTube) {
            AnalyticsHelper.logEvent(getActivity(), "搜索SC");
            search(query.getEnabled(), query.getQuery());
        }
    }


    @Subscribe
    public void onSearch(SearchEntry query) {
        if (isYouTube) {
            AnalyticsHelper.logEvent(getActivity(), "搜索YT");
            search(query.getEnabled(), query.getQuery());
        }
    }

    protected abstract void search(boolean reset, String query);

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract void reload();

    @Override
    protected void onPlayServiceConnected() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.no_network_img) {
            reload();
        }
    }
}
