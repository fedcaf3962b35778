/*
 * Base fragment that owns a data-binding layout, registers with EventBus for its whole life and
 * can show the wallpaper as its background. The binding is inflated once and kept, so when the
 * view is created again the same root is returned, and initView, along with the first wallpaper
 * load, runs only on the first onViewCreated. A subclass sets themeEnabled before its view is
 * created, as CommonTitleFragment does in onCreate, to get the wallpaper then and again on
 * THEME_CHANGED_EVENT. Back handling goes to the host activity when it is a PlayBannerActivity.
 */
package offline.music.free.music.trending.iplay.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import com.android.common.log.Logger;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.theme.WallpaperHelper;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.play.PlayBannerActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 最基本的 Fragment 封裝，包括動畫配置、背景圖片顯示，
 * 同時統一 EventBus 的註冊。
 */

public abstract class BaseFragment<T extends ViewDataBinding> extends SupportFragment {

    protected T binding;

    /**
     * Cleared after the first onViewCreated so initView never runs twice on the kept binding.
     */
    private boolean firstLoad = true;

    protected boolean themeEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus requires at least one @Subscribe method on a registered object; onEvent below
        // provides one for every subclass.
        EventBus.getDefault().register(this);

        Logger.log(getLogTag(), "LifeCycle onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the status-bar padding happen only once, because the binding is kept for
        // the life of the fragment.
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            if (needsStatusBarPadding()) {
                // Adds top padding equal to the status-bar height, since BaseActivity lays its
                // content out under the status bar; getContentView decides which view gets it.
                getContentView().setPadding(0, DisplayUtil.getStatusBarHeight(), 0, 0);
            }
        }
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (firstLoad) {
            if (themeEnabled) {
                updateTheme(binding.getRoot());
            }
            initView();
            firstLoad = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 更新 Fragment 的主題，主要是背景，如果某個界面不需要處理，
     * 可以 override 本函數置空。
     */
    public void updateTheme(final View container) {
        // Returning false from both callbacks lets Glide still deliver to the request's target; on
        // failure the bundled wallpaper drawable is shown instead.
        WallpaperHelper.loadWallpaperAlpha(getAppContext(), new RequestListener<Drawable>() {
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
        }, 1);
    }


    /**
     * 獲取打印日誌的TAG。
     *
     * @return TAG。
     */
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * 獲取上下文。
     *
     * @return 應用上下文。
     */
    public Context getAppContext() {
        Context context = getContext();
        // getContext is null when the fragment is detached, so AppContext.get is used then;
        // otherwise the application context is returned, which does not tie the caller to this
        // fragment's activity.
        return context == null ? AppContext.get() : context.getApplicationContext();
    }

    /**
     * Subclasses return true to have getContentView padded by the status-bar height on first
     * inflate.
     */
    protected boolean needsStatusBarPadding(){
        return false;
    }


    /**
     * The binding root by default; CommonTitleFragment returns its toolbar so only that view gets
     * the padding.
     */
    protected View getContentView(){
        return binding.getRoot();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return AnimatorConfig.defaultAnimator;
    }


    /**
     * 返回退出操作，主要用於返回播放模式的頁面。
     */
    @Override
    public void pop() {
        FragmentActivity activity = getActivity();
        // Inside PlayBannerActivity the activity's own back handling runs instead of a plain
        // fragment pop.
        if (activity != null && activity instanceof PlayBannerActivity) {
            activity.onBackPressed();
        } else {
            super.pop();
        }
    }


    /**
     * Uses the activity's back handling when attached, otherwise falls back to pop().
     */
    protected void popBack() {
        // Unlike pop, this uses the activity's back handling for any host and falls back to pop
        // only when detached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        } else {
            pop();
        }
    }

    /**
     * EventBus訂閱函數。
     */
    @Subscribe
    public void onEvent(String action) {
        // Only theme changes are handled here; any other string event is ignored by fragments.
        if ("THEME_CHANGED_EVENT".equals(action)) {
            if (themeEnabled) {
                updateTheme(binding.getRoot());
            }
        }
    }
}
