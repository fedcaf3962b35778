package offline.music.free.music.trending.iplay.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import me.yokeyword.fragmentation.SupportActivity;

import music.musik.musi.offlinemusic.offline.iplay.R;

import org.greenrobot.eventbus.Subscribe;

import offline.music.free.music.trending.iplay.settings.LanguageManager;
import offline.music.free.music.trending.iplay.theme.WallpaperHelper;

/**
 * Activity基類封裝，包括基本的視圖初始化、EventBus訂閱。
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends SupportActivity  {

    /**
     * Set in onCreate by DataBindingUtil.setContentView; null before then.
     */
    protected T binding;

    /**
     * Subclasses must set this before super.onCreate finishes for the background to load on
     * creation.
     */
    protected boolean themeEnabled = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered before the layout is set, so events may arrive before initView has run; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initWindow();
        initView();
        initData();
        // initWindow and initView run before the theme background is applied.
        if (themeEnabled) {
            updateTheme(binding.getRoot());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 配置多語言，使用包裝後的 Context。
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Every activity gets the language-wrapped context, so recreate() picks up a changed
        // language.
        super.attachBaseContext(LanguageManager.wrapContext(newBase));
    }


    /**
     * 更新主題，目前只能更新背景顯示。
     */
    public void updateTheme(final View container) {
        // On failure the bundled wallpaper drawable is used. Returning false lets Glide continue
        // its normal handling after these callbacks.
        WallpaperHelper.loadWallpaperAlpha(getApplicationContext(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                container.setBackgroundResource(R.drawable.wallpaper);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                container.setBackground(resource);
                return false;
            }
        }, 2);
    }
    /**
     * 設置加載界面。
     *
     * @return 返回當前Layout文件的ID。
     */
    protected abstract int getLayoutId();

    /**
     * 初始化視圖。
     */
    protected abstract void initView();

    /**
     * Loads the screen's data after initView; nothing by default.
     */
    protected void initData() {
    }

    /**
     * Runs the task on the main thread: at once when called there, otherwise posted to it.
     */
    public void runOnUi(Runnable task) {
        runOnUiThread(task);
    }

    /**
     * Request 1009 (the YouTube hand-off, started on the activity by Navigator.openYoutubeVideo)
     * goes on to the player banner in R.id.banner, which paused playback for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        android.support.v4.app.Fragment banner = getSupportFragmentManager().findFragmentById(R.id.banner);
        if (requestCode == 1009 && banner != null) {
            banner.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back that no fragment handled goes here first, so a screen can refuse it (FullScreenActivity's lock).
     */
    @Override
    public void onBackPressedSupport() {
        onBackAttempt();
    }

    /**
     * Default back: goes on to handleBackPressed.
     */
    public void onBackAttempt() {
        handleBackPressed();
    }

    /**
     * Pops the last started fragment or finishes the activity (PlayBannerActivity and WebActivity
     * first collapse the sheet or walk the web history).
     */
    public void handleBackPressed() {
        super.onBackPressedSupport();
    }

    /** Fragmentation's findFragment, under the name PlayBannerActivity uses. */
    public <F extends me.yokeyword.fragmentation.ISupportFragment> F findFragmentByClass(Class<F> fragmentClass) {
        return findFragment(fragmentClass);
    }

    /** Fragmentation's loadRootFragment, under the name PlayBannerActivity uses. */
    public void loadFragment(int containerId, me.yokeyword.fragmentation.ISupportFragment fragment) {
        loadRootFragment(containerId, fragment);
    }

    /**
     * 默認沉浸式透明狀態欄設置，
     */
    protected void initWindow() {
        // 半透明狀態欄
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Below Lollipop the translucent status flag set above stays in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 改用透明狀態欄，內容延伸至狀態欄下
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Content is laid out under the status bar; subclasses must pad their own top area.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Draws background
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 狀態欄顏色
            window.setStatusBarColor(0x00000000);
            // 導航欄顏色
            window.setNavigationBarColor(0xff000000);
        }
    }

    /**
     * 接受EventBus, 對某個操作進行刷新處理。
     *
     * @param action 事件名稱。
     */
    @Subscribe
    public void onEvent(String action) {
        if ("REFRESH_LANGUAGE_EVENT".equals(action)) {
            try {
                // Recreating reruns attachBaseContext, so the new language is applied; failures
                // are ignored and the old screen stays.
                getWindow().setWindowAnimations(R.style.RecreatePendingAnimation);
                recreate();
            } catch (Exception ignored) {
            }
        } else if ("THEME_CHANGED_EVENT".equals(action)) {
            // Only activities with themeEnabled reload their background.
            if (themeEnabled) {
                updateTheme(binding.getRoot());
            }
        }
    }
}
