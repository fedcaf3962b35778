/*
 * Shows the liked songs in a list and drives their downloads: a row tap retries one song, the
 * download button toggles the whole engine, and each song is dropped from the list once its
 * download completes. Download callbacks from MusicDownloadEngine and DownloadCenter are forwarded
 * to the visible row holder. List refreshes are batched through a delayed handler message. The
 * adapter's data list is the state shared by the click handlers, download callbacks and refresh
 * code. The fragment also shows a YouTube import banner, and tapping it runs an account-permission
 * flow through LikingMusicPermissions with request code 5.
 */
package offline.music.free.music.trending.iplay.like.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import com.android.common.log.Logger;
import com.android.business.subscriber.BaseSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import offline.music.free.music.trending.iplay.like.engine.DownloadCenter;
import offline.music.free.music.trending.iplay.like.engine.DownloadStateListener;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BasePlayerFragment;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.DaoSession;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.Downloadable;
import offline.music.free.music.trending.iplay.databinding.LikingMusicBinding;
import offline.music.free.music.trending.iplay.dialog.PopupMenuHelper;
import offline.music.free.music.trending.iplay.enums.MenuAction;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.like.adapter.LikingAdapter;
import offline.music.free.music.trending.iplay.like.engine.BaseDownloadManager;
import offline.music.free.music.trending.iplay.like.engine.DownloadListener;
import offline.music.free.music.trending.iplay.like.engine.LikeEngineListener;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.like.holder.LikingMusicHolder;
import offline.music.free.music.trending.iplay.like.impl.LikeRepository;
import offline.music.free.music.trending.iplay.main.fragment.PlayListSelectFragment;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.NetworkUtils;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.wrapper.MusicHolder;
import offline.music.free.music.trending.iplay.wrapper.PlayListChangedEvent;
import offline.music.free.music.trending.iplay.k.youtube.YouTubeImporter;

import org.greenrobot.eventbus.Subscribe;

