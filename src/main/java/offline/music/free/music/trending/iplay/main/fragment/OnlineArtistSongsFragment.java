/*
 * Shows one online artist's songs in a list that grows page by page. onCreate reads the artist
 * from the "DATA" argument and builds an ArtistMusicPresenter with it. initView starts the first
 * loadMusic call, and each load-more request calls loadMusic again; results come back through
 * showMusic, which appends rows or ends paging, and through showError and hideLoading. A tapped
 * row or the play bar passes its position and the loaded list to presenter.onMusicChanged.
 * playMusic sends a song either to the web player or to the bound playService. The download button
 * goes through a storage permission check, and onSettingsChanged opens a batch picker with the
 * loaded songs.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BasePlayerFragment;
import android.support.v7.widget.DividerItemDecoration;
import offline.music.free.music.trending.iplay.base.recyclerview.SimpleLoadMoreView;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.OnlineArtist;
import offline.music.free.music.trending.iplay.databinding.FragmentOnlineArtistSongsBinding;
import offline.music.free.music.trending.iplay.main.presenter.ArtistMusicContract;
import offline.music.free.music.trending.iplay.main.presenter.ArtistMusicPresenter;
import offline.music.free.music.trending.iplay.main.adapter.LocalMusicAdapter;
import offline.music.free.music.trending.iplay.like.fragment.LikeAllFragment;
import offline.music.free.music.trending.iplay.playlist.PlayListLoader;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PermissionUtils;

public class OnlineArtistSongsFragment extends BasePlayerFragment<FragmentOnlineArtistSongsBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, ArtistMusicContract.View2 {
    private OnlineArtist artist;
    private LocalMusicAdapter adapter;
    private ArtistMusicPresenter presenter;
    private Music currentSong;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist_songs;
    }

    /**
     * The artist is stored under "DATA", the same key onCreate reads back, so it survives a
     * recreated fragment through its arguments.
     */
    public static OnlineArtistSongsFragment newInstance(OnlineArtist artist) {
        OnlineArtistSongsFragment fragment = new OnlineArtistSongsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", artist);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            artist = (OnlineArtist) arguments.getParcelable("DATA");
        }
        // The presenter is built even when no artist argument was found, in which case it gets
        // null.
        presenter = new ArtistMusicPresenter(this, artist);
    }

    @Override
    protected void initView() {
        initFab();
        initRecycler();
        binding.loadingState.progressBar.setVisibility(View.VISIBLE);
        binding.emptyState.container.setVisibility(View.GONE);

        presenter.loadMusic();
    }

    @Override
    protected void onPlayServiceConnected() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floating_download:
                // Permission handling is passed to OnlineArtistSongsPermissions, and the system's
                // answer comes back through onRequestPermissionsResult below.
                OnlineArtistSongsPermissions.requestDownloadPermission(this);
                break;
            case R.id.floating_bar:
                // The play bar always starts from the first row, and playSong does nothing when
                // that row has no item.
                playSong(0);
                break;
            default:
                break;
        }
    }

    public void onLoadMoreRequested() {
        // Further pages use the same loadMusic call as the first, and showMusic appends what comes
        // back.
        presenter.loadMusic();
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // i is an adapter position, and a null item ends the tap without playing.
        Music music = this.adapter.getItem(i);
        if (music == null) {
            return;
        }
        playSong(i);
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void refreshIfNeeded() {
        if (currentSong == null) {
            return;
        }
    }

    public void requestStoragePermission() {
        // A dialog built from the storage message is shown first, and the Runnable then starts the
        // actual permission request again through OnlineArtistSongsPermissions.
        PermissionUtils.requestPermissionWithCallback(getActivity(), R.string.permission_dialog_storage_content, new Runnable() {
            public void run() {
                OnlineArtistSongsPermissions.requestStoragePermission(OnlineArtistSongsFragment.this);
            }
        });
    }

    public void showPermissionRationale() {
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are forwarded so OnlineArtistSongsPermissions can
        // match them to the request it made.
        OnlineArtistSongsPermissions.onOnlineArtistPermissionResult(this, requestCode, grantResults);
    }

    public void onResult(ArtistMusicContract.Presenter presenter2) {
    }

    public void onSettingsChanged() {
        // The download button: the loaded songs go to the batch download picker.
        if (adapter != null && adapter.getData().size() > 0) {
            // The songs are copied into a new ArrayList, so the picker gets its own list rather
            // than the adapter's backing list.
            start(LikeAllFragment.newInstance(new ArrayList<>(adapter.getData())));
        }
    }

    @Override
    public void playMusic(PlayListLoader loader, List<Music> musics, int index) {
        // As on the other lists: songs the in-app player cannot take go to the web player.
        if (!MusicUtils.canPlayInApp(musics.get(index))) {
            Navigator.openWebPlayer(getActivity(), index, musics);
        } else if (playService != null) {
            playService.play(loader, musics, index);
        }
    }

    public void showMusic(List<Music> musicList) {
        // A null or empty page ends paging through loadMoreEnd, so no further load-more requests
        // fire.
        if (musicList == null || musicList.size() <= 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(musicList);
            // loadMoreComplete is called only when a load-more was in progress, so the first page
            // does not change the footer state.
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        }
    }

    public void showError() {
        // An error during the first load changes nothing here, and hideLoading then decides
        // whether the empty state appears.
        if (this.adapter.isLoading()) {
            this.adapter.loadMoreFail();
        }
    }

    public void hideLoading() {
        setEmptyVisible(this.adapter.getItemCount() <= 0);
        binding.loadingState.progressBar.setVisibility(View.GONE);
    }

    private void initFab() {
        binding.floatingBar.setOnClickListener(this);
        binding.floatingDownload.setOnClickListener(this);
        // The download controls are shown only when AppPrefs.isDownloadEnabled returns true.
        if (AppPrefs.isDownloadEnabled()) {
            binding.downloadContainer.setVisibility(View.VISIBLE);
        } else {
            binding.downloadContainer.setVisibility(View.GONE);
        }
    }

    private void initRecycler() {
        adapter = new LocalMusicAdapter(R.layout.local_music_item);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // The load-more callback is bound to this recycler view, and SimpleLoadMoreView draws the
        // footer while the next page loads.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 1 is the vertical orientation constant of DividerItemDecoration, so a divider is drawn
        // between rows.
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
    }

    private void playSong(int position) {
        if (playService != null) {
            if (adapter.getItem(position) == null) {
                return;
            }
            // The presenter gets the whole loaded list along with the position, so playback can go
            // on through the rest of the list. Nothing happens while playService is null.
            presenter.onMusicChanged(position, adapter.getData());
        }
    }

    private void setEmptyVisible(boolean visible) {
        binding.emptyState.container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
