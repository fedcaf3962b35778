/*
 * Shows one paged list of music search results, from YouTube or SoundCloud depending on a flag set
 * at creation. search and onLoadMoreRequested ask the presenter attached through onResult for
 * rows. The presenter answers through the view methods, which append or replace rows and set the
 * load-more footer, spinner, empty and no-network views. Row taps play a track or open it as a
 * YouTube video; row buttons open a menu, start a download after a storage permission flow, or
 * toggle a favorite.
 */
package offline.music.free.music.trending.iplay.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.business.analytics.AnalyticsHelper;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.event.PlayMusicEvent;
import offline.music.free.music.trending.iplay.enums.MenuAction;
import offline.music.free.music.trending.iplay.dialog.PopupMenuHelper;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.ShareUtils;
import offline.music.free.music.trending.iplay.util.strategy.StateObservable;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.main.fragment.PlayListSelectFragment;
import offline.music.free.music.trending.iplay.search.adapter.SoundCloudSearchAdapter;
import offline.music.free.music.trending.iplay.search.adapter.YoutubeSearchAdapter;
import offline.music.free.music.trending.iplay.search.contract.MusicSearchContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMusicResultFragment extends SearchResultBaseFragment
  implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
  BaseQuickAdapter.RequestLoadMoreListener, Observer, MusicSearchContract.MusicSearchView {

  private MusicSearchContract.MusicSearchPresenter presenter;
  private List<Music> musicList = new ArrayList<>();

  private Music pendingLikeMusic;

  /**
   * The flag is stored under KEY_IS_YOUTUBE in the arguments so it survives recreation;
   * createAdapter and search branch on isYouTube.
   */
  public static SearchMusicResultFragment newInstance(boolean isYouTube) {
    Bundle args = new Bundle();
    args.putBoolean("KEY_IS_YOUTUBE", isYouTube);
    SearchMusicResultFragment fragment = new SearchMusicResultFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void initView() {
    super.initView();
    // Registered here and removed in onDestroy, so update fires for StateObservable changes only
    // during that span.
    StateObservable.getInstance().addObserver(this);
  }

  @Override protected BaseQuickAdapter createAdapter() {
    if (isYouTube) {
      return new YoutubeSearchAdapter(R.layout.search_result_item, musicList);
    } else {
      return new SoundCloudSearchAdapter(R.layout.search_result_item, musicList);
    }
  }

  @Override public void search(boolean refresh, String keyword) {
    // An empty keyword is ignored and query keeps its earlier value, so reload and load-more still
    // use the last real search.
    if (TextUtils.isEmpty(keyword)) return;
    query = keyword;
    // A refresh empties the rows before asking the presenter, so old results are not shown beside
    // the new first page.
    if (refresh) {
      adapter.getData().clear();
      adapter.notifyDataSetChanged();
    }
    presenter.showResult(refresh, keyword);

    // Logs one analytics event per search, with a different event name for each source.
    if (isYouTube) {
      AnalyticsHelper.logEvent(getAppContext(), "搜索YT");
    } else {
      AnalyticsHelper.logEvent(getAppContext(), "搜索SC");
    }
  }

  @Override protected void reload() {
    // Repeats the last query from its first page.
    search(true, query);
  }

  @Override public void onLoadMoreRequested() {
    // refresh=false asks for the next page, whose rows the presenter appends through showMusics.
    presenter.showResult(false, query);
  }

  /**
   * Taps are ignored until playService is set. The row is read from the fragment's own adapter.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (playService != null) {
      hideSoftInput();
      Music music = (Music) this.adapter.getData().get(position);

      // Tracks the app can play go to playService and post PlayMusicEvent; any other track opens
      // as a YouTube video using its path.
      if (MusicUtils.canPlayInApp(music)) {
        playService.play(music);
        EventBus.getDefault().post(new PlayMusicEvent());
      } else {
        Navigator.openYoutubeVideo(getActivity(),
          music.getPath());
      }
    }
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // m is final so the menu listeners below can still use it after this method returns.
    final Music m = (Music) adapter.getData().get(position);

    switch (view.getId()) {
      case R.id.search_result_item_more:

        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), view);
        Menu menu = popupMenu.getMenu();

        // Play next is offered only for tracks the app can play; add to playlist and share are
        // always added.
        if (MusicUtils.canPlayInApp(m)) {
          menu.add(MenuAction.PLAY_NEXT.titleId)
            .setIcon(MenuAction.PLAY_NEXT.iconId)
            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
              @Override public boolean onMenuItemClick(MenuItem item) {
                playService.playNext(m);
                return false;
              }
            });
        }
        menu.add(MenuAction.ADD_PLAY_LIST.titleId)
          .setIcon(MenuAction.ADD_PLAY_LIST.iconId)
          .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
              Navigator.showFragment(getActivity(), PlayListSelectFragment.class,
                PlayListSelectFragment.newInstance(m));

              return false;
            }
          });
        menu.add(MenuAction.SHARE.titleId)
          .setIcon(MenuAction.SHARE.iconId)
          .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
              String content =
                getString(R.string.app_share_content,
                  "https://app.appsflyer.com/YOUR_APP_ID?pid=inappshare");
              ShareUtils.share(getActivity(), content);
              return false;
            }
          });
        popupMenu.show();

        break;
      case R.id.search_result_item_like:
        // The track is kept in pendingLikeMusic because the permission flow finishes later;
        // likePendingMusic reads it from there.
        pendingLikeMusic = m;
        SearchMusicPermissions.requestStoragePermission(SearchMusicResultFragment.this);
        break;
      case R.id.search_result_item_favorite:
        // Toggles the track's presence in DataStoreManager, then toggles its favorite mark, then
        // redraws every row so the icons update.
        if (DataStoreManager.getInstance().containsMusic(m)) {
          DataStoreManager.getInstance().removeMusic(m);
        } else {
          DataStoreManager.getInstance().addMusic(m);
        }
        MusicUtils.toggleFavorite(m);
        this.adapter.notifyDataSetChanged();
        break;
    }
  }

  public void likePendingMusic() {
    // With nothing pending this does nothing; pendingLikeMusic is not cleared after a download
    // starts, so a second call downloads the same track again.
    if (pendingLikeMusic == null) return;

    MusicDownloadEngine.getInstance().startDownload(getActivity(), pendingLikeMusic);
  }

  public void requestStoragePermission() {
    // Shows the storage explanation dialog; its Runnable restarts the permission request.
    PermissionUtils.requestPermissionWithCallback(getActivity(),
      R.string.permission_dialog_storage_content, new Runnable() {
        @Override public void run() {
          SearchMusicPermissions.requestStoragePermission(SearchMusicResultFragment.this);
        }
      });
  }

  public void showStoragePermissionDialog() {
    PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
    int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the result so SearchMusicPermissions can act on the granted or denied storage
    // request.
    SearchMusicPermissions.onPermissionResult(this, requestCode, grantResults);
  }

  @Override public void onResult(MusicSearchContract.MusicSearchPresenter presenter) {
    // search and onLoadMoreRequested both call presenter, so one must arrive here before either
    // runs.
    this.presenter = presenter;
  }

  @Override public void showMusics(List<Music> musicList) {
    // Appends a page below the existing rows; addMusics below replaces all rows instead.
    adapter.addData(musicList);
  }

  @Override public void addMusics(List<Music> musicList) {
    adapter.replaceData(musicList);
  }

  /**
   * These three map presenter outcomes onto the load-more footer: failed, page finished, or no
   * more pages.
   */
  @Override public void retry() {
    adapter.loadMoreFail();
  }

  @Override public void loadMore() {
    adapter.loadMoreComplete();
  }

  @Override public void clearMusics() {
    adapter.loadMoreEnd();
  }

  @Override public void setLoading(boolean isError) {
    // isError shows the no-network view; otherwise it is hidden.
    binding.noNetwork.getRoot().setVisibility(isError ? View.VISIBLE : View.GONE);
  }

  @Override public void setRefreshing(boolean refreshing) {
    binding.loadingLayout.loadingView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
  }

  @Override public void setEmptyState(boolean isEmpty) {
    binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) @SuppressWarnings("unused") public void onEvent(
    DbChangedSubscriber dbChangedEvent) {
    // Redraws all rows on the main thread after a database change.
    adapter.notifyDataSetChanged();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    StateObservable.getInstance().deleteObserver(this);
  }

  @Override public void update(Observable o, Object arg) {
    // Only StateObservable notifications redraw rows, and only once the adapter exists.
    if (o != null
      && o instanceof StateObservable
      && adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }
}
