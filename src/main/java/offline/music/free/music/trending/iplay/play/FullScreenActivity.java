/*
 * Drives a full-screen player screen: it copies the play service's track, progress, buffering and
 * play state into a control overlay, and sends button taps and seek-bar drags back to the service.
 * Each touch toggles the overlay, and a delayed runnable posted on the touch layer hides it again.
 * The locked flag shrinks the overlay to the lock icon alone and blocks back navigation. bindMusic
 * is the shared refresh path, used both when the service connects and when the track changes;
 * progress callbacks later fill in the values it leaves at zero.
 */
package offline.music.free.music.trending.iplay.play;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BasePlayerActivity;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.databinding.FullscreenPlayerBinding;
import offline.music.free.music.trending.iplay.enums.PlayerState;
import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.util.ActivityUtil;
import offline.music.free.music.trending.iplay.util.CoverUrls;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.TimeUtils;

import com.sound.music.player.MusicPlayer;

import org.greenrobot.eventbus.Subscribe;

public class FullScreenActivity extends
        BasePlayerActivity<FullscreenPlayerBinding> implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * True while the overlay is shown (when locked, just the lock icon); showControls and onHide
     * check it, so a repeated call only reschedules the hide.
     */
    private boolean              controlsVisible;
    /**
     * When true, show and hide only touch the lock icon, the other controls stay hidden, and back
     * is refused with a toast.
     */
    private boolean              locked;

    private Animation            fadeInAnimation;
    private Animation            fadeOutAnimation;
    /**
     * Progress value last written to the current-time label; bindMusic resets it to 0 for each new
     * track.
     */
    private int                  lastSeekPosition;
    /**
     * Set while the user drags the seek bar, so progress updates from the service don't move the
     * thumb under the finger.
     */
    private boolean              trackingTouch;

    /**
     * Posted on the touch layer by showControls to hide the overlay after a delay; it is kept in a
     * field so the same instance can be removed before it is posted again.
     */
    protected final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            onHide();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps the display on during full-screen playback; a NoSuchMethodError from this call
            // is swallowed so setup still runs.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (NoSuchMethodError e) {
        }
        setupViews();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    public void onBackAttempt() {
        if (locked) {
            Toast.makeText(getApplicationContext(), R.string
                    .tips_fullscreen_unlock, Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackAttempt();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                playPause();
                break;
            case R.id.iv_next:
                playNext();
                break;
            case R.id.iv_prev:
                playPrevious();
                break;
            case R.id.iv_lock:
                toggleLock();
                break;
            case R.id.iv_favorites:
                toggleFavorite();
                break;
            case R.id.iv_exit:
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onPlayServiceConnected() {
        // The player view is bound at once only if a track is already loaded (playing or paused);
        // otherwise onPrepared binds it when preparation ends.
        if (playService.isPausing() || playService.isPlaying()) {
            bindVisualizer();
        }
        bindMusic(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(Music music) {
        bindMusic(music);
    }

    @Override
    public void onPlayStart() {
        binding.layoutControl.sbProgress.setMax(playService.getDuration());
        binding.layoutControl.sbProgress.setProgress(playService.getCurrentPosition());
        binding.layoutControl.tvCurrentTime.setText(R.string.play_time_start);
        binding.layoutControl.tvTotalTime.setText(TimeUtils.formatMinutesSeconds(playService.getDuration()));
        binding.layoutControl.pbBottomProgress.setProgress(playService.getCurrentPosition());
        binding.layoutControl.pbBottomProgress.setMax(playService.getDuration());
        binding.layoutControl.pbLoading.setVisibility(View.INVISIBLE);
        // The image level comes from the PlayerState ordinal, so the drawable's levels must follow
        // that enum's order.
        binding.layoutControl.ivPlay.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
        boolean isYoutubePlay = playService.getCurrentMusic().getMusicType() == MusicType.YOUTUBE;
        // The cover is hidden once a YouTube track starts and shown for any other track type.
        binding.ivCover.setVisibility(isYoutubePlay ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPlayPause() {
        binding.layoutControl.ivPlay.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        binding.layoutControl.pbLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgressChanged(int mode) {
        // Service progress is ignored while the user drags.
        if (!trackingTouch) {
            // bindMusic sets max to 0 when nothing was playing, so the first tick after that fills
            // in the duration on both bars and the total-time label.
            if (binding.layoutControl.sbProgress.getMax() <= 0) {
                binding.layoutControl.sbProgress.setMax(playService.getDuration());
                binding.layoutControl.tvTotalTime.setText(TimeUtils.formatMinutesSeconds(playService.getDuration()));
                binding.layoutControl.pbBottomProgress.setMax(playService.getDuration());
            }
            binding.layoutControl.sbProgress.setProgress(mode);
            binding.layoutControl.pbBottomProgress.setProgress(mode);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Percent is scaled to the seek bar's max, e.g. a max of 180000 at 50 percent gives 90000;
        // the bottom bar reuses the seek bar's max. A zero percent leaves the previous secondary
        // progress in place.
        if (percent > 0) {
            binding.layoutControl.sbProgress.setSecondaryProgress(binding.layoutControl.sbProgress.getMax() * percent / 100);
            binding.layoutControl.pbBottomProgress.setSecondaryProgress(binding.layoutControl.sbProgress.getMax() * percent / 100);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        bindVisualizer();
    }

    private void bindVisualizer() {
        if (playService != null) playService.bindPlayerView(binding.playerView);
    }

    @Override
    public void onPlayListCleared() {
        binding.layoutControl.ivFavorites.setSelected(false);
        binding.layoutControl.tvTitle.setText("");
        binding.layoutControl.sbProgress.setProgress(0);
        binding.layoutControl.sbProgress.setSecondaryProgress(0);
        // A cleared queue resets the visible state and closes this screen.
        finish();
    }

    @Override
    public void onPlayerStatusChanged(MusicPlayer player, int status, int extra) {
        // Only these two status codes change the UI; any other status is ignored.
        switch (status) {
            // 开始缓冲
            case 701:
                // Shows the spinner and the preparing image level until the matching end status
                // arrives.
                binding.layoutControl.pbLoading.setVisibility(View.VISIBLE);
                binding.layoutControl.ivPlay.setImageLevel(PlayerState.STATE_PREPARING
                        .ordinal());
                break;
            // 缓冲结束
            case 702:
                binding.layoutControl.pbLoading.setVisibility(View.INVISIBLE);
                // Restores the icon from the service's actual play state instead of assuming it is
                // playing.
                binding.layoutControl.ivPlay.setImageLevel(playService.getPlayState()
                        .ordinal());
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar != binding.layoutControl.sbProgress) {
            return;
        }
        // The label changes only after a move of at least 1000 from the last shown value: going
        // from 0 to 999 does nothing, while 1000 updates the label and becomes the new reference.
        if (Math.abs(progress - lastSeekPosition) >= 1000) {
            binding.layoutControl.tvCurrentTime.setText(TimeUtils.formatMinutesSeconds(progress));
            lastSeekPosition = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == binding.layoutControl.sbProgress) trackingTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (playService == null) return;
        if (seekBar != binding.layoutControl.sbProgress) {
            return;
        }
        trackingTouch = false;
        // A seek is sent only for a playing or paused track; otherwise the thumb snaps back to 0.
        if (playService.isPlaying() || playService.isPausing()) {
            int progress = seekBar.getProgress();
            playService.seekTo(progress);
        } else {
            seekBar.setProgress(0);
        }
    }

    @Subscribe
    public void onEvent(DbChangedSubscriber subscriber) {
        if (playService == null) return;
        Music music = playService.getCurrentMusic();
        String eventName = subscriber.getEventName();
        // Only the favorite event is handled; the selected state is read again from the data store
        // for the service's current track.
        if (TextUtils.equals(eventName, "MUSIC_FAVORITE_EVENT")) {
            binding.layoutControl.ivFavorites.setSelected(DataStoreManager.getInstance().containsMusic(music));
        }
    }

    private void playPause() {
        if (playService != null) playService.playPause();
    }

    private void playNext() {
        if (playService != null) playService.next();
    }

    private void playPrevious() {
        if (playService != null) playService.prev();
    }

    private void toggleFavorite() {
        if (playService == null) return;
        Music music = playService.getCurrentMusic();
        // Without a current track the user gets a toast and the favorite state is left unchanged.
        if (music == null) {
            Toast.makeText(getApplicationContext(), R.string.common_no_music_found, Toast
                    .LENGTH_SHORT).show();
            return;
        }
        MusicUtils.toggleFavorite(music);
        // The icon is flipped locally to match the toggle instead of being read back from the
        // store.
        binding.layoutControl.ivFavorites.setSelected(!binding.layoutControl.ivFavorites.isSelected());
    }

    private void setupViews() {
        ActivityUtil.setupFullScreen(this, true, true);
        ActivityUtil.hideSystemBars(this);

        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_out);

        binding.layoutControl.touchLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A visible overlay hides at once; a hidden one shows and hides itself after 2000
                // ms.
                if (controlsVisible) {
                    onHide();
                } else {
                    showControls(2000);
                }
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });

        binding.layoutControl.ivPlay.setOnClickListener(this);
        binding.layoutControl.ivPrev.setOnClickListener(this);
        binding.layoutControl.ivNext.setOnClickListener(this);
        binding.layoutControl.ivFavorites.setOnClickListener(this);
        binding.layoutControl.ivLock.setOnClickListener(this);
        binding.layoutControl.ivExit.setOnClickListener(this);
        binding.layoutControl.ivBack.setOnClickListener(this);
        binding.layoutControl.sbProgress.setOnSeekBarChangeListener(this);

        showControls(2000);
    }

    private void showControls(int hideDelay) {
        // The visibility switch runs only on a change from hidden to shown; the hide timer below
        // is reset on every call.
        if (!controlsVisible) {
            binding.layoutControl.ivLock.setVisibility(View.VISIBLE);
            // Unlocked, the full controls fade in and the thin bottom progress bar fades out;
            // locked, only the lock icon appears.
            if (!locked) {
                revealControlViews();
            }
            if (!locked) {
                binding.layoutControl.pbBottomProgress.setVisibility(View.GONE);
                binding.layoutControl.pbBottomProgress.startAnimation(fadeOutAnimation);
            }
            controlsVisible = true;
        }
        // Any pending hide is removed first, so repeated touches restart the countdown instead of
        // stacking; a delay of 0 keeps the overlay up with no timer.
        binding.layoutControl.touchLayer.removeCallbacks(hideControlsTask);
        if (hideDelay != 0) {
            binding.layoutControl.touchLayer.postDelayed(hideControlsTask, hideDelay);
        }
    }

    public void onHide() {
        // Works the opposite way to showControls: unlocked, the controls fade out, the system bars
        // are hidden again and the bottom bar fades back in; locked, only the lock icon goes.
        if (controlsVisible) {
            binding.layoutControl.ivLock.setVisibility(View.GONE);
            if (!locked) {
                concealControlViews();
                ActivityUtil.resetSystemUi(this);
                ActivityUtil.hideSystemBars(this);
            }
            if (!locked) {
                binding.layoutControl.pbBottomProgress.setVisibility(View.VISIBLE);
                binding.layoutControl.pbBottomProgress.startAnimation(fadeInAnimation);
            }
            controlsVisible = false;
        }
    }

    private void revealControlViews() {
        binding.layoutControl.layoutBottom.setVisibility(View.VISIBLE);
        binding.layoutControl.layoutBottom.startAnimation(fadeInAnimation);

        binding.layoutControl.layoutTop.setVisibility(View.VISIBLE);
        binding.layoutControl.layoutTop.startAnimation(fadeInAnimation);
        binding.layoutControl.layoutCenter.startAnimation(fadeInAnimation);
        binding.layoutControl.layoutCenter.setVisibility(View.VISIBLE);
        binding.layoutControl.ivFavorites.setVisibility(View.VISIBLE);
    }

    private void concealControlViews() {
        binding.layoutControl.layoutTop.setVisibility(View.GONE);
        binding.layoutControl.layoutTop.startAnimation(fadeOutAnimation);
        binding.layoutControl.layoutBottom.setVisibility(View.GONE);
        binding.layoutControl.layoutBottom.startAnimation(fadeOutAnimation);
        // The center block and favorite button become INVISIBLE and keep their layout space, while
        // the top and bottom blocks become GONE.
        binding.layoutControl.layoutCenter.setVisibility(View.INVISIBLE);
        binding.layoutControl.layoutCenter.startAnimation(fadeOutAnimation);
        binding.layoutControl.ivFavorites.setVisibility(View.INVISIBLE);
    }

    private void toggleLock() {
        if (locked) {
            // controlsVisible is cleared so that showControls takes its full reveal branch instead
            // of only rescheduling the hide.
            locked = false;
            controlsVisible = false;
            showControls(2000);
            binding.layoutControl.ivLock.setSelected(false);
            Toast.makeText(getApplicationContext(), R.string.common_unlocked, Toast.LENGTH_SHORT).show();
        } else {
            // onHide runs before locked is set, so the full overlay is hidden while still
            // unlocked; from then on touches only show or hide the lock icon.
            onHide();
            locked = true;
            binding.layoutControl.ivLock.setSelected(true);
            Toast.makeText(getApplicationContext(), R.string.common_locked, Toast.LENGTH_SHORT).show();
        }
    }

    private void loadCover(final Music music) {
        // Clearing the view first stops an earlier cover request from landing after this one.
        GlideHelper.with(this).clear(binding.ivCover);
        // The memory cache is skipped and images decode as RGB_565, two bytes per pixel, with the
        // default cover as placeholder.
        GlideHelper.with(this)
                .load(CoverUrls.getCoverUrl(music))
                .apply(new RequestOptions()
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .placeholder(R.drawable.defalut_album_cover))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(binding.ivCover);
    }

    /**
     * 绑定歌曲
     */
    private void bindMusic(Music music) {
        // Does nothing until both a service and a track exist.
        if (playService == null || music == null) {
            return;
        }
        binding.layoutControl.tvTitle.setText(music.getShowTitle());
        lastSeekPosition = 0;
        binding.layoutControl.tvCurrentTime.setText(R.string.play_time_start);
        // The bars get the real duration and position only while playing; otherwise they stay at 0
        // until progress ticks arrive.
        binding.layoutControl.sbProgress.setMax(playService.isPlaying() ? (playService.getDuration()) : 0);
        binding.layoutControl.sbProgress.setProgress(playService.isPlaying() ? playService.getCurrentPosition() : 0);
        binding.layoutControl.pbBottomProgress.setProgress(playService.isPlaying() ? playService.getCurrentPosition() : 0);
        binding.layoutControl.sbProgress.setSecondaryProgress(0);
        binding.layoutControl.pbBottomProgress.setMax(playService.isPlaying() ? (playService.getDuration()) : 0);

        // The total time is shown for a playing or paused track; the start text is shown when no
        // track is loaded.
        if (!playService.isPlaying() && !playService.isPausing()) {
            binding.layoutControl.tvTotalTime.setText(R.string.play_time_start);
        } else {
            int duration = playService.getDuration();
            binding.layoutControl.tvTotalTime.setText(TimeUtils.formatMinutesSeconds(duration));
        }
        // This method only turns the spinner on; buffering and play callbacks hide it.
        if (playService.isPreparing()) binding.layoutControl.pbLoading.setVisibility(View.VISIBLE);
        // 播放状态
        binding.layoutControl.ivPlay.setImageLevel(playService.getPlayState().ordinal());
        // 收藏
        binding.layoutControl.ivFavorites.setSelected(DataStoreManager.getInstance().containsMusic(music));
        // 封面
        loadCover(music);
        // 视频画面
        if (music.getMusicType() == MusicType.YOUTUBE) {
            // A YouTube track hides the cover only while it plays; paused or unstarted, the cover
            // stays shown.
            boolean isVideoPlay = playService.isPlaying();
            binding.ivCover.setVisibility(isVideoPlay ? View.INVISIBLE : View.VISIBLE);
        } else {
            binding.ivCover.setVisibility(View.VISIBLE);
        }
    }

}
