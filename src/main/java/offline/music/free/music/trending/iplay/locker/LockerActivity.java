/*
 * Shows a player screen over the keyguard, with a clock header, playback controls and a
 * swipe-to-dismiss page. launch and the lifecycle keep the static visible flag current so that
 * repeated launches are dropped. setupView builds a two-page ViewPager whose order depends on
 * layout direction, and dragging far enough toward the non-header page finishes the activity.
 * Time-tick and battery observers refresh the DateTimeHeader, and LockerService callbacks,
 * registered once the play service connects, update title, cover, favourite and play state. In
 * low-power mode the window fades to dim 3 seconds after it is brightened, and a double tap or a
 * resume brightens it again.
 */
package offline.music.free.music.trending.iplay.locker;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.sound.music.player.MusicPlayer;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.base.BasePlayerActivity;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.databinding.ActivityLockerBinding;
import offline.music.free.music.trending.iplay.databinding.HeaderBinding;
import offline.music.free.music.trending.iplay.enums.PlayerState;
import offline.music.free.music.trending.iplay.util.ActivityUtil;
import offline.music.free.music.trending.iplay.util.CoverUrls;
import offline.music.free.music.trending.iplay.util.ImageOptions;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.SystemUtils;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.receiver.BatteryObservable;
import offline.music.free.music.trending.iplay.receiver.TimeTickObservable;
import offline.music.free.music.trending.iplay.service.LockerService;

