/*
 * Reads the entry and its title from the arguments, fills a two-column grid with the entry's
 * playlists, and shows the empty image and text when there are none. The base player fragment's
 * callbacks for connection, play start and pause all redraw the rows so the cover button follows
 * the player. A tap on the cover button chooses between pause, resume and a fresh start, depending
 * on whether this playlist is the one now playing.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BasePlayerFragment;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.databinding.GenresListBinding;
import offline.music.free.music.trending.iplay.main.adapter.OnlineSecondExpandListAdapter;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.playlist.PlayListLoaderFactory;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.Navigator;

/**
 * The playlists of one Home entry (the OnlineSecondType under "KEY_LIST_CONTENT_ACTIVITY") in a
 * two-column grid: a tap opens the playlist, its cover button plays or pauses it.
 */
public class OnlineSecondExpandListFragment extends BasePlayerFragment<GenresListBinding> implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private OnlineSecondType secondType;
    private OnlineSecondExpandListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_sencond_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is built so the base class applies the themed style.
        themeEnabled = true;
        if (getArguments() != null) {
            // Without arguments secondType stays null and the grid opens empty.
            secondType = getArguments().getParcelable("KEY_LIST_CONTENT_ACTIVITY");
        }
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        if (getArguments() != null) {
            binding.toolbar.setTitle(getArguments().getString("KEY_TITLE_CONTENT_ACTIVITY"));
        }
        // The data is already in the arguments, so no loading view is shown.
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        adapter = new OnlineSecondExpandListAdapter(secondType != null ? secondType.getPlayLists() : null);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter.bindToRecyclerView(binding.recyclerView);
        // Emptiness is read from the adapter after binding, which also covers a null list from the
        // arguments.
        boolean empty = adapter.getData().isEmpty();
        binding.emptyImage.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPlayServiceConnected() {
        refreshList();
    }

    @Override
    public void onPlayStart() {
        refreshList();
    }

    @Override
    public void onPlayPause() {
        refreshList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlayListData playList = (PlayListData) this.adapter.getItem(position);
        if (playList != null) {
            Navigator.openPlayList(getActivity(), playList);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PlayListData playList = (PlayListData) this.adapter.getItem(position);
        // Without a bound service there is nothing to control, so the tap is dropped.
        if (playService == null || playList == null) {
            return;
        }
        // A selected cover button means this playlist is playing: the tap pauses it.
        if (view.isSelected() || (TextUtils.equals(AppPrefs.getPlayingListId(), playList.getPlayingListId())
                && FloatPlayerManager.getInstance().isBusy())) {
            playService.pause();
        } else if (TextUtils.equals(AppPrefs.getPlayingListId(), playList.getPlayingListId())) {
            playService.resume();
        } else {
            // A different list starts from its first song with a fresh loader; any other playing
            // list is replaced.
            playService.play(PlayListLoaderFactory.createLoader(playList), null, 0);
        }
    }

    private void refreshList() {
        if (adapter != null) {
            // Called from player callbacks that can arrive before initView builds the adapter,
            // hence the null check.
            adapter.refreshPlayingState();
        }
    }
}
