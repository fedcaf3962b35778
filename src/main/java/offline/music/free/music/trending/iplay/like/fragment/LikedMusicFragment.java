/*
 * Shows the user's liked songs under a header that reports the download queue, plus an optional
 * banner offering a YouTube import. onCreate creates the repository and registers the fragment
 * with the download engine, whose added, removed and stopped callbacks all call refreshQueueState.
 * That method shows or hides the header, sets the subtitle and starts or cancels the cover
 * animation. loadMusicData reads liked songs on an IO thread and applies them on the main thread,
 * replacing any earlier pending load. initView must build the animator before its first
 * refreshQueueState call, and onDestroy cancels the animator and unregisters from the engine.
 */
package offline.music.free.music.trending.iplay.like.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import com.android.business.subscriber.BaseSubscriber;
import org.greenrobot.eventbus.EventBus;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.Downloadable;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.wrapper.MusicHolder;
import offline.music.free.music.trending.iplay.wrapper.PlayListChangedEvent;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.k.youtube.YouTubeImporter;
import offline.music.free.music.trending.iplay.like.impl.LikeRepository;
import offline.music.free.music.trending.iplay.like.engine.BaseDownloadManager;
import offline.music.free.music.trending.iplay.like.engine.DownloadMusicRepository;
import offline.music.free.music.trending.iplay.like.engine.LikeEngineListener;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.main.fragment.BaseOfflineMusicFragment;

import org.greenrobot.eventbus.Subscribe;

