/*
 * Keeps one shared controller for a floating video window drawn over other apps, driven by a
 * PlayService. setPlayService has to come first: it builds the window params and a
 * FloatPlayerView, then hands that view's play surface to the service. Until then, setDisplayMode,
 * showFloat and dismiss return early. setDisplayMode records the mode and routes to showFloat or
 * hideFloat. showFloat chooses between inline playback, placing the window through
 * restoreFloatPosition and applyLayout, asking for overlay permission, or stopping. Adding and
 * removing the window are announced on the default EventBus as a BooleanFlag.
 */
package offline.music.free.music.trending.iplay.play;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.FloatPair;
import offline.music.free.music.trending.iplay.enums.DisplayMode;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.FloatWindowManager;
import offline.music.free.music.trending.iplay.util.OverlayWindowType;
import offline.music.free.music.trending.iplay.util.SystemUtils;
import offline.music.free.music.trending.iplay.wrapper.BooleanFlag;
import offline.music.free.music.trending.iplay.service.PlayService;

public class FloatPlayerManager {
  /**
   * Created lazily in getInstance; the private constructor means every caller shares this one
   * object.
   */
  private static FloatPlayerManager instance;

  /**
   * Starts as NONE, so the first setDisplayMode call with any other mode passes the equality
   * check.
   */
  private DisplayMode actualDisplayMode = DisplayMode.NONE;

  private PlayService playService;
  private WindowManager windowManager;
  private FloatPlayerView floatView;
  private WindowManager.LayoutParams layoutParams;

  private FloatPlayerManager() {}

  /**
   * The second check runs under the class lock, so a thread that waited for the lock does not
   * replace an instance made by the thread ahead of it.
   */
  public static FloatPlayerManager getInstance() {
    if (instance == null) {
      synchronized (FloatPlayerManager.class) {
        if (instance == null) {
          instance = new FloatPlayerManager();
        }
      }
    }
    return instance;
  }

  /**
   * Calling this again builds a fresh view and fresh window params bound to the given service.
   */
  public void setPlayService(PlayService playService) {
    this.playService = playService;
    createFloatView();
  }

  /**
   * 设置显示状态
   * @param displayMode 显示状态
   */
  public void setDisplayMode(DisplayMode displayMode) {
    if (displayMode == null) return;
    // Repeating the current mode is a no-op, so showing, hiding and rescheduling are not repeated.
    if (playService == null || this.actualDisplayMode == displayMode) return;
    
    this.actualDisplayMode = displayMode;
    if (displayMode == DisplayMode.NONE) {
      //不显示任何提示
      hideFloat();
    } else {
      showFloat();
    }

    // After a switch, only playback that is running or preparing gets scheduleDelayedAction.
    if (playService.isPlaying() || playService.isPreparing()) {
      playService.scheduleDelayedAction();
    }
  }

  /**
   * Acts only in FLOAT mode: the size comes from DisplayUtil.getDimens and the position from the
   * view's last drag. A value of -1 means never dragged, so the window's right edge is put at the
   * screen's right edge and y at half the window height; e.g. a 1080 screen with 480x270 gives
   * x=600, y=135.
   */
  private void restoreFloatPosition() {
    if (playService == null) return;
    if (floatView == null) createFloatView();

    if (actualDisplayMode == DisplayMode.FLOAT) {
      //依据设备计算悬浮窗的大小.
      FloatPair dimens = DisplayUtil.getDimens();
      float width = dimens.first;
      float height = dimens.second;

      float x = floatView.getFloatX();
      float y = floatView.getFloatY();
      //如果是初始值
      if (x == -1) x = DisplayUtil.getScreenWidth() - width;
      if (y == -1) y = height / 2;

      applyLayout(floatView, x, y, width, height);
    }
  }

  /**
   * The LayoutParams object is shared by reference with the view through setWindowParams, so drags
   * in FloatPlayerView and sizes from applyLayout write the same fields; width, height, x and y
   * stay at defaults until applyLayout.
   */
  private void createFloatView() {
    windowManager = (WindowManager) playService.getSystemService(Context.WINDOW_SERVICE);
    //设置好悬浮窗的参数
    layoutParams = new WindowManager.LayoutParams();
    layoutParams.type = OverlayWindowType.getWindowTypeForSdk();
    // 设置背景透明
    layoutParams.format = PixelFormat.RGBA_8888;
    // 不获取焦点，保持屏幕常亮
    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
    //一定要设置的，默认是居中的
    layoutParams.gravity = Gravity.START | Gravity.TOP;

    // The service serves both as Context and as PlayService; the view registers itself as a player
    // listener in its constructor.
    floatView = new FloatPlayerView(playService, playService);
    floatView.setWindowParams(windowManager, layoutParams);

    attachPlayView(floatView.getPlayView());
  }

