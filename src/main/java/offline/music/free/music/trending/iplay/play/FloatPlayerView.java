/*
 * A draggable overlay view that holds the video surface, play, next and close buttons, a cover
 * thumbnail and a buffering spinner. It registers itself as a PlayService listener when built and
 * mirrors player callbacks onto the button level, thumbnail and spinner. FloatPlayerManager
 * supplies the WindowManager and the same LayoutParams it uses for the window, so onTouchEvent
 * moves the window by editing those params. The last spot is kept in floatX and floatY for the
 * manager to reuse. A quick tap opens the play screen.
 */
package offline.music.free.music.trending.iplay.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.enums.DisplayMode;
import offline.music.free.music.trending.iplay.enums.PlayMode;
import offline.music.free.music.trending.iplay.enums.PlayerState;
import offline.music.free.music.trending.iplay.util.CoverUrls;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.ImageOptions;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.service.PlayServiceListener;
import com.sound.music.player.MusicPlayer;

@SuppressLint("ViewConstructor")
public class FloatPlayerView extends FrameLayout implements View.OnClickListener, PlayServiceListener {
  private PlayService playService;
  private WindowManager windowManager;
  private WindowManager.LayoutParams layoutParams;
  private final View rootView;

  private ImageView playButton;
  /**
   * 封面图
   */
  private ImageView thumbView;
  private ProgressBar progressBar;

  /**
   * The window position and raw touch point at ACTION_DOWN form the origin that each move offset
   * is measured from.
   */
  private int startWindowX; //按下后View的横坐标
  private int startWindowY; //按下后View的纵坐标
  private long touchDownTime = 0; //按下的时间
  private float startTouchX; //按下的x坐标
  private float startTouchY; //按下的y坐标
  private int screenWidth; //屏幕宽度
  private int screenHeight; //屏幕高度
  /**
   * -1 means never dragged; FloatPlayerManager replaces it with a default corner position.
   */
  private float floatX = -1;
  private float floatY = -1;

  private Music currentMusic;
  private ViewGroup playView;

  /**
   * Set and cleared by the attach and detach callbacks so a drag updates the window only while it
   * is added; updateViewLayout on a view that is not added throws.
   */
  private boolean attached = false;

  /**
   * playService must be set before initViews, because initViews reads the current music and play
   * state from it.
   */
  public FloatPlayerView(Context context, PlayService service) {
    super(context);
    this.playService = service;
    this.playService.addPlayerListener(this);

    // Inflated without attaching, then added in initViews at index 0, filling this frame and
    // centered.
    rootView = LayoutInflater.from(context).inflate(R.layout.popup_player_layout, this, false);
    initViews();
    updateScreenSize();
  }

  private void initViews() {
    playView = rootView.findViewById(R.id.play_view);
    playButton = rootView.findViewById(R.id.play_button);
    thumbView = rootView.findViewById(R.id.thumb);

    playButton.setOnClickListener(this);
    rootView.findViewById(R.id.next_button).setOnClickListener(this);
    rootView.findViewById(R.id.close_button).setOnClickListener(this);

    progressBar = rootView.findViewById(R.id.progress);

    // Seeds the buttons, spinner and cover from the current item before any callback arrives.
    onMusicChanged(playService.getCurrentMusic());

    onDisplayModeChanged(FloatPlayerManager.getInstance().getDisplayMode());

    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.CENTER;
    addView(rootView, 0, layoutParams);
  }

  /**
   * 根据准备状态更新进度条
   * @param mode 显示状态
   */
  public void onDisplayModeChanged(DisplayMode mode) {
    //播放器已绑定并准备中显示进度条
    if (playService != null && playService.isPreparing()) {
      progressBar.setVisibility(VISIBLE);
    } else {
      progressBar.setVisibility(INVISIBLE);
    }
  }

  public void setWindowParams(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
    this.windowManager = windowManager;
    this.layoutParams = layoutParams;
  }

  /**
   * Shows the cover only when not playing; it never hides it.
   */
  public void showThumbnail() {
    if (playService == null) {
      return;
    }
    if (!playService.isPlaying()) {
      thumbView.setVisibility(VISIBLE);
    }
  }

