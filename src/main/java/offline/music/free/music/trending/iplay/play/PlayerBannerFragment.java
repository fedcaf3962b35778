/*
 * Drives a player UI in a bottom sheet that morphs between a collapsed banner (a paged strip with
 * play and favorite controls and a progress bar) and an expanded player with seek bar, mode, like,
 * locker and source controls. Callbacks from the connected playService, EventBus events and
 * StateObservable notifications all feed refreshPlayerUi or direct view updates, so both layouts
 * show the same track state. The host must pass in the BottomSheetBehavior through setBottomSheet
 * and forward slide offsets and state changes. onSlideOffset then resizes the cover and
 * cross-fades the two layouts, while onBottomSheetStateChanged wires the expanded-only buttons and
 * rolls the ad modules. Each track's cover is loaded twice through Glide: once as a sized image
 * for ivCover and once as a blurred thumbnail that fades in as the expanded player's background.
 */
package offline.music.free.music.trending.iplay.play;

import android.animation.IntEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;

import java.util.Observable;
import java.util.Observer;

import com.sound.music.player.MusicPlayer;
import com.android.business.analytics.AnalyticsHelper;
import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.ads.AdManager;
import offline.music.free.music.trending.iplay.ads.base.BaseModule;
import offline.music.free.music.trending.iplay.ads.manager.ModuleManager;
import offline.music.free.music.trending.iplay.ads.manager.ModuleScheduler;
import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.BasePlayerFragment;
import offline.music.free.music.trending.iplay.databinding.PlayerBannerBinding;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dialog.PopupMenuHelper;
import offline.music.free.music.trending.iplay.enums.DisplayMode;
import offline.music.free.music.trending.iplay.enums.MenuAction;
import offline.music.free.music.trending.iplay.enums.PlayMode;
import offline.music.free.music.trending.iplay.enums.PlayerState;
import offline.music.free.music.trending.iplay.equalizer.EqualizerFragment;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.locker.LockerActivity;
import offline.music.free.music.trending.iplay.main.fragment.PlayListSelectFragment;
import offline.music.free.music.trending.iplay.timer.TimerFragment;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.BitmapFilters;
import offline.music.free.music.trending.iplay.util.BlurTransformation;
import offline.music.free.music.trending.iplay.util.CoverUrls;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.util.ShareUtils;
import offline.music.free.music.trending.iplay.util.TimeUtils;
import offline.music.free.music.trending.iplay.util.strategy.StateObservable;
import offline.music.free.music.trending.iplay.wrapper.EnabledState;
import offline.music.free.music.trending.iplay.wrapper.ExpandPlayerEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Player banner fragment
 *
 */