public class LikingMusicFragment extends BasePlayerFragment<LikingMusicBinding>
    implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener, LikeEngineListener, DownloadListener {

  private DaoSession daoSession;
  private LikingAdapter adapter;
  private LikeRepository repository;

  /**
   * Message 1000 is the only one acted on. It is posted only by onStopped, so every refresh goes
   * through that 100 ms coalescing.
   */
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1000) {
        refreshList();
      }
    }
  };

  /**
   * When DownloadCenter reports an empty queue, a batched refresh is scheduled so the download
   * button and rows catch up.
   */
  private DownloadStateListener downloadListener = new DownloadStateListener() {
    @Override
    public void onQueueEmpty() {
      onStopped();
    }

    @Override
    public void onQueueChanged() {
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_liking;
  }

  @Override
  protected boolean needsStatusBarPadding() {
    return true;
  }

  /**
   * The engine listener, engine observer and DownloadCenter listener registered here are the same
   * three that onDestroy removes, so the fragment stops getting callbacks after it is destroyed.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    themeEnabled = true;

    repository = new LikeRepository();
    daoSession = DataStoreManager.getInstance().getDaoSession();

    ((BaseDownloadManager) MusicDownloadEngine.getInstance()).addListener(this);
    ((BaseDownloadManager) MusicDownloadEngine.getInstance()).addObserver(this);
    DownloadCenter.getInstance().addListener(downloadListener);
  }


  @Override
  protected void initView() {
    setupViews();
    loadLikedMusic();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    MusicDownloadEngine.getInstance().removeListener(this);
    MusicDownloadEngine.getInstance().removeObserver(this);
    DownloadCenter.getInstance().removeListener(downloadListener);
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // Only a return from LikeManagerFragment (started with request code 1011) that reports result
    // 2005 reloads the list. Other results leave it as it is.
    if (requestCode == 1011
        && resultCode == 2005) {
      loadLikedMusic();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_manager:
        startForResult(LikeManagerFragment.newInstance(false), 1011);
        break;
      case R.id.iv_download:
        downloadAll();
        break;
      case R.id.youtube_import_close:
        hideYoutubeImportBanner();
        // Persisting the flag keeps setupViews from showing the banner again on later visits.
        PrefsUtils.putBoolean2("PREFS_KEY_YOUTUBE_IMPORT_LIKING_CLOSE", true);
        break;
      case R.id.youtube_import_layout:
        LikingMusicPermissions.requestAccountPermission(this);
        break;
    }
  }

  @Override
  protected View getContentView() {
    return binding.toolbar;
  }

  /**
   * The size check skips taps on positions beyond the data, such as a footer.
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (position < this.adapter.getData().size()) {
      final Music song = this.adapter.getItem(position);

      int networkType = NetworkUtils.getNetworkType(getAppContext());
      // The Wi-Fi dialog appears only when the Wi-Fi-only preference is on, the network type is 4
      // and the song is not already queued or downloading. Confirming the dialog turns the
      // preference off and performs the same retry as below.
      if (AppPrefs.isWifiDownloadOnly() && networkType == 4
          && !MusicDownloadEngine.getInstance().isQueuedOrDownloading(song)) {
        DialogUtils.showWifiTipsDialog(getActivity(),
            (dialog, which) -> {
              PrefsUtils.putBoolean2("WIFI_DOWNLOAD_ONLY", false);
              MusicDownloadEngine.getInstance().retry(song);
              // The payload 0 asks for a partial rebind of just this row rather than a full
              // redraw.
              this.adapter.notifyItemChanged(position, 0);
              binding.ivDownload
                  .setSelected(MusicDownloadEngine.getInstance().isBusy());
            }
        );
        return;
      }

      // Type 0 only shows a no-network toast. The retry below still runs, so the song is queued
      // anyway.
      if (networkType == 0) {
        Toast.makeText(getAppContext(), R.string.common_no_network, Toast.LENGTH_SHORT).show();
      }

      MusicDownloadEngine.getInstance().retry(song);
      this.adapter.notifyItemChanged(position, 0);
      binding.ivDownload.setSelected(MusicDownloadEngine.getInstance().isBusy());
    }
  }

  /**
   * Builds a popup with two entries: add to a playlist, which opens PlayListSelectFragment for the
   * song, or delete, which runs deleteLikedMusic.
   */
  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (position < this.adapter.getData().size()) {
      final Music song = (Music) adapter.getData().get(position);

      PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), view);
      Menu menu = popupMenu.getMenu();
      menu.add(MenuAction.ADD_PLAY_LIST.titleId)
          .setIcon(MenuAction.ADD_PLAY_LIST.iconId)
          .setOnMenuItemClickListener(item -> {
            Navigator.showFragment(getActivity(), PlayListSelectFragment.class,
                PlayListSelectFragment.newInstance(song));
            return false;
          });
      menu.add(MenuAction.DELETE.titleId)
          .setIcon(MenuAction.DELETE.iconId)
          .setOnMenuItemClickListener(item -> {
            deleteLikedMusic(song);
            return false;
          });
      popupMenu.show();
    }
  }

  @Override
  public void onStarted(BaseDownloadTask task) {
    // Each progress callback is applied only to a row that currently has a holder. findHolder also
    // triggers a full list rebind whenever no holder is found.
    LikingMusicHolder holder = findHolder(task);
    if (holder != null) {
      holder.onStarted(task);
    }
  }

  @Override
  public void onConnected(BaseDownloadTask task, String etag, boolean isSatisfiedRange, int soFarBytes, int totalBytes) {
    LikingMusicHolder holder = findHolder(task);
    if (holder != null) {
      holder.onConnected(task, etag, isSatisfiedRange, soFarBytes, totalBytes);
    }
  }

  @Override
  public void onProgress(BaseDownloadTask task, int progress, int totalProgress) {
    LikingMusicHolder holder = findHolder(task);
    if (holder != null) {
      holder.onProgress(task, progress, totalProgress);
    }
  }

  @Override
  public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    // Pending updates are dropped while the list scrolls. This also avoids the full
    // notifyDataSetChanged that findHolder triggers for rows without a visible holder.
    if (binding.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
      return;
    }

    LikingMusicHolder holder = findHolder(task);
    if (holder != null) {
      holder.onPending(task, soFarBytes, totalBytes);
    }
  }

  @Override
  public void onError(BaseDownloadTask task, Throwable tr) {
  }

  /**
   * A completed song is removed from this list. When its row is off screen there is no holder, so
   * the song is looked up by download id instead. A refresh is scheduled only if removeMusic
   * reports that something was removed.
   */
  @Override
  public void onCompleted(BaseDownloadTask task) {
    LikingMusicHolder holder = findHolder(task);
    Music music;
    if (holder != null) {
      holder.onCompleted(task);
      music = holder.getMusic();
    } else {
      // holder 为空时，遍历数据列表来找到对应的 music
      music = findMusic(task);
    }

    if (music == null) {
      return;
    }

    if (adapter.removeMusic(music)) {
      onStopped();
    }
  }

  @Override
  public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

  }

  // 延迟刷新，合并短时间内的多次更新
  @Override
  public void onStopped() {
    // Removing any pending message first means only the last call wins. For example, three calls
    // 30 ms apart give a single refreshList about 100 ms after the third call.
    handler.removeMessages(1000);
    handler.sendEmptyMessageDelayed(1000, 100);
  }

  /**
   * Shows a toast when the whole download queue starts. This is the counterpart of onPaused below.
   */
  @Override
  public void onStarted() {
    Toast.makeText(getAppContext(), R.string.download_start_all_tips, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onPaused() {
    Toast.makeText(getAppContext(), R.string.download_pause_all_tips, Toast.LENGTH_SHORT).show();
  }

  /**
   * Adding or removing engine items changes which rows show as queued, so both cases schedule the
   * same batched refresh.
   */
  @Override
  public void onItemAdded(Downloadable item) {
    onStopped();
  }

  @Override
  public void onItemRemoved(Downloadable item) {
    onStopped();
  }

  @Override
  protected void onPlayServiceConnected() {
  }

  private void refreshList() {
    // The refresh arrives up to 100 ms after it is scheduled, so the fragment may already be
    // detached by then.
    if (!isAdded()) {
      return;
    }

    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }

    // The download button's selected state mirrors whether the engine is busy. downloadAll reads
    // it back to decide whether the Wi-Fi check applies.
    binding.ivDownload.setSelected(MusicDownloadEngine.getInstance().isBusy());

    int size = adapter.getData().size();
    binding.tvSongCount
      .setText(getString(R.string.play_list_local_songs_count, size));
  }

  private void setupViews() {
    binding.toolbar
        .setNavigationOnClickListener(v -> popBack());
    binding.recyclerView
        .setLayoutManager(new LinearLayoutManager(getContext()));

    adapter = new LikingAdapter(R.layout.holder_liking);
    adapter.bindToRecyclerView(binding.recyclerView);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildClickListener(this);

    binding.tvSongCount
      .setText(getString(R.string.play_list_local_songs_count, 0));
    binding.ivDownload.setOnClickListener(this);
    binding.ivManager.setOnClickListener(this);
    binding.ivDownload
        .setSelected(MusicDownloadEngine.getInstance().isBusy());

    // The banner stays hidden once an import has succeeded or the user has closed it. Otherwise it
    // is shown, both its click targets are wired and the importer's state is reset.
    if (PrefsUtils.getBoolean2("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", false)
        || PrefsUtils.getBoolean2("PREFS_KEY_YOUTUBE_IMPORT_LIKING_CLOSE", false)) {
    } else {
      binding.youtubeImportLayout.getRoot().setVisibility(View.VISIBLE);
      binding.youtubeImportLayout.getRoot().setOnClickListener(this);
      binding.youtubeImportLayout.closeButton.setOnClickListener(this);
      binding.importPlaceholder.setVisibility(View.GONE);
      YouTubeImporter.getInstance().reset();
    }
  }

  /**
   * The repository read runs on the io scheduler and its result is delivered on the main thread. A
   * fragment detached in between is skipped.
   */
  private void loadLikedMusic() {
    if (!isAdded()) {
      return;
    }
    repository.loadLiked(false)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<List<Music>>() {
          @Override
          public void onNext(List<Music> list) {
            super.onNext(list);
            if (!isAdded()) {
              return;
            }
            // An empty result hides the header and clears the adapter's data in place, so the list
            // and the count both show zero.
            if (list.size() > 0) {
              binding.tvSongCount
                      .setText(getString(R.string.play_list_local_songs_count, list.size()));

              adapter.replaceData(list);
              adapter.notifyDataSetChanged();

              binding.headerLayout.setVisibility(View.VISIBLE);

            } else {
              binding.headerLayout.setVisibility(View.GONE);
              binding.tvSongCount
                      .setText(getString(R.string.play_list_local_songs_count, 0));
              adapter.getData().clear();
              adapter.notifyDataSetChanged();
            }
          }
        });
  }

  /**
   * The song is removed from the play service before the database update starts. The adapter, the
   * count and the EventBus post only happen once the update completes.
   */
  private void deleteLikedMusic(final Music music) {
    if (music == null) {
      return;
    }

    playService.removeMusic(music);

    repository.updateMusic(music)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new DbChangedSubscriber<Music>() {

          @Override
          public void onNext(Music music1) {
            super.onNext(music1);
            // Whatever Music the update emits is also removed from the download engine, so the
            // song is no longer queued for download.
            MusicDownloadEngine.getInstance().remove(music1);
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
            adapter.removeMusic(music);
            // The DAO session is cleared after each delete, before the list is redrawn.
            daoSession.clear();
            adapter.notifyDataSetChanged();
            binding.tvSongCount
                    .setText(getString(R.string.play_list_local_songs_count,
                            adapter.getData().size()));

            EventBus.getDefault().post(new MusicHolder(music));
          }
        });
  }

  /**
   * With an empty list the method does nothing. Otherwise it toggles the engine, starting or
   * pausing all downloads.
   */
  private void downloadAll() {
    if (adapter.getData().size() <= 0) {
      return;
    }

    int networkType = NetworkUtils.getNetworkType(getAppContext());

    // The Wi-Fi check is skipped while the button is selected, meaning the engine is busy.
    // Confirming the dialog turns the Wi-Fi-only preference off and calls downloadAll again.
    if (!binding.ivDownload.isSelected() && AppPrefs.isWifiDownloadOnly()
        && networkType == 4) {
      DialogUtils.showWifiTipsDialog(getActivity(),
          (dialog, which) -> {
            PrefsUtils.putBoolean2("WIFI_DOWNLOAD_ONLY", false);
            downloadAll();
          }
      );
      return;
    }

    if (networkType == 0) {
      Toast.makeText(getAppContext(), R.string.common_no_network,
          Toast.LENGTH_SHORT).show();
    }

    MusicDownloadEngine.getInstance().toggle();
  }

  /**
   * Finds the row by taking the Music stored in the task's download_music_id tag and looking up
   * its adapter position. Any exception during the lookup is logged and treated as no holder.
   */
  private LikingMusicHolder findHolder(BaseDownloadTask task) {
    if (task == null) {
      return null;
    }

    LikingMusicHolder holder = null;
    Object tag = task.getTag(R.id.download_music_id);
    if (tag != null && tag instanceof Music) {
      Music music = (Music) tag;
      List<Music> list = adapter.getData();
      int position;
      try {
        position = list.indexOf(music);
        RecyclerView.ViewHolder holder2 = binding.recyclerView
                .findViewHolderForAdapterPosition(position);
        if (holder2 != null && holder2 instanceof LikingMusicHolder) {
          holder = (LikingMusicHolder) holder2;
        }
      } catch (Exception e) {
        Logger.log("TAG", "getCurrentHolder:" + e.toString());
      }
    }

    // With no visible holder, a full rebind lets the row pick up the new state once it is bound
    // again.
    if (holder == null) {
      adapter.notifyDataSetChanged();
    }

    return holder;
  }

  /**
   * Fallback used by onCompleted when no row holder exists. It returns the first non-null song
   * whose download id equals the task id, or null.
   */
  private Music findMusic(BaseDownloadTask task) {

    if (task == null) {
      return null;
    }

    if (adapter == null) {
      return null;
    }

    List<Music> list = adapter.getData();
    if (list.size() <= 0) {
      return null;
    }

    for (Music m : list) {
      if (m != null) {
        int downloadId = m.getDownloadId();
        if (downloadId == 0) {
          try {
            downloadId = m.getDownloadId();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        if (downloadId == task.getId()) {
          return m;
        }
      }
    }

    return null;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every activity result is forwarded to YouTubeImporter together with this fragment.
    YouTubeImporter.getInstance().onActivityResult(requestCode, resultCode, data, this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    LikingMusicPermissions.handlePermissionResult(this, requestCode, grantResults);
  }

  /**
   * The pending flag stops a second import from starting while one is in progress. The authorized
   * flag is cleared before each new start.
   */
  public void startYoutubeImport() {
    if (!YouTubeImporter.getInstance().isPending()) {
      YouTubeImporter.getInstance().setPending(true);
      YouTubeImporter.getInstance().setAuthorized(false);
      YouTubeImporter.getInstance().startImport(this);
    }
  }

  /**
   * Reached when handlePermissionResult sees a denial with a true rationale answer. It shows the
   * account-permission dialog, and its callback runs the permission check again.
   */
  public void requestAccountPermission() {
    PermissionUtils.requestPermissionWithCallback(getActivity(), R.string.permission_dialog_account,
        () -> LikingMusicPermissions.requestAccountPermission(this)
    );
  }

  /**
   * Reached when the permission is denied and no rationale is to be shown. It shows the
   * account-permission request through the app's PermissionUtils.
   */
  public void showPermissionDenied() {
    PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_account
    );
  }

  @Subscribe
  public void onEvent(PlayListChangedEvent event) {
    hideYoutubeImportBanner();
  }

  private void hideYoutubeImportBanner() {
    binding.youtubeImportLayout.getRoot().setVisibility(View.GONE);
    binding.importPlaceholder.setVisibility(View.VISIBLE);
  }

  @Override
  public void onBindingDied(ComponentName name) {
    // do nothing
  }
}