public class LockerActivity extends BasePlayerActivity<ActivityLockerBinding>
        implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, Observer, LockerService.LockerCallback {

    /**
     * Binding for the header page, which holds the clock, the app name or low-power view, the
     * player container, the cover and the controller buttons.
     */
    protected HeaderBinding binding2;
    /**
     * Receives clock and charge refreshes. It is set to null on close and destroy, so late
     * observer calls do nothing.
     */
    private  DateTimeHeader lockerController;
    /**
     * The Music whose cover was last loaded, compared by equals to skip reloading the same cover.
     */
    private Music currentMusic;
    private long lastTapTime;
    /**
     * Static, so launch can check it before any instance exists. It is set in launch, onStart and
     * onStart's counterpart onStop, and in closeLocker.
     */
    public static boolean visible;
    private boolean rightToLeft, resumePending, lowPowerMode;
    private Window window;
    /**
     * True while a fade-out is posted. showControls does nothing while it is set, so taps during
     * the bright period do not extend the 3-second timer.
     */
    private boolean hideScheduled = false;
    private Handler handler = new Handler();
    private ValueAnimator fadeAnimator;

    /**
     * Returns at once if a locker is already up. It starts the activity through a PendingIntent
     * from the nearest Activity, or from the application's top activity, and falls back to
     * startActivity if the PendingIntent was cancelled.
     */
    public static void launch(Context context, boolean lowPowerMode) {
        if (visible) {
            return;
        }

        Activity act = ActivityUtil.getActivity(context);

        if (act == null) {
            act = HelloFreeMusicApplication.getInstance().getTopActivity();
        }

        // With no Activity to start from, NEW_TASK is required to launch from a plain Context.
        // CLEAR_TASK makes the locker the only activity in that task.
        if (act == null) {
            Intent intent = new Intent(context, LockerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("low_power_mode_key", lowPowerMode);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(act, LockerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("low_power_mode_key", lowPowerMode);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(act, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                context.startActivity(intent);
            }
        }

        // Set before the activity actually starts, so a second launch call in between is ignored.
        visible = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_locker;
    }

    @Override
    protected void initView() {
        rightToLeft = SystemUtils.isRtl();
        window = getWindow();
        // These window flags let the screen appear above the keyguard and dismiss a non-secure
        // one.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // The extra must be read before the fullscreen flags and setupView, because both branch on
        // lowPowerMode.
        readLowPowerExtra();
        if (lowPowerMode) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setupView();
        // Both observers are removed in onDestroy. update routes their notifications to the
        // header.
        TimeTickObservable.getInstance(getApplicationContext()).addObserver(this);
        BatteryObservable.getInstance(getApplicationContext()).addObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new bright period, which is a no-op outside low-power mode. The
        // float player view is then moved into this screen's container.
        showControls();
        FloatPlayerManager.getInstance().attachPlayView(binding2.playerContainer);
    }

    @Override
    protected void onStart() {
        super.onStart();
        visible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        visible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TimeTickObservable.getInstance(getApplicationContext()).deleteObserver(this);
        BatteryObservable.getInstance(getApplicationContext()).deleteObserver(this);

        if (null != lockerController) {
            lockerController = null;
        }

        if (playService != null) {
            playService.setCallback((LockerService.LockerCallback) null);
        }

        // Drops a pending fade so hideControls cannot animate the window of a destroyed activity.
        handler.removeCallbacks(hideRunnable);
        
        // Announces the end of a low-power session with a broadcast.
        if (lowPowerMode) {
            sendBroadcast(new Intent("os.intent.action.LOW_POWER_CLOSED"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Playback resumes only if resumePending was set and the player is stopped. The flag is
        // cleared on every result for this request code, whether or not playback resumed.
        if (requestCode == 1009) {
            if (resumePending) {
                if (playService != null && !playService.isPlaying()) {
                    playService.playOrPause();
                }
            }
            resumePending = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long previousTime = lastTapTime;
            lastTapTime = System.currentTimeMillis();
            // Two downs less than 300 ms apart count as a double tap. For example, downs at 1000
            // and 1250 give 250, which brightens the controls. Resetting to 0 stops a third quick
            // tap from counting as a second double tap.
            if (lastTapTime - previousTime < 300) { // double tap
                lastTapTime = 0;
                showControls();
            }
        }
        // Returning false leaves the event to the ViewPager, so swipes still work.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_prev) {
            playPrevious();
        } else if (id == R.id.iv_play) {
            playPause();
        } else if (id == R.id.iv_next) {
            playNext();
        } else if (id == R.id.iv_favorite) {
            toggleFavorite();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // In left-to-right layouts the header is page 0, so a drag toward page 1 closes the screen
        // once the offset passes 0.7. In right-to-left layouts the header is page 1, and a drag
        // toward page 0 reports position 0 with an offset falling from 1, so it closes below 0.3.
        if ((position == 0 && rightToLeft) ? positionOffset < 0.3 : positionOffset > 0.7) {
            closeLocker();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void readLowPowerExtra() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        lowPowerMode = intent.getBooleanExtra("low_power_mode_key", false);
    }

    private void bindControls() {
        binding2.controller.ivPlay.setOnClickListener(this);
        binding2.controller.ivPrev.setOnClickListener(this);
        binding2.controller.ivNext.setOnClickListener(this);
        binding2.controller.ivPlay.setActivated(true);
    }

    /**
     * Clears visible and tells the service the locker is gone before finishing, so a later launch
     * is not dropped.
     */
    public void closeLocker() {
        if (null != lockerController) {
            lockerController = null;
        }
        visible = false;
        if (playService != null) {
            playService.setShowingLocker(false);
        }
        finish();
    }

    public void onClockUpdate() {
        if (null != lockerController) {
            lockerController.updateTime();
        }
    }

    public void onChargeUpdate() {
        if (null != lockerController) {
            lockerController.applyTextSizes();
        }
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * Runs only in low-power mode and only for a fade that showControls scheduled. It animates the
     * window from 0.9 to 0.1 over 500 ms.
     */
    private void hideControls() {
        if (!lowPowerMode) {
            return;
        }
        if (!hideScheduled) {
            return;
        }
        hideScheduled = false;
        fadeAnimator = ValueAnimator.ofFloat(0.9f, 0.1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                WindowManager.LayoutParams lp = window.getAttributes();
                // From Android N on, the window alpha and dim amount are faded. Older versions
                // fade the window's screen brightness instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lp.alpha = alpha;
                    lp.dimAmount = 0.1f;
                    window.setAttributes(lp);
                } else {
                    lp.screenBrightness = alpha;
                    window.setAttributes(lp);
                }
            }
        });
        fadeAnimator.start();
    }

    /**
     * Brightens from 0.1 to 0.9 over 500 ms and posts a fade-out 3000 ms later. The
     * removeCallbacks call ensures at most one fade-out is posted.
     */
    private void showControls() {
        if (!lowPowerMode) {
            return;
        }
        if (hideScheduled) {
            return;
        }
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 3000);
        hideScheduled = true;
        fadeAnimator = ValueAnimator.ofFloat(0.1f, 0.9f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                WindowManager.LayoutParams lp = window.getAttributes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lp.alpha = alpha;
                    // The full dim amount of 1 is used while bright, against 0.1 in hideControls.
                    lp.dimAmount = 1f;
                    window.setAttributes(lp);
                } else {
                    lp.screenBrightness = alpha;
                    window.setAttributes(lp);
                }
            }
        });
        fadeAnimator.start();
    }

    private void setupView() {
        // The slide view has no binding and only serves as the page to swipe onto. The header page
        // carries every control.
        LayoutInflater inflater = LayoutInflater.from(this);
        View musicControllerView = inflater.inflate(R.layout.locker_slide_view, null);
        binding2 = HeaderBinding.inflate(inflater, null);
        lockerController = new DateTimeHeader(binding2);
        if (lowPowerMode) {
            binding2.tvAppName.setVisibility(View.INVISIBLE);
            binding2.lowPowerView.setVisibility(View.VISIBLE);
        } else {
            binding2.tvAppName.setVisibility(View.VISIBLE);
            binding2.lowPowerView.setVisibility(View.INVISIBLE);
        }
        bindControls();
        PackageManager pm = getPackageManager();
        ApplicationInfo appInfo = getApplicationInfo();
        CharSequence appName = appInfo.loadLabel(pm);
        if (appName != null) {
            binding2.tvAppName.setText(appName.toString());
        }

        try {
            WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
            Drawable wallpaperDrawable = wm.getDrawable();
            // If the wallpaper cannot be read, the exception is printed and the root keeps its
            // default background.
            binding.getRoot().setBackground(wallpaperDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<View> views = new ArrayList<>();
        views.add(musicControllerView);
        views.add(binding2.getRoot());
        // views starts as [slide, header]. In left-to-right layouts it is reversed to [header,
        // slide], and in both directions the current item set below is the header.
        if (!rightToLeft) {
            Collections.reverse(views);
        }
        ViewListPagerAdapter adapter = new ViewListPagerAdapter();
        adapter.setViews(views);
        binding.viewPager.setAdapter(adapter);

        if (rightToLeft) {
            binding.viewPager.setCurrentItem(1);
        } else {
            binding.viewPager.setCurrentItem(0);
        }
        binding.viewPager.addOnPageChangeListener(this);
        binding.viewPager.setOnTouchListener(this);

        // Fills the clock and charge display once at startup, before the first tick or battery
        // event arrives.
        onClockUpdate();
        onChargeUpdate();
        binding2.controller.ivFavorite.setOnClickListener(this);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {
        // When the service reports the overlay showing or playback interrupted, the locker
        // finishes instead of staying above it.
        if (playService != null && (playService.isOverlayShowing() || playService.isInterrupted())) {
            finish();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof TimeTickObservable) {
            onClockUpdate();
        } else if (o instanceof BatteryObservable) {
            onChargeUpdate();
        }
    }

    @Override
    protected void onPlayServiceConnected() {
        // Registers for player callbacks only after the service binds, then draws whatever is
        // already playing. onDestroy removes the registration.
        playService.setCallback((LockerService.LockerCallback) this);
        showMusic(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(Music music) {
        showMusic(music);
    }

    @Override
    public void onPlayStart() {
        binding2.controller.ivPlay.setImageLevel(PlayerState.STATE_PLAYING.ordinal());

        binding2.controller.pbLoading.setVisibility(View.INVISIBLE);

        Music music = playService.getCurrentMusic();
        // The two video types hide the cover while playing. showMusic applies the same rule.
        boolean isVideoMusic = (music.getMusicType() == MusicType.YOUTUBE ||
                music.getMusicType() == MusicType.LOCAL_MP4);

        binding2.ivCover.setVisibility(isVideoMusic ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPlayPause() {
        binding2.controller.ivPlay.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        binding2.controller.pbLoading.setVisibility(View.GONE);
        binding2.controller.ivPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayListCleared() {
        binding2.controller.tvTitle.setText("");
    }

    @Override
    public void onPlayerStatusChanged(MusicPlayer mp, int event, int extra) {
        switch (event) {
            case 701: // buffering started
                binding2.controller.pbLoading.setVisibility(View.VISIBLE);
                binding2.controller.ivPlay.setImageLevel(PlayerState.STATE_PREPARING.ordinal());
                break;
            case 702: // buffering ended
                binding2.controller.pbLoading.setVisibility(View.INVISIBLE);
                // When buffering ends, the icon goes back to the service's actual state rather
                // than assuming playing.
                binding2.controller.ivPlay.setImageLevel(playService.getPlayerState().ordinal());
                break;
            default:
                break;
        }
    }

    private void playPause() {
        if (playService != null) {
            playService.playOrPause();
        }
    }

    private void playNext() {
        if (playService != null) {
            playService.next();
        }
    }

    private void playPrevious() {
        if (playService != null) {
            playService.prev();
        }
    }

    /**
     * loadCover runs before the null check and handles a null Music itself. The text, spinner,
     * favourite and icon are updated only with both a service and a Music.
     */
    private void showMusic(Music music) {
        loadCover(music);

        if (playService == null || music == null) {
            return;
        }

        binding2.controller.tvTitle.setText(music.getShowTitle());
        binding2.controller.tvArtist.setText(music.getArtistName());

        // The spinner is only switched on here. Hiding it again is left to the start, pause and
        // buffering callbacks.
        if (playService.isPreparing()) {
            binding2.controller.pbLoading.setVisibility(View.VISIBLE);
        }
        binding2.controller.ivFavorite.setSelected(DataStoreManager.getInstance().containsMusic(music));
        // The PlayerState ordinal selects the drawable level, the same mapping the callbacks use.
        binding2.controller.ivPlay.setImageLevel(playService.getPlayerState().ordinal());

        boolean isVideoMusic = (music.getMusicType() == MusicType.YOUTUBE ||
                music.getMusicType() == MusicType.LOCAL_MP4);

        if (isVideoMusic && playService.isPlaying()) {
            binding2.ivCover.setVisibility(View.INVISIBLE);
        } else {
            binding2.ivCover.setVisibility(View.VISIBLE);
        }
    }

    private void loadCover(Music music) {
        if (music == null) return;
        // Reloads only when the track changes, so repeated callbacks for the same song do not
        // restart the crossfade. The old request is cleared first.
        if (currentMusic == null || !currentMusic.equals(music)) {
            currentMusic = music;

            binding2.playerContainer.setVisibility(View.VISIBLE);
            binding2.ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideHelper.with(this).clear(binding2.ivCover);
            GlideHelper.with(this)
                    .load(CoverUrls.getCoverUrl(music))
                    .apply(ImageOptions.smallPlaceholder)
                    .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                    .into(binding2.ivCover);
        }
    }

    private void toggleFavorite() {
        if (playService != null) {
            Music item = playService.getCurrentMusic();
            if (item == null) {
                // Shows a toast from a numeric resource id when no track is current.
                Toast.makeText(getApplicationContext(), 2131689709, Toast.LENGTH_SHORT).show();
                return;
            }
            MusicUtils.toggleFavorite(item);
            // The icon is flipped locally rather than re-read from DataStoreManager, so it assumes
            // MusicUtils.toggleFavorite succeeded.
            binding2.controller.ivFavorite.setSelected(!binding2.controller.ivFavorite.isSelected());
        }
    }

}
