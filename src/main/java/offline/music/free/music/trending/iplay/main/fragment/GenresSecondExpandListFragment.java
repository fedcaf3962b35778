/*
 * Shows the playlists of one genre in a two-column grid, loading them page by page through
 * GenresFirstPresenter.loadPlayLists and appending each page to the adapter. onCreate reads the
 * genre from the arguments and builds the presenter. initView then sets up the toolbar and grid
 * and starts the first load as a refresh. Load-more requests call the same loadData without
 * clearing. The subscriber appends pages, ends or fails the load-more footer, and finally hides
 * the spinner and picks an empty state. Playback callbacks from BasePlayerFragment redraw the
 * list. Tapping a tile opens the playlist, and tapping its child view starts, resumes or pauses
 * playback of that playlist.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BasePlayerFragment;
import offline.music.free.music.trending.iplay.base.recyclerview.SimpleLoadMoreView;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.GenresFirst;
import offline.music.free.music.trending.iplay.data.GenresPlayList;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.databinding.GenresListBinding;
import offline.music.free.music.trending.iplay.main.presenter.GenresFirstPresenter;
import offline.music.free.music.trending.iplay.main.adapter.GenresSecondExpandListAdapter;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.playlist.GenresPlayListLoader;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.NetworkUtils;

public class GenresSecondExpandListFragment extends BasePlayerFragment<GenresListBinding> implements
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Genre taken from the fragment arguments; its title becomes the toolbar title and it is the
     * presenter's source.
     */
    private GenresFirst genresFirst;
    private GenresFirstPresenter presenter;
    private GenresSecondExpandListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_sencond_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        Bundle bundle = getArguments();
        // Without arguments the fragment pops and returns, leaving genresFirst and presenter null.
        if (bundle == null) {
            pop();
            return;
        }
        genresFirst = bundle.getParcelable("KEY_LIST_CONTENT_ACTIVITY");
        presenter = new GenresFirstPresenter(genresFirst);
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.toolbar.setTitle(genresFirst.getTitle());

        // Starts with no data; rows arrive only through loadData.
        adapter = new GenresSecondExpandListAdapter(null);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Keeps load-more from firing while the loaded rows do not fill the visible page.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);

        // The first load is a refresh, so it shows the spinner and hides any previous empty state.
        loadData(true);
    }


    @Override
    protected void onPlayServiceConnected() {

    }

    @Override
    public void onMusicChanged(Music event) {

    }

    @Override
    public void onPlayStart() {
        // Start and pause both go through refreshList, which does nothing while the adapter is
        // still null.
        refreshList();
    }

    @Override
    public void onPlayPause() {
        refreshList();
    }

    @Override
    public void onPlayListCleared() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMusicRemoved() {
        super.onMusicRemoved();
        refreshList();
    }

    private void loadData(boolean isRefresh) {
        // When the presenter reports no more pages, the footer is ended. The boolean is true for 5
        // or fewer items, for example 3, and false for 6 or more, for example 12.
        if (!presenter.hasMorePages()) {
            adapter.loadMoreEnd(adapter.getItemCount() <= 5 ? true : false);
            return;
        }
        if (isRefresh) {
            // A refresh empties the adapter's data list before the request, so the new pages
            // replace rather than follow the old rows.
            adapter.getData().clear();
            binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            binding.emptyImage.setVisibility(View.GONE);
        }
        presenter.loadPlayLists().subscribe(new BaseSubscriber<ArrayList<GenresPlayList>>() {
            @Override
            public void onNext(ArrayList<GenresPlayList> genresFirstArrayList) {
                super.onNext(genresFirstArrayList);

                // A null or empty page is treated as the end of the list.
                if (genresFirstArrayList == null || genresFirstArrayList.size() <= 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(genresFirstArrayList);
                    // loadMoreComplete is only needed when this page answered a load-more request;
                    // a first load is not in the loading state.
                    if (adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                adapter.notifyDataSetChanged();
                // In RxJava, onError and onCompleted are alternative terminal calls, so onError
                // calls onCompleted itself. This lets the spinner and empty state be updated after
                // a failure too.
                onCompleted();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // If the fragment is no longer added, the views are left untouched.
                if (!isAdded()) {
                    return;
                }
                binding.loadingLayout.loadingView.setVisibility(View.GONE);
                showEmptyState(adapter.getData().isEmpty());
            }
        });
    }

    private void refreshList() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The grid's data items are handed to the navigator as IPlayList.
        Navigator.openPlayList(getActivity(), (IPlayList) this.adapter.getData().get(position));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on a tile's child view are ignored until the play service is connected.
        if (playService == null) {
            return;
        }
        GenresPlayList playList = this.adapter.getData().get(position);
        // A selected child view is taken to mean this tile is playing, so a tap pauses.
        if (view.isSelected()) {
            pausePlayback();
        } else {
            String playingPlaylistId = AppPrefs.getPlayingListId();
            if (playList != null) {
                // If this playlist is already the one recorded as playing, it is resumed, unless
                // FloatPlayerManager reports busy, in which case playback is paused instead.
                if (TextUtils.equals(playingPlaylistId, playList.getPlayingListId())) {
                    if (FloatPlayerManager.getInstance().isBusy()) {
                        pausePlayback();
                    } else {
                        playService.resume();
                    }
                } else {
                    // Otherwise a new GenresPlayListLoader for this playlist is handed to the
                    // service.
                    playService.play(new GenresPlayListLoader(playList), null, 0);
                }
            }
        }
    }

    private void pausePlayback() {
        if (playService != null) {
            playService.pause();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more passes false so the existing rows are kept and the next page is appended.
        loadData(false);
    }

    protected void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            // The empty image depends on connectivity, while the empty text is shown in both
            // cases.
            int networkType = NetworkUtils.getNetworkType(getAppContext());
            // 0: no network connection
            if (networkType == 0) {
                binding.emptyImage.setImageResource(R.drawable.ic_no_network);
            } else {
                binding.emptyImage.setImageResource(R.drawable.ic_no_songs);
            }
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        }
    }

}