  /**
   * Read once at construction; the drag clamps use these values.
   */
  private void updateScreenSize() {
    screenWidth = DisplayUtil.getScreenWidth();
    screenHeight = DisplayUtil.getScreenHeight();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        startWindowX = layoutParams.x;
        startWindowY = layoutParams.y;
        startTouchX = event.getRawX();
        startTouchY = event.getRawY();

        //记录手指按下的具体的时间
        touchDownTime = System.currentTimeMillis();
        return false;
      case MotionEvent.ACTION_MOVE: {
        // New position = window position at down + finger travel; e.g. x 600 at down with the
        // finger moving from 700 to 650 gives 550.
        int moveX = (int) (startWindowX + event.getRawX() - startTouchX);
        int moveY = (int) (startWindowY + event.getRawY() - startTouchY);

        //移动后的坐标点在屏幕内
        if (moveX < 0) moveX = 0;
        // Keeps the whole view on screen: a 1080 screen and a 480-wide view limit x to 0..600.
        if (moveX > screenWidth - getWidth()) moveX = screenWidth - getWidth();
        if (moveY < 0) moveY = 0;
        if (moveY > screenHeight - getHeight()) moveY = screenHeight - getHeight();

        // Writes and updates the window only when the clamped position actually changed.
        if (layoutParams.x != moveX || layoutParams.y != moveY) {
          layoutParams.x = moveX;
          layoutParams.y = moveY;
          floatX = moveX;
          floatY = moveY;

          //已经在屏幕上显示
          if (attached) {
            windowManager.updateViewLayout(this, layoutParams);
          }
        }
        return false;
      }
      case MotionEvent.ACTION_UP:
        // A tap is any press under 150 ms from down to up, however far the finger moved; it plays
        // a click and opens the play screen.
        if (System.currentTimeMillis() - touchDownTime < 150) {
          playSoundEffect(SoundEffectConstants.CLICK);

          Navigator.openPlayAction(getContext());
        }
        return false;
    }
    // Other actions, such as cancel, go to the FrameLayout default.
    return super.onTouchEvent(event);
  }

  @Override
  public void onClick(View v) {
    // Play and next go to the service; close stops playback through playService.stop without
    // removing the window here.
    int id = v.getId();
    if (id == R.id.play_button) {
      if (playService != null) playService.playOrPause();
    } else if (id == R.id.next_button) {
      if (playService != null) playService.playNext();
    } else if (id == R.id.close_button) {
      closePlayer();
    }
  }

  private void closePlayer() {
    if (playService != null) {
      playService.stop();
    }
  }

  @Override
  public void onMusicChanged(Music music) {
    if (music == null) {
      return;
    }

    playButton.setImageLevel(playService.getPlayState().ordinal());
    if (playService.isPreparing()) {
      progressBar.setVisibility(View.VISIBLE);
    }
    bindThumbnail(music);

    if (music.getMusicType() == MusicType.YOUTUBE || music.getMusicType() == MusicType.LOCAL_MP4) {
      boolean isPlaying = playService.isPlaying();
      thumbView.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
    } else {
      thumbView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Reloads only when the item differs by equals; the old Glide request on the thumbnail is
   * cleared before the cover URL loads with a placeholder.
   */
  private void bindThumbnail(Music music) {
    //没变化不执行
    if (currentMusic == null || !currentMusic.equals(music)) {
      currentMusic = music;
      GlideHelper.with(this).clear(thumbView);
      GlideHelper.with(this)
          .load(CoverUrls.getCoverUrl(music))
          .apply(ImageOptions.largePlaceholder)
          .into(thumbView);
    }
  }

  @Override
  public void onPlayStart() {
    playButton.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
    progressBar.setVisibility(View.INVISIBLE);

    Music music = playService.getCurrentMusic();
    // Hides the cover for YOUTUBE and LOCAL_MP4 items so the video surface shows; other items keep
    // the cover.
    boolean hide = music.getMusicType() == MusicType.YOUTUBE
        || music.getMusicType() == MusicType.LOCAL_MP4;
    thumbView.setVisibility(hide ? INVISIBLE : VISIBLE);
  }

  @Override
  public void onPlayPause() {
    playButton.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
    progressBar.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onPlayerStatusChanged(MusicPlayer musicPlayer, int what, int extra) {
    switch (what) {
      // Buffering shows the spinner and the thumbnail; buffering end hides the spinner, and the
      // thumbnail only for video items.
      case MediaPlayer.MEDIA_INFO_BUFFERING_START:
        progressBar.setVisibility(VISIBLE);
        thumbView.setVisibility(VISIBLE);
        break;
      case MediaPlayer.MEDIA_INFO_BUFFERING_END:
        progressBar.setVisibility(INVISIBLE);
        Music music = playService.getCurrentMusic();
        // A null current item also hides the cover.
        if (music == null || music.isVideo()) {
          thumbView.setVisibility(INVISIBLE);
        }
        break;
    }
  }

  public float getFloatX() {
    return floatX;
  }

  public float getFloatY() {
    return floatY;
  }

  /**
   * The container the manager hands to PlayService.attachView.
   */
  public ViewGroup getPlayView() {
    return playView;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
  }

  /**
   * The remaining PlayServiceListener callbacks are no-ops; progress, mode and playlist changes
   * leave this view as it is.
   */
  @Override
  public void onProgressChanged(int playMode) {
  }

  @Override
  public void onPlayModeChanged(PlayMode playMode) {
  }

  @Override
  public void onBufferingUpdate(int progress) {
  }

  @Override
  public void onPrepared() {
  }

  @Override
  public void onMusicRemoved() {
  }

  @Override
  public void onPlayStop() {
  }

  @Override
  public void onRestored() {
  }

  @Override
  public void onPlayListCleared() {
  }

  @Override
  public void onPlayListUpdated() {
  }
}
