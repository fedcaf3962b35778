/*
 * Shows the online home feed: initView creates a HomePresenter, binds a multi-type
 * OnlineMusicAdapter to the RecyclerView and asks the presenter to load, and the presenter answers
 * through showContent or showError. Row adapters nested in the feed route their clicks to this
 * fragment's item listeners, which play a track list, a whole online list or a video list through
 * the inherited playService, or open a web player. Whether a list is already playing is decided by
 * comparing its id with AppPrefs.getPlayingListId(). StateObservable updates, EventBus events and
 * playback callbacks all end in redrawing the adapter, and the start/stop banner events switch the
 * presenter's auto refresh, which calls back into onAutoRefresh.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BasePlayerFragment;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.databinding.RecyclerEmptyBinding;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.dialog.PopupMenuHelper;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.main.adapter.OnlineArtistAdapter;
import offline.music.free.music.trending.iplay.main.adapter.OnlineCommonItemAdapter;
import offline.music.free.music.trending.iplay.main.adapter.OnlineDailyItemAdapter;
import offline.music.free.music.trending.iplay.main.adapter.OnlineMusicAdapter;
import offline.music.free.music.trending.iplay.main.adapter.RecommendationItemAdapter;
import offline.music.free.music.trending.iplay.main.presenter.HomeContract;
import offline.music.free.music.trending.iplay.main.presenter.HomePresenter;
import offline.music.free.music.trending.iplay.enums.MenuAction;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.playlist.CustomVideoLoader;
import offline.music.free.music.trending.iplay.playlist.PlayListLoader;
import offline.music.free.music.trending.iplay.playlist.PlayListLoaderFactory;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.ShareUtils;
import offline.music.free.music.trending.iplay.util.TextHelper;
import offline.music.free.music.trending.iplay.util.strategy.StateObservable;
import offline.music.free.music.trending.iplay.wrapper.OnlineDataLoadedEvent;
import offline.music.free.music.trending.iplay.wrapper.OnlineMusicPlayEvent;
import offline.music.free.music.trending.iplay.widget.FloatLikeView;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * 桌面Fragment
 */

