/*
 * Shows top-song search results in a list with a header that stays hidden until the first results
 * arrive, and turns taps into playback, favorites, downloads and a per-song menu. A presenter
 * handed in through onResult loads the banner in initView and returns songs through showMusics.
 * Tapping a row plays it in the bound play service or opens the web player. The like icon stores
 * the song in pendingMusic and goes through TopSongsPermissions, which calls back into showError
 * to download it. EventBus events, play starts and StateObservable updates all redraw every row.
 */
package offline.music.free.music.trending.iplay.search.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BasePlayerFragment;
import offline.music.free.music.trending.iplay.databinding.FragmentSearchTopSongsBinding;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dialog.PopupMenuHelper;
import offline.music.free.music.trending.iplay.enums.MenuAction;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.main.fragment.PlayListSelectFragment;
import offline.music.free.music.trending.iplay.search.contract.SongListSearchContract;
import offline.music.free.music.trending.iplay.search.adapter.SearchTopSongsAdapter;
import offline.music.free.music.trending.iplay.search.event.OpenSearchEvent;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.ShareUtils;
import offline.music.free.music.trending.iplay.util.strategy.StateObservable;
import offline.music.free.music.trending.iplay.wrapper.MusicHolder;
import offline.music.free.music.trending.iplay.wrapper.PlayListStartedEvent;

import org.greenrobot.eventbus.Subscribe;

public class SearchTopSongsFragment extends BasePlayerFragment<FragmentSearchTopSongsBinding>
    implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
    Observer, SongListSearchContract.SongListSearchView {

  /**
   * Backing list given to the adapter; onItemClick passes it to the play service as the playlist.
   */
  private List<Music> songs = new ArrayList<>();
  private SearchTopSongsAdapter adapter;
  private View header;
  /**
   * Set only by onResult; initView calls loadBanner on it without a null check, so onResult must
   * run first.
   */
  private SongListSearchContract.SongListSearchPresenter presenter;
  /**
   * Song chosen for download while the storage permission is checked; showError reads it once the
   * permission is held.
   */
  private Music pendingMusic;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_search_top_songs;
  }

  @Override
  protected void initView() {
    presenter.loadBanner();

    adapter = new SearchTopSongsAdapter(R.layout.search_top_songs_item, songs);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    binding.recyclerView.setAdapter(adapter);
    header = View.inflate(getActivity(), R.layout.search_top_song_header, null);
    adapter.addHeaderView(header);
    // Hidden until showMusics, so no header shows before results arrive.
    header.setVisibility(View.GONE);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildClickListener(this);

    // Registered here and removed in onDestroy; update redraws the list on every StateObservable
    // change.
    StateObservable.getInstance().addObserver(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    StateObservable.getInstance().deleteObserver(this);
  }

  @Override
  protected void onPlayServiceConnected() {

  }

  @Override
  public void onResult(SongListSearchContract.SongListSearchPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showMusics(List<Music> music) {
    adapter.replaceData(music);
    header.setVisibility(View.VISIBLE);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // getItem takes the data position, while notifyItemChanged below needs the adapter position,
    // which counts the header: with one header, data item 2 is row 3.
    Music music = this.adapter.getItem(position);
    switch (view.getId()) {
      case R.id.iv_like:
        downloadSong(music);
        break;

      case R.id.iv_favorite:
        // Toggles the song's membership in DataStoreManager and, separately, its favorite flag
        // through MusicUtils.
        if (DataStoreManager.getInstance().containsMusic(music)) {
          DataStoreManager.getInstance().removeMusic(music);
        } else {
          DataStoreManager.getInstance().addMusic(music);
        }
        MusicUtils.toggleFavorite(music);
        this.adapter.notifyItemChanged(position + this.adapter.getHeaderLayoutCount());
        break;

      case R.id.iv_menu:
        showPopupMenu(view, music);
        break;
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Returns without any action for a position past the end of the data.
    if (this.adapter.getData().size() <= position) {
      return;
    }
    Music music = this.adapter.getData().get(position);
    if (MusicUtils.canPlayInApp(music)) {
      // Plays the tapped song within the list, then announces the start over EventBus; songs that
      // cannot play in the app open the web player at the same position instead.
      playService.setPlayList(songs, position);
      EventBus.getDefault().post(new PlayListStartedEvent());
    } else {
      Navigator.openWebPlayer(getActivity(), position, this.adapter.getData());
    }
  }

  @Subscribe public void onEvent(final MusicHolder musicWrapper) {
    // The null check covers events delivered before initView has built the adapter.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override public void onPlayStart() {
    super.onPlayStart();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Remembers the song, then lets TopSongsPermissions either download at once or ask for storage
   * access.
   */
  private void downloadSong(Music music) {
    pendingMusic = music;
    TopSongsPermissions.requestStoragePermission(this);
  }

  /**
   * Starts the download of pendingMusic through MusicDownloadEngine; TopSongsPermissions calls it
   * once storage access is held.
   */
  public void showError() {
    if (pendingMusic == null) {
      return;
    }
    MusicDownloadEngine.getInstance().startDownload(getActivity(), pendingMusic);
  }

  /**
   * Called by TopSongsPermissions when the permission was refused but may still be asked for;
   * hands the storage-permission text and a Runnable that repeats the request to PermissionUtils.
   */
  public void onStoragePermissionGranted() {
    PermissionUtils.requestPermissionWithCallback(getActivity(),
        R.string.permission_dialog_storage_content, new Runnable() {
          @Override
          public void run() {
            TopSongsPermissions.requestStoragePermission(SearchTopSongsFragment.this);
          }
        });
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Forwards every result; TopSongsPermissions ignores request codes other than 14.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    TopSongsPermissions.onPermissionResult(this, requestCode, grantResults);
  }

  /**
   * Called when the permission was refused and Android allows no further rationale.
   */
  public void onStoragePermissionDenied() {
    PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
  }

  public void showPopupMenu(View anchorView, final Music music) {
    PopupMenu popup = PopupMenuHelper.createPopupMenu(getActivity(), anchorView);
    Menu menu = popup.getMenu();
    // Play next is offered only for songs the app can play itself; the playlist and share entries
    // are always added.
    if (MusicUtils.canPlayInApp(music)) {
      menu.add(MenuAction.PLAY_NEXT.titleId).setIcon(MenuAction.PLAY_NEXT.iconId)
          .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
              playService.enqueueAfterCurrent(music);
              return false;
            }
          });
    }
    menu.add(MenuAction.ADD_PLAY_LIST.titleId).setIcon(MenuAction.ADD_PLAY_LIST.iconId)
        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem menuItem) {
            addToPlaylist(music);
            return false;
          }
        });
    menu.add(MenuAction.SHARE.titleId).setIcon(MenuAction.SHARE.iconId)
        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem menuItem) {
            ShareUtils.share(getActivity(),
                getString(R.string.app_share_content,
                    "https://app.appsflyer.com/YOUR_APP_ID?pid=inappshare"));
            return false;
          }
        });
    popup.show();
  }

  public void addToPlaylist(Music music) {
    Navigator.showFragment(getActivity(), PlayListSelectFragment.class,
        PlayListSelectFragment.newInstance(music));
  }

  @Subscribe public void onEvent(OpenSearchEvent event) {
    Navigator.showFragment(getActivity(), SearchFragment.class, null);
  }

  /**
   * Redraws every row for any StateObservable notification once the adapter exists; the data
   * argument is ignored.
   */
  @Override public void update(Observable observable, Object o) {
    if (observable != null
        && observable instanceof StateObservable
        && adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }
}