public class LikedMusicFragment extends BaseOfflineMusicFragment
        implements LikeEngineListener {
    /**
     * Repeating bounce on the cover image while the engine is busy; it is built in initView and
     * only started or cancelled by refreshQueueState.
     */
    private ObjectAnimator iconAnimator;
    private LikeRepository repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This registration is paired with removeObserver in onDestroy.
        repository = new LikeRepository();
        ((BaseDownloadManager) MusicDownloadEngine.getInstance()).addObserver(this);
    }

    @Override
    protected void initView() {
        binding.headerContainer.setOnClickListener(this);
        binding.shareButton.setVisibility(View.GONE);
        // Show the YouTube import banner until an import succeeded or the user closed it
        if (!PrefsUtils.getBoolean2("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", false) && !PrefsUtils.getBoolean2(
            "PREFS_KEY_YOUTUBE_IMPORT_LIKED_CLOSE", false)) {
            // Both dividers stay hidden while the banner shows; hideImportBanner turns them back
            // on.
            binding.topDivider.setVisibility(View.GONE);
            binding.bottomDivider.setVisibility(View.GONE);
            binding.headerBinding.getRoot().setVisibility(View.VISIBLE);
            binding.headerBinding.getRoot().setOnClickListener(this);
            binding.headerBinding.closeButton.setOnClickListener(this);
            // Importer state is reset each time the banner is set up.
            YouTubeImporter.getInstance().reset();
        }
        // The animator must exist before refreshQueueState calls start or cancel on it.
        initIconAnimator();
        refreshQueueState();
        super.initView();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initView has built the animator.
        if (iconAnimator != null) {
            iconAnimator.cancel();
        }
        super.onDestroy();
        MusicDownloadEngine.getInstance().removeObserver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_manager:
                Navigator.showFragment(getActivity(), LikeManagerFragment.class,
                    LikeManagerFragment.createArguments(true));
                break;
            case R.id.download_queue:
                Navigator.showFragment(getActivity(), LikingMusicFragment.class, null);
                break;
            case R.id.youtube_import_layout:
                // Tapping the banner goes through LikedMusicPermissions with this fragment, and
                // the permission outcome comes back through onRequestPermissionsResult below.
                LikedMusicPermissions.requestAccountPermission(this);
                break;
            case R.id.youtube_import_close:
                hideImportBanner();
                // Saving the close flag keeps the banner hidden in later initView and loadMusicData
                // calls.
                PrefsUtils.putBoolean2("PREFS_KEY_YOUTUBE_IMPORT_LIKED_CLOSE", true);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Stopping the queue or changing its contents recounts the pending items and updates the
     * header.
     */
    @Override
    public void onStopped() {
        refreshQueueState();
    }

    @Override
    public void onItemAdded(Downloadable downloadable) {
        refreshQueueState();
    }

    @Override
    public void onItemRemoved(Downloadable downloadable) {
        refreshQueueState();
    }

    /**
     * Start and pause events change nothing here; only stop and membership changes refresh the
     * header.
     */
    @Override
    public void onStarted() {
    }

    @Override
    public void onPaused() {
    }

    private void initIconAnimator() {
        // Keyframes in pixels spread over 1500 ms: about 500 ms moving from -72 to 0, 500 ms
        // holding at 0, then 500 ms moving to 72. With RESTART, each repeat jumps back to -72.
        iconAnimator = ObjectAnimator.ofFloat(binding.coverImage, "translationY",
            -72.0F, 0.0F, 0.0F, 72.0F);
        iconAnimator.setRepeatMode(ObjectAnimator.RESTART);
        iconAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        iconAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Cancelling leaves the image wherever it stopped, so the offset is reset to rest
                // it in place.
                binding.coverImage.setTranslationY(0.0F);
            }
        });
        iconAnimator.setDuration(1500L);
    }

    @Override
    protected void deleteMusic(Music music) {
        if (music == null) return;

        // The song leaves the play queue before the database update runs.
        playService.removeMusic(music);
        // The update runs on an IO thread, and onNext runs on the main thread, so it can touch
        // views.
        repository.updateMusic(music)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new DbChangedSubscriber<Music>() {
                @Override
                public void onNext(Music music) {
                    super.onNext(music);
                    // Once the database write is done, the engine deletes the download, the list
                    // reloads, and a MusicHolder event tells other listeners which song changed.
                    MusicDownloadEngine.getInstance().deleteMusic(music);
                    LikedMusicFragment.this.loadMusicData();
                    EventBus.getDefault().post(new MusicHolder(music));
                }
            });
    }

    @Override
    protected void loadMusicData() {
        binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
        // Dropping the previous load stops an older, slower result from overwriting a newer list.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = repository
            .loadLiked(true)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<List<Music>>() {
                @Override
                public void onNext(List<Music> list) {
                    super.onNext(list);
                    // The title carries the count; for example, 12 liked songs puts 12 into the
                    // play-all string.
                    binding.titleText.setText(getString(R.string.play_list_play_all,
                        Integer.valueOf(list.size())));
                    // The play-all icon is disabled when the list is empty.
                    binding.iconImage.setEnabled(!list.isEmpty());

                    // A non-empty list shows the footer; an empty list shows the content layout
                    // instead.
                    if (list.size() > 0) {
                        binding.footerLayout.setVisibility(View.VISIBLE);
                        binding.contentLayout.setVisibility(View.GONE);
                    } else {
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.footerLayout.setVisibility(View.GONE);
                    }

                    adapter.replaceData(list);
                    binding.loadingLayout.loadingView.setVisibility(View.GONE);

                    // Banner margins are adjusted only when the banner can be visible, using the
                    // same two flags as initView.
                    if (!PrefsUtils.getBoolean2("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", false) &&
                        !PrefsUtils.getBoolean2("PREFS_KEY_YOUTUBE_IMPORT_LIKED_CLOSE", false)) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                            binding.headerBinding.getRoot()
                                .getLayoutParams();
                        // Side margins are always 16 dp. The top margin is 0 when songs exist and
                        // 16 dp when the list is empty.
                        int topMargin = list.size() > 0 ? 0 : DisplayUtil.dpToPx(16.0F);
                        layoutParams.setMargins(DisplayUtil.dpToPx(16.0F),
                            topMargin, DisplayUtil.dpToPx(16.0F), 0);
                        binding.headerBinding.getRoot().setLayoutParams(layoutParams);
                    }
                }
            });
        // The flag is cleared when the load is requested, before the result arrives.
        pendingRefresh = false;
    }

    @Override
    protected String getPlayListKey() {
        return DownloadMusicRepository.playingListId;
    }

    private void refreshQueueState() {
        // This count drives both header visibility and the number shown in the subtitle.
        int downloadCount = MusicDownloadEngine.getInstance().getPendingItems()
            .size();
        if (downloadCount == 0) {
            binding.headerContainer.setVisibility(View.GONE);
            binding.bottomDivider.setVisibility(View.GONE);
        } else {
            binding.headerContainer.setVisibility(View.VISIBLE);
            binding.bottomDivider.setVisibility(View.VISIBLE);
        }
        // Busy state is checked separately from the count, so a queue with items but not busy
        // shows the paused text and cancels the animation.
        if (MusicDownloadEngine.getInstance().isBusy()) {
            binding.subtitleText
                .setText(getString(R.string.downloading_music_queue_count, Integer.valueOf(downloadCount)));
            iconAnimator.start();
        } else {
            binding.subtitleText
                .setText(getString(R.string.download_pause_music_queue_count, Integer.valueOf(downloadCount)));
            iconAnimator.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is passed along so the importer can act on it once the result arrives.
        YouTubeImporter.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LikedMusicPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    public void startYoutubeImport() {
        // While an import is marked pending, further calls do nothing; each new import starts as
        // not authorized.
        if (!YouTubeImporter.getInstance().isPending()) {
            YouTubeImporter.getInstance().setPending(true);
            YouTubeImporter.getInstance().setAuthorized(false);
            YouTubeImporter.getInstance().startImport(this);
        }
    }

    public void requestAccountPermission() {
        // The runnable passed with the account rationale string asks LikedMusicPermissions for the
        // permission again.
        PermissionUtils.requestPermissionWithCallback(getActivity(), R.string.permission_dialog_account,
            new Runnable() {
                @Override
                public void run() {
                    LikedMusicPermissions.requestAccountPermission(LikedMusicFragment.this);
                }
            });
    }

    public void showAccountPermissionDenied() {
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_account);
    }

    /**
     * Any playlist change hides the banner but does not save the close flag, so initView shows it
     * again later unless one of the two flags is set.
     */
    @Subscribe
    public void onEvent(PlayListChangedEvent event) {
        hideImportBanner();
    }

    private void hideImportBanner() {
        binding.headerBinding.getRoot().setVisibility(View.GONE);
        binding.topDivider.setVisibility(View.VISIBLE);
        binding.bottomDivider.setVisibility(View.VISIBLE);
    }
}