public class HomeFragment extends BasePlayerFragment<RecyclerEmptyBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        Observer, HomeContract.View2 {
    /**
     * Created in initView before anything calls loadData; onDestroy cancels it.
     */
    private HomeContract.Presenter presenter;
    /**
     * Taken from the host activity, so this fragment must sit inside MainActivity or the cast in
     * initView throws.
     */
    private FloatLikeView floatLikeView;
    /**
     * Track chosen for download before the storage permission request; downloadPendingMusic reads
     * it after that request.
     */
    private Music pendingMusic;
    private OnlineMusicAdapter adapter;
    /**
     * When set, the next setUserVisibleHint call redraws the list once and clears it.
     */
    private boolean needsRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // The order matters: the presenter and the adapter must exist before showEmptyState, which
        // calls presenter.loadData and whose results go to adapter.replaceData.
        presenter = new HomePresenter(getAppContext(), this);
        binding.emptyLayout.setOnClickListener(this);
        floatLikeView = ((MainActivity) getActivity()).getLikeView();
        // Any StateObservable change reaches update(), which redraws the whole list; onDestroy
        // removes this observer so the singleton stops referencing the fragment.
        StateObservable.getInstance().addObserver(this);
        setupRecyclerView();
        showEmptyState();
    }

    @Override
    public void onResult(HomeContract.Presenter presenter) {

    }

    public void downloadPendingMusic() {
        // Starts the download of the track saved by requestMusicPermission.
        MusicDownloadEngine.getInstance().startDownload(getActivity(), pendingMusic);
    }

    public void showStorageRationale() {
        // Shows the storage explanation dialog; its confirm action asks HomePermissions to request
        // the permission again.
        PermissionUtils.requestPermissionWithCallback(getActivity(),
                R.string.permission_dialog_storage_content,
                new Runnable() {
                    @Override
                    public void run() {
                        HomePermissions.requestStoragePermission(HomeFragment.this);
                    }
                });
    }

    public void showStoragePermissionDenied() {
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to HomePermissions, which decides from the request code and grant
        // results what to do next.
        HomePermissions.onHomePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void showContent(List<MultiItemEntity> data) {
        adapter.replaceData(data);
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        // Tells other EventBus subscribers that the online feed has finished loading.
        EventBus.getDefault().post(new OnlineDataLoadedEvent());
    }

    @Override
    public void showError(String string) {
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);
        String empty = getString(R.string.play_list_online_empty);
        String replace = getString(R.string.play_list_online_empty_replace);
        binding.emptyText.setText(TextHelper.highlight(empty, replace,
                DisplayUtil.dpToPx(14.0F),
                ContextCompat.getColor(getAppContext(), R.color.colorPrimary),
                34));
    }

    @Override
    public void onAutoRefresh() {
        if (adapter != null) {
            // Runs on each presenter auto-refresh tick, which the START/STOP banner timer events
            // switch on and off.
            adapter.advanceCarousels();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is cleared before the redraw, so one pending refresh produces one redraw
        // whether the fragment became visible or hidden.
        if (needsRefresh) {
            needsRefresh = false;
            if (!isDetached()) {
                // Posting to the root view delays the redraw until the current UI pass is done;
                // the adapter is checked again because it runs later.
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    protected void onPlayServiceConnected() {
        // Play state icons can only be shown correctly once playService is bound.
        if (adapter != null)
            adapter.refreshPlayingState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StateObservable.getInstance().deleteObserver(this);
        if (presenter != null)
            presenter.onCancel();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only daily track rows respond to a plain item click, and only after the play service is
        // bound.
        if (adapter instanceof OnlineDailyItemAdapter && playService != null) {
            OnlineDailyItemAdapter dailyItemAdapter = (OnlineDailyItemAdapter) adapter;
            Music m = dailyItemAdapter.getData().get(position);
            // A playable track starts in-app playback of the whole daily list from the tapped
            // position; otherwise the same list and position go to the web player.
            if (MusicUtils.canPlayInApp(m)) {
                playService.play(null, dailyItemAdapter.getData(), position);
                EventBus.getDefault().post(new OnlineMusicPlayEvent());
            } else {
                Navigator.openWebPlayer(getActivity(), position, dailyItemAdapter.getData());
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        // Every nested row adapter shares this listener, so the adapter's class decides which list
        // was tapped.
        if (adapter instanceof OnlineCommonItemAdapter) {
            OnlineSecondType onlineSecondType = ((OnlineCommonItemAdapter) adapter).getData().get(position);
            // Only the first play list of the tapped group is played, as video when the group is a
            // video type.
            playOnlineList(view, onlineSecondType.getPlayLists().get(0), onlineSecondType.isVideoType());
        } else if (adapter instanceof RecommendationItemAdapter) {
            playOnlineList(view, (PlayListData) ((RecommendationItemAdapter) adapter).getData().get(position), false);
        } else if (adapter instanceof OnlineArtistAdapter) {
            playOnlineList(view, ((OnlineArtistAdapter) adapter).getData().get(position), false);
        } else if (adapter instanceof OnlineDailyItemAdapter) {
            final OnlineDailyItemAdapter dailyItemAdapter = (OnlineDailyItemAdapter) adapter;
            if (view.getId() == R.id.iv_down) {
                // The download button and the like button are tested separately, so a tap on the
                // download button also goes on to the like, more and play-all checks below.
                requestMusicPermission(dailyItemAdapter.getData().get(position));
            }
            if (view.getId() == R.id.iv_like) {
              Music music = dailyItemAdapter.getData().get(position);
              // Toggles the track in the data store: stored tracks are removed and others are
              // added, then the favourite flag is toggled as well.
              if(DataStoreManager.getInstance().containsMusic(music)){
                  DataStoreManager.getInstance().removeMusic(music);
              }else {

                  DataStoreManager.getInstance().addMusic(music);
              }
              MusicUtils.toggleFavorite(music);
          }
          else if (view.getId() == R.id.iv_more) {
                showMusicMenu(view, dailyItemAdapter.getData().get(position));
            } else if (view.getId() == R.id.iv_play_all) {
                if (playService == null) {
                    return;
                }
                // A selected play-all button means this list is shown as playing, so a tap pauses
                // it.
                if (view.isSelected()) {
                    pausePlayback();
                } else {
                    String playingListId = AppPrefs.getPlayingListId();
                    List<Music> datas = dailyItemAdapter.getData();
                    // An empty list yields null here. For example, if the saved playing list id is
                    // "A" and the first track's list id is also "A", this list is already loaded,
                    // so playback resumes instead of restarting.
                    if (TextUtils.equals(playingListId, (datas.size() > 0 ? datas.get(0).getPlayingListId() : null))) {
                        // While the floating player is busy, the tap pauses instead of resuming.
                        if (FloatPlayerManager.getInstance().isBusy()) {
                            pausePlayback();
                        } else {
                            playService.resume();
                        }
                    } else {
                        // Starts a different list from the tapped position, using the adapter's
                        // loader, then redraws the play icons.
                        playService.play(dailyItemAdapter.getPlayListLoader(), dailyItemAdapter.getData(), position);
                        refreshPlayState();
                    }
                }
            }
        }
    }

    @Override
    public void onMusicChanged(Music music) {
        // Each playback callback calls the base handler first and then redraws the play icons.
        super.onMusicChanged(music);
        refreshPlayState();
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        refreshPlayState();
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        refreshPlayState();
    }

    @Override
    public void onMusicRemoved() {
        super.onMusicRemoved();
        refreshPlayState();
    }

    @Override
    @Subscribe
    public void onEvent(String event) {
        // Banner timer commands come in as plain strings; they are ignored until the fragment is
        // added and has a presenter.
        if (isAdded() && presenter != null) {
            if (event == null) {
                return;
            }
            // 65535 is the largest char value and matches no case, so any other string reaches
            // default. The hash checks only narrow the choice; equals confirms the exact string.
            char c = 65535;
            int hashCode = event.hashCode();
            if (hashCode != -677598463) {
                if (hashCode == -208808127 && event.equals("START_ONLINE_BANNER_TIMER")) {
                    c = 0;
                }
            } else if (event.equals("STOP_ONLINE_BANNER_TIMER")) {
                c = 1;
            }
            switch (c) {
                case 0:
                    presenter.startAutoRefresh();
                    return;
                case 1:
                    presenter.stopAutoRefresh();
                    return;
                default:
                    return;
            }
        }
    }

    @Subscribe
    public void onEvent(DbChangedSubscriber subscriber) {
        if (adapter == null) {
            return;
        }
        // Only favourite changes matter here; refreshing the daily songs updates their like icons.
        if (TextUtils.equals(subscriber.getEventName(), "MUSIC_FAVORITE_EVENT")) {
            adapter.refreshDailySongs();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty layout after an error starts a new load.
        if (v.getId() == R.id.empty_layout) {
            showEmptyState();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o != null && o instanceof StateObservable && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showMusicMenu(View view, Music music) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), view);
        Menu menu = popupMenu.getMenu();
        // "Play next" is offered only for tracks that can play in the app; add-to-playlist and
        // share are always offered.
        if (MusicUtils.canPlayInApp(music)) {
            menu.add(MenuAction.PLAY_NEXT.titleId).setIcon(MenuAction.PLAY_NEXT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (playService != null) {
                                playService.playNext(music);
                            }
                            // Returning false lets the popup menu go on with its default handling
                            // of the click.
                            return false;
                        }
                    });
        }

        menu.add(MenuAction.ADD_PLAY_LIST.titleId).setIcon(MenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Navigator.showFragment(getActivity(), PlayListSelectFragment.class,
                                PlayListSelectFragment.newInstance(music));
                        return false;
                    }
                });

        menu.add(MenuAction.SHARE.titleId).setIcon(MenuAction.SHARE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        ShareUtils.share(getActivity(),
                                getString(R.string.app_share_content,
                                        "https://app.appsflyer.com/YOUR_APP_ID?pid=inappshare"));
                        return false;
                    }
                });
        popupMenu.show();
    }

    private void requestMusicPermission(Music music) {
        // The track is remembered before the request because the permission result arrives later
        // through onRequestPermissionsResult.
        pendingMusic = music;
        HomePermissions.requestStoragePermission(this);
    }

    private void setupRecyclerView() {
        // Starts with no data; showContent fills it when the presenter returns.
        adapter = new OnlineMusicAdapter(null);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy means the list is scrolling toward later items; the floating like
                // view collapses at most once until it is expanded again.
                if (dy > 0 && floatLikeView != null && !floatLikeView.isCollapsed()) {
                    floatLikeView.collapse();
                }
            }
        });
    }

    private void showEmptyState() {
        // Starts a load rather than showing an empty view: the spinner appears and the empty
        // layout is hidden until showContent or showError runs.
        presenter.loadData();
        binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 播放或暂停在线播放列表
     */
    public void playOnlineList(View view, IOnlinePlayList onlineList, boolean needVideo) {
        // Nothing happens before the play service is bound or when the list is null.
        if (playService == null) {
            return;
        }
        if (view.isSelected()) {
            pausePlayback();
        } else {
            PlayListLoader loader = null;
            String playingListId = AppPrefs.getPlayingListId();
            if (onlineList != null) {
                // Same decision as the daily play-all button: if this list is already loaded it
                // resumes, or pauses if the floating player is busy.
                if (TextUtils.equals(playingListId, onlineList.getPlayingListId())) {
                    if (FloatPlayerManager.getInstance().isBusy()) {
                        pausePlayback();
                    } else {
                        playService.resume();
                    }
                } else {
                    // Video groups use CustomVideoLoader; other lists get the loader the factory
                    // picks for them. Playback starts at index 0, with the loader supplying the
                    // tracks.
                    if (needVideo) {
                        loader = new CustomVideoLoader(onlineList);
                    } else {
                        loader = PlayListLoaderFactory.createLoader(onlineList);
                    }
                    playService.play(loader, null, 0);
                }
            }
        }
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        if (playService != null) {
            playService.pause();
        }
    }

    private void refreshPlayState() {
        if (adapter != null) {
            adapter.refreshPlayingState();
        }
    }
}