  /**
   * Writes size and position into the shared params, truncating floats (600.7 becomes 600). In
   * FLOAT mode an attached window is removed at once, so the isFloatShowing check below is false
   * and the window is added again with the float animation; in other modes animations are cleared
   * and an attached window is updated in place. Any exception is logged and swallowed.
   */
  private void applyLayout(View playView, float x, float y, float width, float height) {
    try {
      if (floatView != null) {
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        layoutParams.x = (int) x;
        layoutParams.y = (int) y;
        if (playView != null) playView.setLayoutParams(layoutParams);

        //悬浮模式下
        if (actualDisplayMode == DisplayMode.FLOAT) {
          //修改动画
          layoutParams.windowAnimations = R.style.FloatWindowAnim;
          //已经在屏幕显示
          if (isFloatShowing()) {
            windowManager.removeViewImmediate(floatView);
          }
        } else {
          layoutParams.windowAnimations = 0;
        }

        if (isFloatShowing()) {
          windowManager.updateViewLayout(floatView, layoutParams);
        } else {
          // A fresh add shows the cover if not playing, hands the surface to the service again and
          // posts BooleanFlag(true).
          windowManager.addView(floatView, layoutParams);
          floatView.showThumbnail();
          attachPlayView(floatView.getPlayView());

          //通知悬浮窗已创建
          org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanFlag(true));
        }

        //通知显示模式修改
        floatView.onDisplayModeChanged(actualDisplayMode);
      }
    } catch (Exception e) {
      com.android.common.log.Logger.error(e.toString());
    }
  }

  /**
   * Checks in order: releaseYoutubePlayer returning true, a current item that is neither YOUTUBE
   * nor LOCAL_MP4, or mode NONE each hide the window and stop. Otherwise inline preference or a
   * local MP4 uses the surface without a window; permission plus shouldSkipPlayback places the
   * window; active playback asks for permission or dismisses; anything else dismisses only a
   * showing window.
   */
  public void showFloat() {
    if (playService == null) return;
    //如果有在视频播放，先结束
    if (playService.releaseYoutubePlayer()) {
      hideFloat();
      return;
    }
    //非本地，非YouTube视频不能播放
    Music music = playService.getCurrentMusic();
    if (music != null && music.getMusicType() != MusicType.YOUTUBE && music.getMusicType() != MusicType.LOCAL_MP4) {
      hideFloat();
      return;
    }
    if (actualDisplayMode == DisplayMode.NONE) {
      //播放界面退出
      hideFloat();
      return;
    }

    boolean hasPermission = FloatWindowManager.getInstance().checkOverlayPermission(playService);
    // isPlaying holds the result of shouldSkipPlayback, not of playService.isPlaying.
    boolean isPlaying = playService.shouldSkipPlayback();
    if (AppPrefs.shouldPlayInline() || (music != null && music.getMusicType() == MusicType.LOCAL_MP4)) {
      attachPlayView(floatView.getPlayView());
    } else if (hasPermission && isPlaying) {
      restoreFloatPosition();
    } else if (playService.isPlaying() || playService.isPreparing()) {
      if (!hasPermission) {
        FloatWindowManager.getInstance().requestPermission(playService);
      } else {
        dismiss();
      }
      // Runs after either the permission request or the dismiss.
      if (!SystemUtils.canPlayInBackground(playService)) {
        playService.togglePause();
      }
    } else {
      if (isPlaying || !isFloatShowing()) return;
      //结束播放
      dismiss();
    }
  }

  /**
   * Returns early when not attached; otherwise removes the window, refreshes the view's spinner
   * and posts BooleanFlag(false), printing and swallowing any exception.
   */
  public void hideFloat() {
    com.android.common.log.Logger.trace();
    try {
      if (!isFloatShowing()) return;
      if (floatView != null) {
        windowManager.removeView(floatView);
        floatView.onDisplayModeChanged(actualDisplayMode);

        //悬浮窗已创建 为false
        org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanFlag(false));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void dismiss() {
    if (playService == null) return;
    // Because of ||, releaseLocalPlayer is called only when not playing; hide and stop run if
    // either is true.
    if (playService.isPlaying() || playService.releaseLocalPlayer()) {
      hideFloat();
      playService.getCurrentPlayer().stop();
    }
  }

  /**
   * 将播放视图交给播放服务
   *
   * @param playView playView
   */
  public void attachPlayView(ViewGroup playView) {
    if (playService != null) playService.attachView(playView);
  }

  /**
   * The view has a parent only while it is added to the window manager.
   */
  public boolean isFloatShowing() {
    return floatView != null && floatView.getParent() != null;
  }

  public DisplayMode getDisplayMode() {
    return actualDisplayMode;
  }

  public boolean isBusy() {
    return playService != null && (playService.isPlaying() || playService.isPreparing());
  }

  /**
   * Playing or preparing; the name the playlist screens use for isBusy.
   */
  public boolean isPlaying() {
    return isBusy();
  }
}