public class PlayerBannerFragment extends BasePlayerFragment<PlayerBannerBinding>
        implements ViewPager.OnPageChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, Observer {

    /**
     * True from the moment the user grabs playSeekBar until release. While it is set, service
     * ticks in onProgressChanged(int) are ignored so they don't pull the thumb away from the
     * finger.
     */
    private boolean isSeeking;
    /**
     * Last value written to playCurrentTime. The time label is redrawn only when progress moves at
     * least 1000 away from it, and refreshPlayerUi resets it to 0 for each track.
     */
    private int lastProgress;
    /**
     * Supplied by the host through setBottomSheet. expandBottomSheet and the play_down click
     * dereference it, so it has to be set before the banner or an ExpandPlayerEvent is used.
     */
    private BottomSheetBehavior bottomSheet;

    /**
     * Set when the YOUTUBE dialog pauses playback before opening the video. onActivityResult
     * resumes playback only when this is set, then clears it.
     */
    private boolean resumeOnReturn;

    /**
     * Base Glide options for the main cover. buildCoverOptions creates them once and then sets
     * size and placeholders on each call.
     */
    private RequestOptions bannerOptions;
    /**
     * Blurred low-resolution options for the background request, built on the first loadCover call
     * and reused after that.
     */
    private RequestOptions thumbnailOptions;
    /**
     * Pending background-cover request. loadCover cancels it before starting a new one, so a slow
     * load for an earlier track cannot replace the newer background.
     */
    private com.bumptech.glide.request.FutureTarget<Drawable> coverRequest;
    /**
     * Fade from the previous background to the latest blurred cover, installed on the player root
     * by the request listener.
     */
    private TransitionDrawable backgroundTransition;
    /**
     * Created in onPlayServiceConnected and null until then. onPlayListCleared and
     * onPlayListUpdated check it for null, while onMusicChanged relies on the service having
     * connected first.
     */
    private PlayerPagerAdapter pagerAdapter;
    /**
     * Result of the random roll in rollBackAd when the sheet expands. It is read on collapse to
     * decide whether the back interstitial module is refreshed.
     */
    private boolean backAdEnabled;

    public static PlayerBannerFragment newInstance() {
        return new PlayerBannerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the themeEnabled flag inherited from BasePlayerFragment as soon as the fragment
        // is created.
        themeEnabled = false;
    }

    @Override
    protected void initView() {
        // Starts in the collapsed look, with the banner fully shown and the full player invisible.
        // After this, onSlideOffset and onBottomSheetStateChanged set these alphas.
        binding.bannerLayout.getRoot().setAlpha(1);
        binding.playerLayout.getRoot().setAlpha(0);
        // Top padding equal to the status bar height keeps the expanded player's controls below
        // the status bar.
        binding.playerLayout.getRoot().setPadding(0, DisplayUtil.getStatusBarHeight(), 0, 0);
        binding.playerLayout.ivMode.setOnClickListener(this);
        binding.playerLayout.ivPrev.setOnClickListener(this);
        binding.playerLayout.ivPlay.setOnClickListener(this);
        binding.playerLayout.ivNext.setOnClickListener(this);
        binding.playerLayout.ivLike.setOnClickListener(this);
        binding.playerLayout.playFavorite.setOnClickListener(this);
        binding.playerLayout.playLocker.setOnClickListener(this);
        binding.playerLayout.playYoutubeLayout.setOnClickListener(this);
        binding.playerLayout.playDown.setOnClickListener(this);

        // play_more and play_playlist are not wired here. onBottomSheetStateChanged attaches their
        // listeners only while the sheet is expanded.
        binding.playFullscreen.setOnClickListener(this);
        binding.playerLayout.playSeekBar.setOnSeekBarChangeListener(this);

        binding.bannerLayout.playBannerClickView.setOnClickListener(this);
        binding.bannerLayout.ivPlayContainer.setOnClickListener(this);
        binding.bannerLayout.ivBannerFavorite.setOnClickListener(this);

        // Page changes are watched so that swiping the banner to a neighbouring page skips tracks,
        // as handled in onPageScrollStateChanged.
        binding.bannerLayout.bannerPager.addOnPageChangeListener(this);
        // Keeps up to three pages on each side of the current one alive, so neighbouring pages
        // need not be rebuilt during a swipe.
        binding.bannerLayout.bannerPager.setOffscreenPageLimit(3);
        // Posted so the margins are changed on a later pass of the main thread, once topBar's
        // layout params are in place.
        binding.topBar.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.topBar.getLayoutParams();
                // Half the status bar height is the default top offset. onEvent(EnabledState)
                // switches between this value and the full height.
                layoutParams.setMargins(0, DisplayUtil.getStatusBarHeight() / 2, 0, 0);
                binding.topBar.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams sourceParams = (ConstraintLayout.LayoutParams) binding.playerLayout.playSource.getLayoutParams();
                // The left margin centres a width of expandedHeight within the screen. For
                // example, a 1080 px screen at density 3 gives expandedHeight 552, so the margin
                // is (1080 - 552) / 2 = 264 px.
                sourceParams.setMargins((DisplayUtil.getScreenWidth()
                        - expandedHeight) / 2, 0, 0, DisplayUtil.dpToPx(12));
                binding.playerLayout.playSource.setLayoutParams(sourceParams);
            }
        });

        // Registers for the StateObservable notifications handled in update. onDestroy removes the
        // registration, so the singleton stops calling this fragment once it is destroyed.
        StateObservable.getInstance().addObserver(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, sets the floating player's display mode to NONE, then
        // attaches the playback view to videoContainer.
        FloatPlayerManager.getInstance().setDisplayMode(DisplayMode.NONE);
        bindAdView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver call in initView.
        StateObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves both layouts. play_more and play_playlist only arrive here while the
        // sheet is expanded, because their listeners are removed on collapse.
        switch (v.getId()) {
            case R.id.iv_play_container:
                // The banner's play button logs the analytics event when nothing is playing, then
                // falls through to the same toggle as the full player's button.
                trackIfNotPlaying();
                // falls through
            case R.id.iv_play:
                playPause();
                break;
            case R.id.iv_prev:
                playPrevious();
                break;
            case R.id.iv_next:
                playNext();
                break;
            case R.id.play_more:
                // Builds the overflow menu afresh on each click with three actions: add to
                // playlist, share and sleep timer.
                PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), v);
                Menu menu = popupMenu.getMenu();
                menu.add(MenuAction.ADD_PLAY_LIST.titleId).setIcon(MenuAction.ADD_PLAY_LIST.iconId)
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // The playlist picker receives the track that is current when the
                                // item is tapped, not the one that was current when the menu
                                // opened.
                                Navigator.showFragment(getActivity(), PlayListSelectFragment.class,
                                        PlayListSelectFragment.newInstance(playService.getCurrentMusic()));
                                return false;
                            }
                        });
                menu.add(MenuAction.SHARE.titleId).setIcon(MenuAction.SHARE.iconId)
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                ShareUtils.share(getActivity(), getString(R.string.app_share_content,
                                        "https://app.appsflyer.com/YOUR_APP_ID?pid=inappshare"));
                                return false;
                            }
                        });
                menu.add(MenuAction.TIMER.titleId).setIcon(MenuAction.TIMER.iconId)
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Navigator.launchPlayBanner(getActivity(), TimerFragment.class, null);
                                return false;
                            }
                        });
                popupMenu.show();
                break;
            case R.id.iv_like:
                // When downloading is possible, an already downloaded track makes the button do
                // nothing, and any other track starts the storage permission request. Otherwise
                // the button shares, which matches the share icon set in refreshPlayerUi.
                if (canDownload(playService.getCurrentMusic())) {
                    if (playService.getCurrentMusic().isDownloaded()) {
                        break;
                    }
                    PermissionHelper.requestStoragePermission(this);

                } else {
                    ShareUtils.share(getActivity(), getString(R.string.app_share_content,
                            "https://app.appsflyer.com/YOUR_APP_ID?pid=inappshare"));
                }
                break;
            case R.id.iv_mode:
                // Only asks the service to switch modes. ivMode's icon is changed in
                // onPlayModeChanged and onPlayServiceConnected, not here.
                if (playService != null) {
                    playService.switchPlayMode();
                }
                break;
            case R.id.play_favorite:
                toggleFavorite();
                break;
            case R.id.iv_banner_favorite:
                // Same favorite toggle as the full player, with the banner's analytics event
                // logged first when nothing is playing.
                trackIfNotPlaying();
                toggleFavorite();
                break;
            case R.id.play_locker:
                // The drawable level picks the action. refreshPlayerUi sets level 0 for audio
                // tracks, which opens the equalizer, and level 1 for YOUTUBE and LOCAL_MP4 tracks,
                // which opens the locker screen.
                if (binding.playerLayout.playLocker.getDrawable().getLevel() == 0) {
                    Navigator.showFragment(getActivity(), EqualizerFragment.class, null);
                } else {
                    LockerActivity.launch(getActivity(), true);
                }
                break;
            case R.id.play_youtube_layout:
                // Returns instead of breaking, so no dialog is built against an activity that is
                // no longer alive.
                if (!DialogUtils.isActivityAlive(getActivity())) {
                    return;
                }
                new AlertDialog.Builder(getActivity()).setTitle(R.string.play_goto_youtube)
                        .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The service and the track are read again when OK is pressed, since
                        // either may have changed while the dialog was open.
                        if (playService != null) {
                            Music music = playService.getCurrentMusic();
                            if (music != null && music.getMusicType() == MusicType.YOUTUBE) {
                                // Playback is paused, and resumeOnReturn set, only if a track was
                                // playing or preparing. This way onActivityResult never starts a
                                // track the user had paused.
                                if (playService.isPlaying() || playService.isPreparing()) {
                                    playService.playPause();
                                    resumeOnReturn = true;
                                }
                                Navigator.openYoutubeVideo(getActivity(), music.getPath());
                            }
                        }

                    }
                }).create().show();
                break;
            case R.id.play_banner_click_view:
                expandBottomSheet();
                break;
            case R.id.play_down:
                // Collapses only from the expanded state, so a click while the sheet is dragging
                // or settling is ignored.
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            case R.id.play_fullscreen:
                Navigator.startActivityOf(FullScreenActivity.class, getActivity());
                break;
            case R.id.play_playlist:
                if (!DialogUtils.isActivityAlive(getActivity())) {
                    return;
                }
                PlayingBottomFragment.newInstance().show(getFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * Logs the banner analytics event only when isPlaying is false, meaning nothing is playing or
     * preparing.
     */
    private void trackIfNotPlaying() {
        if (!isPlaying()) {
            AnalyticsHelper.logEvent(getActivity(), "(未)播放banner");
        }
    }

    private boolean isPlaying() {
        // Preparing counts as playing here, so a tap while a track is loading is not logged as a
        // tap on an idle banner.
        return playService != null && (playService.getPlayState() == PlayerState.STATE_PLAYING
                || playService.getPlayState() == PlayerState.STATE_PREPARING);
    }

    /**
     * Each transport helper ignores the request while no service is connected.
     */
    private void playPrevious() {
        if (playService != null) {
            playService.prev();
        }
    }

    private void playNext() {
        if (playService != null) {
            playService.next();
        }
    }

    private void playPause() {
        if (playService != null) {
            playService.playPause();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player_banner;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1009. resumeOnReturn is cleared whether or not playback
        // resumed, so a later result cannot resume it a second time.
        if (requestCode == 1009) {
            // The isPlaying check keeps playPause from toggling playback off again if it has
            // already restarted.
            if (resumeOnReturn && playService != null && !playService.isPlaying()) {
                playService.playPause();
            }
            resumeOnReturn = false;
        }
    }

    @Override
    protected void onPlayServiceConnected() {
        // The adapter is built from playService, so it can only be created once the service is
        // connected.
        pagerAdapter = new PlayerPagerAdapter(playService);
        binding.bannerLayout.bannerPager.setAdapter(pagerAdapter);
        pagerAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                expandBottomSheet();
            }
        });
        // Initial sync: the UI is filled from the current track, the page count is refreshed, then
        // page 1 becomes the resting position that onPageScrollStateChanged measures swipes
        // against.
        refreshPlayerUi(playService.getCurrentMusic());
        pagerAdapter.refreshCount();
        // Jumps without animation to page 1, the page that stands for the current track.
        binding.bannerLayout.bannerPager.setCurrentItem(1, false);
        // ivMode's drawable levels follow the order of PlayMode's ordinals.
        binding.playerLayout.ivMode.setImageLevel(playService.getPlayMode().ordinal());
    }

    @Override
    public void onMusicChanged(Music music) {
        // Reads the track from the service rather than from the argument, so the UI matches what
        // the service holds.
        refreshPlayerUi(playService.getCurrentMusic());
        pagerAdapter.refreshCount();
        // Recentres the banner on page 1 after a skip, ready for the next swipe.
        binding.bannerLayout.bannerPager.setCurrentItem(1, false);
    }

    @Override
    public void onPlayStart() {
        // Both bars get their max again here because the duration read in refreshPlayerUi may not
        // have been available yet. onProgressChanged(int) repeats this for as long as max is still
        // 0 or less.
        binding.playerLayout.playSeekBar.setMax(playService.getDuration());
        binding.playerLayout.playSeekBar.setProgress(playService.getCurrentPosition());

        binding.bannerLayout.bannerProgress.setMax(playService.getDuration());
        binding.bannerLayout.bannerProgress.setProgress(playService.getCurrentPosition());

        binding.playerLayout.playCurrentTime.setText(R.string.zero);
        binding.playerLayout.playDuration.setText(TimeUtils.formatMinutesSeconds(playService.getDuration()));
        binding.playerLayout.playLoading.setVisibility(View.INVISIBLE);
        binding.coverLoading.setVisibility(View.INVISIBLE);
        // The cover stays visible over the video area only for audio-only tracks. For video tracks
        // it is hidden so videoContainer shows through.
        binding.ivCover.setVisibility(isAudioOnly() ? View.VISIBLE : View.INVISIBLE);
        binding.playerLayout.ivPlay.setImageLevel(PlayerState.STATE_PLAYING.ordinal());

        binding.bannerLayout.ivBannerPlay.setSelected(true);

        if (playService != null) {
            Music music = playService.getCurrentMusic();
            // Keeps the screen on only for YOUTUBE and LOCAL_MP4 playback. onPlayPause,
            // onPlayListUpdated and refreshPlayerUi clear the flag again.
            if (music != null
                    && (music.getMusicType() == MusicType.YOUTUBE || music.getMusicType() == MusicType.LOCAL_MP4)) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    public void onPlayPause() {
        binding.playerLayout.ivPlay.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        binding.bannerLayout.ivBannerPlay.setSelected(false);
        binding.playerLayout.playLoading.setVisibility(View.GONE);
        binding.coverLoading.setVisibility(View.GONE);

        // For video tracks the cover is shown again on pause. Audio-only tracks already show it.
        if (!isAudioOnly()) {
            binding.ivCover.setVisibility(View.VISIBLE);
        }
        // Paused playback no longer keeps the screen awake.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Asks AdManager for a play-pause interstitial keyed by play_pause_ad_percent. The ad id
        // array is chosen by whether the like feature is enabled, and so is the default of 1.0 or
        // 0.0.
        AdManager.getInstance().showInterstitial("play_pause_ad_percent",
                AppPrefs.isLikeEnabled() ? R.array.play_pause_intervatial_like_ad_ids : R.array.play_pause_intervatial_nonlike_ad_ids,
                AppPrefs.isLikeEnabled() ? 1.0f : 0.0f, true);
    }

    @Override
    public void onProgressChanged(int progress) {
        // Service ticks are dropped while the user drags, so the thumb follows the finger. The
        // first tick after release moves it to the real position.
        if (!isSeeking) {
            // A max of 0 or less means the duration was unknown when the bars were set up. It is
            // filled in on the first tick that finds it missing.
            if (binding.playerLayout.playSeekBar.getMax() <= 0) {
                binding.playerLayout.playSeekBar.setMax(playService.getDuration());
                binding.bannerLayout.bannerProgress.setMax(playService.getDuration());
                binding.playerLayout.playDuration.setText(TimeUtils.formatMinutesSeconds(playService.getDuration()));
            }
            binding.playerLayout.playSeekBar.setProgress(progress);
            binding.bannerLayout.bannerProgress.setProgress(progress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the full player's bar drives the time text, and the label is redrawn only for
        // changes of at least 1000. With lastProgress at 4000, a move to 4800 keeps the text,
        // while 5000 redraws it and stores 5000. A jump back to 1200 also redraws, because the
        // difference is taken as an absolute value.
        if (seekBar == binding.playerLayout.playSeekBar) {
            if (Math.abs(progress - lastProgress) >= 1000) {
                binding.playerLayout.playCurrentTime.setText(TimeUtils.formatMinutesSeconds(progress));
                lastProgress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks the start of a drag only for playSeekBar, matching the check in
        // onStopTrackingTouch.
        if (seekBar == binding.playerLayout.playSeekBar) {
            isSeeking = true;
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // The buffered percent is scaled to playSeekBar's max and applied to both bars. For
        // example, a max of 240000 at 25 percent gives 60000. An update of 0 leaves the previous
        // secondary progress in place.
        if (percent > 0) {
            binding.playerLayout.playSeekBar.setSecondaryProgress(binding.playerLayout.playSeekBar.getMax() * percent / 100);
            binding.bannerLayout.bannerProgress.setSecondaryProgress(binding.playerLayout.playSeekBar.getMax() * percent / 100);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (playService == null) {
            return;
        }
        if (seekBar == binding.playerLayout.playSeekBar) {
            isSeeking = false;
            // When the service is neither playing nor paused, the thumb snaps back to 0 instead of
            // seeking.
            if (!playService.isPlaying() && !playService.isPausing()) {
                seekBar.setProgress(0);
            } else {
                int progress = seekBar.getProgress();
                // The seek target is the bar's value, which uses the same units as getDuration
                // because that value was set as the bar's max.
                playService.seekTo(progress);
            }
        }
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {
        binding.playerLayout.ivMode.setImageLevel(playMode.ordinal());
    }

    @Override
    public void onPlayListCleared() {
        // Resets both layouts to an empty state: flags off, texts blank, progress cleared, default
        // cover shown and the banner's page count refreshed.
        binding.playerLayout.playFavorite.setSelected(false);

        binding.bannerLayout.ivBannerPlay.setSelected(false);

        binding.bannerLayout.ivBannerFavorite.setSelected(false);

        binding.playerLayout.playArtist.setText("");
        binding.playerLayout.playTitle.setText("");

        binding.playerLayout.playSeekBar.setProgress(0);
        binding.playerLayout.playSeekBar.setSecondaryProgress(0);

        binding.bannerLayout.bannerProgress.setProgress(0);
        binding.bannerLayout.bannerProgress.setSecondaryProgress(0);

        showDefaultCover();

        if (pagerAdapter != null) {
            pagerAdapter.refreshCount();
        }
    }

    @Override
    public void onPlayerStatusChanged(MusicPlayer mp, int what, int extra) {
        switch (what) {
            // Buffering start shows both loading indicators and the cover, and sets the play
            // button to its preparing level. Buffering end hides them again and restores the
            // button from the service's actual state.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                binding.playerLayout.playLoading.setVisibility(View.VISIBLE);
                binding.coverLoading.setVisibility(View.VISIBLE);
                binding.ivCover.setVisibility(View.VISIBLE);
                binding.playerLayout.ivPlay.setImageLevel(PlayerState.STATE_PREPARING.ordinal());
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                binding.playerLayout.playLoading.setVisibility(View.INVISIBLE);
                binding.coverLoading.setVisibility(View.INVISIBLE);
                // After buffering, the cover stays only for audio-only tracks.
                binding.ivCover.setVisibility(isAudioOnly() ? View.VISIBLE : View.INVISIBLE);
                binding.playerLayout.ivPlay.setImageLevel(playService.getPlayState().ordinal());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

    }

    private void bindAdView() {
        // Attaches the floating player's view into videoContainer so video plays inside this
        // fragment. It is called on every resume.
        FloatPlayerManager.getInstance().attachPlayView(binding.videoContainer);
    }

    @Override
    public void onPlayListUpdated() {
        // Clears keep-screen-on on every playlist change. onPlayStart sets it again when a video
        // track starts.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (pagerAdapter != null) {
            pagerAdapter.refreshCount();
        }
    }

    @Subscribe
    public void onEvent(DbChangedSubscriber dbChangedSubscriber) {
        // The like button is refreshed for any database event, while both favorite flags are
        // re-read only for MUSIC_FAVORITE_EVENT.
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music != null) {
                if (canDownload(music)) {
                    binding.playerLayout.ivLike.setSelected(music.isDownloaded());
                }
            }
            if (TextUtils.equals(dbChangedSubscriber.getEventName(), "MUSIC_FAVORITE_EVENT")) {
                binding.playerLayout.playFavorite.setSelected(DataStoreManager.getInstance().containsMusic(music));

                binding.bannerLayout.ivBannerFavorite.setSelected(DataStoreManager.getInstance().containsMusic(music));
            }
        }
    }

    /**
     * Screen metrics are captured when the fragment object is constructed. Field initializers run
     * before any method, so initView's posted runnable and onSlideOffset can use these fields even
     * though they are declared down here.
     */
    private int screenWidth = DisplayUtil.getScreenWidth();
    private int screenHeight = DisplayUtil.getScreenHeight();

    /**
     * Cover size in the collapsed banner, the start point of the onSlideOffset interpolation.
     */
    private int collapsedWidth = DisplayUtil.dpToPx(117);
    private int collapsedHeight = DisplayUtil.dpToPx(66);

    /**
     * The expanded cover spans the screen minus 16dp on each side, at a 1.78:1 ratio. For example,
     * 1080 px at density 3 gives 1080 - 96 = 984 px wide and 984 / 1.78 = 552 px high after
     * truncation.
     */
    private int expandedWidth = screenWidth - DisplayUtil.dpToPx(32);
    private int expandedHeight = (int) (expandedWidth * 1f / 1.78f);

    private int expandedMargin = DisplayUtil.dpToPx(16);
    /**
     * The expanded top offset is 18.8 percent of screen height plus half the status bar. This
     * starting value matches the disabled branch of onEvent(EnabledState), which swaps in the full
     * status bar height when enabled.
     */
    private int expandedTopMargin = (int) (screenHeight * 0.188) + DisplayUtil.getStatusBarHeight() / 2;

    /**
     * Shared IntEvaluator. evaluate(f, a, b) returns a + f * (b - a), truncated to an int.
     */
    private IntEvaluator evaluator = new IntEvaluator();

    @Subscribe
    public void onEvent(EnabledState enabledState) {
        // Recomputes expandedTopMargin and topBar's top margin together, so the expanded cover and
        // the top bar shift by the same status bar amount. The cover picks up the new margin on
        // the next onSlideOffset call.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.topBar.getLayoutParams();
        if (enabledState.isEnabled()) {
            expandedTopMargin = (int) (screenHeight * 0.188) + DisplayUtil.getStatusBarHeight();
            layoutParams.setMargins(0, DisplayUtil.getStatusBarHeight(), 0, 0);
        } else {
            expandedTopMargin = (int) (screenHeight * 0.188) + DisplayUtil.getStatusBarHeight() / 2;
            layoutParams.setMargins(0, DisplayUtil.getStatusBarHeight() / 2, 0, 0);
        }
        binding.topBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onEvent(String string) {
        // A theme change restyles the player only when no track is loaded. With a track loaded,
        // the background set by loadCover is kept. All other strings go to the base class.
        if (TextUtils.equals(string, "THEME_CHANGED_EVENT")) {
            if (playService != null && playService.getCurrentMusic() != null) {
                return;
            }
            updateTheme(binding.playerLayout.getRoot());
            return;
        }
        super.onEvent(string);
    }

    /**
     * Writes the change through MusicUtils, then flips both selected flags locally instead of
     * re-reading DataStoreManager. It relies on refreshPlayerUi and onEvent(DbChangedSubscriber)
     * having set those flags from the stored state.
     */
    private void toggleFavorite() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            // With a service but no track, a toast is shown. With no service, the click does
            // nothing.
            if (music == null) {
                Toast.makeText(getAppContext(), R.string.failed_to_play_the_record, Toast.LENGTH_SHORT).show();
                return;
            }
            MusicUtils.toggleFavorite(music);
            binding.playerLayout.playFavorite.setSelected(!binding.playerLayout.playFavorite.isSelected());

            binding.bannerLayout.ivBannerFavorite.setSelected(!binding.bannerLayout.ivBannerFavorite.isSelected());
        }
    }

    /**
     * Central sync of both layouts from one track, called on connect, on track change and on
     * StateObservable updates. A missing service or track falls back to the default cover alone.
     */
    private void refreshPlayerUi(Music music) {
        if (playService == null || music == null) {
            showDefaultCover();
            return;
        }
        // When downloading is possible, the button shows the like selector, selected for
        // downloaded or LOCAL_MP4 tracks. Otherwise it becomes a share button, which onClick
        // handles to match.
        boolean canDownload = canDownload(music);
        if (canDownload) {
            binding.playerLayout.ivLike.setImageResource(R.drawable.music_like_selector);
            binding.playerLayout.ivLike.setSelected(music.isDownloaded() ||
                    music.getMusicType() == MusicType.LOCAL_MP4);
        } else {
            binding.playerLayout.ivLike.setImageResource(R.drawable.music_share_selector_blue);
        }

        binding.playerLayout.playTitle.setText(music.getShowTitle());
        binding.playerLayout.playArtist.setText(music.getArtistName());

        // Resetting lastProgress lets the time throttle redraw from 0 for the new track.
        lastProgress = 0;
        binding.playerLayout.playCurrentTime.setText(R.string.zero);

        binding.playerLayout.playSeekBar.setMax(playService.getDuration());
        binding.playerLayout.playSeekBar.setProgress(playService.getCurrentPosition());
        binding.playerLayout.playSeekBar.setSecondaryProgress(0);

        binding.bannerLayout.bannerProgress.setMax(playService.getDuration());
        binding.bannerLayout.bannerProgress.setProgress(playService.getCurrentPosition());
        binding.bannerLayout.bannerProgress.setSecondaryProgress(0);

        // The duration text is shown only once the service is playing or paused. Before that it
        // shows zero.
        if (playService.isPlaying() || playService.isPausing()) {
            binding.playerLayout.playDuration.setText(TimeUtils.formatMinutesSeconds(playService.getDuration()));
        } else {
            binding.playerLayout.playDuration.setText(R.string.zero);
        }

        // Cover visibility and the loading indicators are first set from the current state. The
        // video branch below leaves them as they are, while the audio branch forces the cover
        // visible.
        if (playService.isPlaying()) {
            binding.ivCover.setVisibility(View.INVISIBLE);
        } else {
            binding.ivCover.setVisibility(View.VISIBLE);
        }
        if (playService.isPreparing()) {
            binding.coverLoading.setVisibility(View.VISIBLE);
            binding.playerLayout.playLoading.setVisibility(View.VISIBLE);
        } else {
            binding.coverLoading.setVisibility(View.GONE);
            binding.playerLayout.playLoading.setVisibility(View.GONE);
        }

        binding.bannerLayout.ivBannerPlay.setSelected((playService.isPlaying() || playService.isPreparing()));

        binding.playerLayout.ivPlay.setImageLevel(playService.getPlayState().ordinal());
        binding.playerLayout.playFavorite.setSelected(DataStoreManager.getInstance().containsMusic(music));
        binding.bannerLayout.ivBannerFavorite.setSelected(DataStoreManager.getInstance().containsMusic(music));

        MusicType musicType = music.getMusicType();
        loadCover(music);

        // Video sources show the fullscreen button and keep the screen on while playing or
        // preparing. YOUTUBE shows playYoutubeLayout and LOCAL_MP4 hides it. Locker level 1 sends
        // its click to LockerActivity, and the locker is hidden when the like feature is on.
        if (musicType == MusicType.YOUTUBE || musicType == MusicType.LOCAL_MP4) {
            binding.playFullscreen.setVisibility(View.VISIBLE);
            binding.playerLayout.playYoutubeLayout.setVisibility(musicType == MusicType.LOCAL_MP4 ? View.INVISIBLE : View.VISIBLE);

            if (playService.isPlaying() || playService.isPreparing()) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            binding.playerLayout.playLocker.setImageLevel(1);
            binding.playerLayout.playLocker.setVisibility(AppPrefs.isLikeEnabled() ? View.GONE : View.VISIBLE);
        } else {
            // Audio sources always show the cover and the locker button. The locker gets level 0,
            // so its click opens the equalizer.
            binding.playerLayout.playLocker.setVisibility(View.VISIBLE);
            binding.playFullscreen.setVisibility(View.INVISIBLE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            binding.ivCover.setVisibility(View.VISIBLE);

            binding.playerLayout.playYoutubeLayout.setVisibility(View.INVISIBLE);
            binding.playerLayout.playLocker.setImageLevel(0);
        }
        String txt = getString(2131689684) + " SoundCloud";
        binding.playerLayout.playSource.setText(txt);
        // The source label is shown only for SOUND_CLOUD tracks, although its text is built for
        // every track.
        binding.playerLayout.playSource.setVisibility(musicType == MusicType.SOUND_CLOUD ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Runs two Glide loads from one cover model. One puts a sized image into ivCover. The other
     * loads a blurred thumbnail that reaches the screen only through the listener, as the player
     * root's background.
     */
    private void loadCover(Music music) {
        if (music != null) {
            // pure video sources (youtube, local mp4) use the large video placeholder
            Object coverSource = CoverUrls.getCoverModel(music);
            boolean pureVideo = music.getMusicType() == MusicType.YOUTUBE || music.getMusicType() == MusicType.LOCAL_MP4;
            RequestOptions expandedOptions;
            // Video sources get a box matching the expanded cover at 1.78:1, with CENTER_CROP.
            // Audio gets a 300dp square with the music placeholder and CENTER_INSIDE, so the art
            // is not cropped.
            if (pureVideo) {
                expandedOptions = buildCoverOptions(false, expandedWidth, expandedHeight);
                binding.ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                expandedOptions = buildCoverOptions(true, DisplayUtil.dpToPx(300), DisplayUtil.dpToPx(300));
                binding.ivCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

            GlideHelper.with(this)
                    .load(coverSource)
                    .apply(expandedOptions)
                    .into(binding.ivCover);

            if (thumbnailOptions == null) {
                thumbnailOptions = new RequestOptions()
                        .override(DisplayUtil.dpToPx(90), DisplayUtil.dpToPx(160))
                        .dontAnimate()
                        .priority(com.bumptech.glide.Priority.LOW)
                        .skipMemoryCache(true)
                        .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                        .transform(new BlurTransformation(getAppContext(), 50, 2, 0.3f))
                        .placeholder(R.drawable.ic_default_cover)
                        .error(R.drawable.ic_default_cover);
            }
            // Cancelling the previous background load keeps a late result for an earlier track
            // from arriving after this one.
            if (coverRequest != null) {
                coverRequest.cancel(true);
            }
            coverRequest = GlideHelper.with(this)
                    .load(coverSource)
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                         Target<Drawable> target, boolean isFirstResource) {
                            // On failure the background falls back to the dark color. Returning
                            // false leaves Glide's normal failure handling in place.
                            binding.playerLayout.getRoot().setBackgroundColor(getResources().getColor(R.color.dark_bg_color));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                         com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            Drawable oldDrawable = binding.playerLayout.getRoot().getBackground();
                            // The outgoing background becomes the first layer of the fade. If none
                            // is set, or BitmapFilters.isInvalid rejects it, the dark color is
                            // used instead.
                            oldDrawable = BitmapFilters.isInvalid(oldDrawable) ? null : oldDrawable;
                            if (oldDrawable == null) {
                                oldDrawable = getResources().getDrawable(R.color.dark_bg_color);
                            }
                            backgroundTransition = new TransitionDrawable(new Drawable[]{oldDrawable, resource});
                            binding.playerLayout.getRoot().setBackground(backgroundTransition);
                            // Cross-fades from the old background to the blurred cover over 1000
                            // ms.
                            backgroundTransition.startTransition(1000);
                            return false;
                        }
                    })
                    .apply(thumbnailOptions)
                    .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                    .submit();
        }
    }

    /**
     * Reuses one lazily built RequestOptions and sets size, error image and placeholder on each
     * call. square picks the music placeholder; otherwise the video placeholder is used.
     */
    private RequestOptions buildCoverOptions(boolean square, int coverWidth, int coverHeight) {
        if (bannerOptions == null) {
            bannerOptions = new RequestOptions()
                    .dontAnimate()
                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
        }
        return bannerOptions.override(coverWidth, coverHeight)
                .error(square ? R.mipmap.ic_music_default_place_holder_large :
                        R.mipmap.ic_video_default_place_holder_large)
                .placeholder(square ? R.mipmap.ic_music_default_place_holder_large :
                        R.mipmap.ic_video_default_place_holder_large);
    }

    private boolean canDownload(Music music) {
        // Like and download apply only when the feature is enabled and the track is not LOCAL_MP3.
        // A null track counts as not downloadable.
        return AppPrefs.isLikeEnabled() && music != null && music.getMusicType() != MusicType.LOCAL_MP3;
    }

    /**
     * The placeholder's shape follows the current track. LOCAL_MP3 and SOUND_CLOUD get a 200dp
     * square music image; anything else, including no track at all, gets the expanded video size.
     */
    private void showDefaultCover() {
        //display default image according to music type, MP3 should display music cover while MP4 should display a video one
        boolean isMediaSound = playService != null && playService.getCurrentMusic() != null
                && (playService.getCurrentMusic().getMusicType() == MusicType.LOCAL_MP3
                || playService.getCurrentMusic().getMusicType() == MusicType.SOUND_CLOUD);
        int width = isMediaSound ? DisplayUtil.dpToPx(200) : expandedWidth;
        int height = isMediaSound ? DisplayUtil.dpToPx(200) : expandedHeight;
        GlideHelper.with(getAppContext())
                .loadResource(isMediaSound ? R.mipmap.ic_music_default_place_holder_large :
                        R.mipmap.ic_video_default_place_holder_large)
                .applyOptions(new RequestOptions()
                        .error(isMediaSound ? R.mipmap.ic_music_default_place_holder_large
                                : R.mipmap.ic_video_default_place_holder_large)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop()))
                .overrideSize(width, height)
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(binding.ivCover);
        // Reapplies the theme to the player root, so the expanded player takes the theme's look
        // while only the placeholder is shown.
        updateTheme(binding.playerLayout.getRoot());
    }

    /**
     * Audio-only means SOUND_CLOUD or LOCAL_MP3. With no service or no track it returns false, so
     * callers treat that case like video.
     */
    public boolean isAudioOnly() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music != null
                    && (music.getMusicType() == MusicType.SOUND_CLOUD || music.getMusicType() == MusicType.LOCAL_MP3)) {
                return true;
            }
        }
        return false;
    }

    public void likeCurrent() {
        // Does nothing when there is no current track. playService itself must already be
        // connected.
        if (playService.getCurrentMusic() == null) {
            return;
        }
        MusicDownloadEngine.getInstance().like(getActivity(), playService.getCurrentMusic());
    }

    public void requestStoragePermission() {
        // Shows the storage rationale dialog. Its callback asks for the permission again through
        // PermissionHelper.
        PermissionUtils.requestPermissionWithCallback(getActivity(), R.string.permission_dialog_storage_content,
                new Runnable() {
                    @Override
                    public void run() {
                        PermissionHelper.requestStoragePermission(PlayerBannerFragment.this);
                    }
                });
    }

    public void showStoragePermissionTip() {
        // Shows the storage permission dialog without a retry callback.
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionHelper after the base class has handled it.
        PermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
    }

    public void setBottomSheet(BottomSheetBehavior bsb) {
        bottomSheet = bsb;
    }

    /** MainActivity's names for setBottomSheet, onBottomSheetStateChanged and onSlideOffset. */
    public void setBottomSheetBehavior(BottomSheetBehavior bsb) {
        setBottomSheet(bsb);
    }

    public void onSheetStateChanged(int state) {
        onBottomSheetStateChanged(state);
    }

    public void onSheetSlide(float slideOffset) {
        onSlideOffset(slideOffset);
    }

    @Subscribe
    public void onEvent(ExpandPlayerEvent event) {
        // Lets other screens open the full player through the event bus.
        expandBottomSheet();
    }

    private void expandBottomSheet() {
        // Expands only from the collapsed state, leaving a sheet that is already expanded,
        // dragging or settling alone.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Maps the sheet's slide offset, from 0 when collapsed to 1 when expanded, onto cover size and
     * margins. For example, at 0.5 with a collapsed width of 351 px and an expanded width of 984
     * px, the width is 351 + 0.5 * 633 = 667.
     */
    public void onSlideOffset(float slideOffset) {
        int width = evaluator.evaluate(slideOffset, collapsedWidth, expandedWidth);
        int height = evaluator.evaluate(slideOffset, collapsedHeight, expandedHeight);
        int margin = evaluator.evaluate(slideOffset, 0, expandedMargin);
        // The top margin starts at minus the status bar height and ends at expandedTopMargin.
        int topMargin = evaluator.evaluate(slideOffset, -DisplayUtil.getStatusBarHeight(), expandedTopMargin);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivCover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.setMargins(margin, topMargin, margin, 0);
        binding.ivCover.setLayoutParams(layoutParams);
        // The video container is given the same layout params object, so video and cover always
        // occupy the same box.
        binding.videoContainer.setLayoutParams(layoutParams);

        // Cross-fade: the banner fades out over the first half of the slide and the player fades
        // in over the second half. An offset of 0.25 gives the banner alpha 0.5, and 0.75 gives
        // the player alpha 0.5. At exactly 0.5 both blocks run, and the second leaves everything
        // at 0.
        if (slideOffset <= 0.5f) {
            binding.bannerLayout.getRoot().setAlpha(1 - slideOffset * 2);
            binding.bannerBackground.setAlpha(1 - slideOffset * 2);
            binding.playFullscreen.setAlpha(0);
            binding.playerLayout.getRoot().setAlpha(0);
        }
        if (slideOffset >= 0.5f) {
            binding.bannerLayout.getRoot().setAlpha(0);
            binding.bannerBackground.setAlpha(0);
            binding.playerLayout.getRoot().setAlpha((slideOffset - 0.5f) * 2);
            binding.playFullscreen.setAlpha((slideOffset - 0.5f) * 2);
        }
    }

    public void onBottomSheetStateChanged(int state) {
        // Only the two settled states change the wiring. In the dragging and settling states,
        // alpha is left to onSlideOffset.
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            // play_more and play_playlist are usable only while the sheet is expanded, so taps on
            // the invisible player do nothing while it is collapsed.
            binding.playerLayout.playMore.setOnClickListener(this);
            binding.playerLayout.playPlaylist.setOnClickListener(this);

            binding.playerLayout.playPlaylist.setClickable(true);
            binding.playerLayout.playMore.setClickable(true);
            binding.playerLayout.getRoot().setAlpha(1);
            binding.bannerLayout.getRoot().setAlpha(0);
            binding.bannerBackground.setAlpha(0);
            binding.playFullscreen.setAlpha(1);
            // Every expansion rolls again for the back interstitial and the banner ad.
            rollBackAd();
            showBannerAd();
        } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            binding.bannerLayout.getRoot().setAlpha(1);
            binding.bannerBackground.setAlpha(1);

            binding.playFullscreen.setAlpha(0);
            binding.playerLayout.getRoot().setAlpha(0);
            binding.playerLayout.playMore.setOnClickListener(null);
            binding.playerLayout.playPlaylist.setOnClickListener(null);

            binding.playerLayout.playPlaylist.setClickable(false);
            binding.playerLayout.playMore.setClickable(false);

            // Refreshes the back interstitial only if this expansion's roll selected it.
            if (backAdEnabled) {
                ModuleScheduler.getInstance().refresh(R.array.play_back_intervatial_ad_ids);
            }

            // The banner ad module is hidden on every collapse.
            ModuleManager.getInstance().hideModule(R.array.play_banner_ad_ids);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acts only once a swipe settles. Resting above page 1 plays the next track and below it
        // the previous one; onMusicChanged then snaps the pager back to 1.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int currentItem = binding.bannerLayout.bannerPager.getCurrentItem();
            if (currentItem > 1) {
                playNext();
            } else if (currentItem < 1) {
                playPrevious();
            }
        }
    }

    private void rollBackAd() {
        // The pref holds a rate, defaulting to 1 with the like feature on and 0 with it off.
        // Math.random() returns values in [0, 1), so a rate of 1 always shows the ad, 0 never
        // does, and 0.3 shows it about three times in ten.
        double times = PrefsUtils.getFloat("play_inner_times_rate", AppPrefs.isLikeEnabled() ? 1f : 0f);
        backAdEnabled = Math.random() < times;
        if (backAdEnabled) {
            showBackAd();
        }
    }

    private void showBackAd() {
        ModuleScheduler.getInstance().showScheduled(getAppContext(), R.array.play_back_intervatial_ad_ids, 1);
    }

    private void showBannerAd() {
        // Same roll as rollBackAd under its own pref key. The banner ad also needs the like
        // feature enabled, whatever the pref says.
        double times = PrefsUtils.getFloat("play_banner_times_rate", AppPrefs.isLikeEnabled() ? 1f : 0f);
        boolean show = Math.random() < times;
        if (AppPrefs.isLikeEnabled() && show) {
            ModuleManager.getInstance().showModule(getAppContext(), R.array.play_banner_ad_ids, new BaseModule.Listener() {
                @Override
                public void onStart() {
                    super.onStart();
                    BaseModule currentModule = ModuleManager.getInstance().getModule(R.array.play_banner_ad_ids);
                    if (currentModule != null) {
                        // Clears any earlier ad view before attaching the module's view, so
                        // repeated expansions don't stack ads.
                        if (binding.playerLayout.playAdContainer.getChildCount() > 0) {
                            binding.playerLayout.playAdContainer.removeAllViews();
                        }
                        binding.playerLayout.playAdContainer.setVisibility(View.VISIBLE);
                        currentModule.attachView(binding.playerLayout.playAdContainer);
                    }
                }

                @Override
                public void onClick() {
                    super.onClick();
                }
            }, 1);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Refreshes only when the notifier is StateObservable and a track is loaded. The
        // instanceof check also rules out null.
        if (null != o && o instanceof StateObservable
                && null != playService && playService.getCurrentMusic() != null) {
            refreshPlayerUi(playService.getCurrentMusic());
        }
    }
}
