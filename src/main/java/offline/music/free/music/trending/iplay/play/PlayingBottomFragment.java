/*
 * A bottom-sheet dialog showing PlayService's play queue, with current-position text, tap to play,
 * per-row removal, clear-all and load-more paging. It binds to the service in onCreate. Once
 * connected, it registers itself as player listener and load callback, fills the list and enables
 * load-more when the service has more online results. Player events and list changes go through
 * updateList and updateCurrentSong, which refresh the rows and mark the current index in the
 * adapter. Listeners are removed and the service is unbound in onDestroy.
 */
package offline.music.free.music.trending.iplay.play;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sound.music.player.MusicPlayer;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseBottomDialog;
import offline.music.free.music.trending.iplay.base.recyclerview.SimpleLoadMoreView;
import offline.music.free.music.trending.iplay.databinding.PlayingBottomBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.enums.PlayMode;
import offline.music.free.music.trending.iplay.playlist.PlayListLoader;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.service.PlayServiceListener;

public class PlayingBottomFragment extends BaseBottomDialog<PlayingBottomBinding> implements
        ServiceConnection, View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        PlayListLoader.Callback, PlayServiceListener {

    private PlayService playService;
    private PlayingBottomAdapter adapter;

    public static PlayingBottomFragment newInstance() {
        return new PlayingBottomFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playing_bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until onServiceConnected runs, playService is null and the handlers below return without
        // acting.
        bindPlayService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the position text and row indicator every time the dialog resumes.
        if (playService != null) {
            updateCurrentSong(playService.getCurrentMusic());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playService != null) {
            playService.removePlayerListener(this);
            playService.removeLoadListener(this);
        }
        getContext().unbindService(this);
    }

    @Override
    public void onClick(View v) {
        // Clearing empties the service queue and closes the dialog, rather than leaving it open on
        // the empty view.
        if (v.getId() == R.id.iv_clear) {
            if (playService != null) {
                playService.clearPlayList();
            }
            dismiss();
        }
    }

    @Override
    public void initView() {
        binding.ivClear.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlayingBottomAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        // Load-more stays off while the first page does not fill the list; the empty layout
        // appears when the data list is empty.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(R.layout.layout_playing_bottom_empty);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only PlayService's local binder is accepted; any other binder leaves playService null.
        if (service instanceof PlayService.LocalBinder) {
            playService = ((PlayService.LocalBinder) service).getService();
            if (playService != null) {
                playService.addPlayerListener(this);
                playService.setCallback(this);
                List<Music> list = playService.getPlayList();
                if (list != null && list.size() > 0) {
                    updateList(list);
                }
                // Load-more is enabled only while the service reports more online results.
                adapter.setEnableLoadMore(playService.hasMoreOnline());
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onMusicChanged(Music song) {
        updateCurrentSong(song);
    }

    @Override
    public void onProgressChanged(int position) {

    }

    @Override
    public void onPlayStart() {
        if (playService != null) {
            updateCurrentSong(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlayPause() {
        if (playService != null) {
            updateCurrentSong(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlayListUpdated() {
        if (playService != null) {
            updateList(playService.getPlayList());
        }
    }

    @Override
    public void onPlayStop() {
        // dismiss can throw IllegalStateException once the host's state has been saved. That
        // exception is caught and printed, so a stop event arriving at that point does not crash.
        if (isAdded()) {
            try {
                dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPlayListCleared() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onMusicRemoved() {

    }

    @Override
    public void onRestored() {

    }

    @Override
    public void onPlayerStatusChanged(MusicPlayer player, int id, int status) {

    }

    @Override
    public void onPlayModeChanged(PlayMode mode) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (playService != null) {
            Music playing = playService.getCurrentMusic();
            Music music = this.adapter.getData().get(position);
            if (music != null && playing != null) {
                // Tapping the track that is already playing or preparing is ignored, so it does
                // not restart. Any other tap plays that index.
                if (music.equals(playing) && (playService
                        .isPlaying() || playService.isPreparing())) {
                    return;
                }
            }
            playService.playIndex(position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (playService != null) {
            // Stale positions outside the current item count are ignored. After a removal the list
            // is reloaded from the service, so row indices match the queue again.
            if (position < 0 || position >= this.adapter.getItemCount()) {
                return;
            }
            playService.removeFromQueue(this.adapter.getItem(position));
            updateList(playService.getPlayList());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (playService != null) {
            // Once no online results remain, load-more is switched off, and loadMoreEnd(true)
            // hides the end footer instead of showing it.
            if (playService.hasMoreOnline()) {
                playService.loadMore();
            } else {
                adapter.setEnableLoadMore(false);
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onStateChanged(boolean value) {
        // Runs when a service load finishes. It first ends the loading footer, then refreshes the
        // list so newly appended tracks appear.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        if (playService != null) {
            updateList(playService.getPlayList());
        }
    }

    private void bindPlayService() {
        Intent bindIntent = new Intent(getContext(), PlayService.class);
        getContext().bindService(bindIntent, this, Context.BIND_AUTO_CREATE);
    }

    private void updateList(List<Music> musics) {
        adapter.replaceData(musics);
        adapter.notifyDataSetChanged();
        // A list change can move the current index, so the position text and indicator are
        // recomputed after every replacement.
        if (playService != null) {
            updateCurrentSong(playService.getCurrentMusic());
        }
    }

    private void updateCurrentSong(Music song) {
        if (playService == null || song == null) {
            return;
        }
        // Example: index 2 in a queue of 10 shows position 3 of 10 through the format string, and
        // the adapter marks row 2, animating it only while playing or preparing.
        int selectedPosition = playService.getCurrentIndex();
        binding.tvPosition.setText(getString(
                R.string.play_list_current_position,
                selectedPosition + 1, playService.getPlayList().size()));
        adapter.setPlayingState(selectedPosition,
                playService.isPlaying() || playService.isPreparing());
        adapter.notifyDataSetChanged();
    }

}
