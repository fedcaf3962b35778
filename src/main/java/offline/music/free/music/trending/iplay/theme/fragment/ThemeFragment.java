/*
 * Shows the wallpaper theme picker: a toolbar, a background preview of the current theme and a
 * horizontal list of themes from the presenter, headed by a tile for adding a custom image.
 * Tapping a theme saves it to AppPrefs and posts THEME_CHANGED_EVENT on EventBus, which comes back
 * through onEvent to redraw the background. The header starts a chain of steps: storage
 * permission, image picker (result 1003), presenter.cropImage opening a crop screen (request
 * 1004), presenter.blurImage opening BlurImageFragment (request 1006), then
 * presenter.saveCustomTheme, which reports back through showCustomTheme.
 */
package offline.music.free.music.trending.iplay.theme.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.data.CustomTheme;
import offline.music.free.music.trending.iplay.databinding.FragmentThemeBinding;
import offline.music.free.music.trending.iplay.databinding.HeaderThemeBinding;
import offline.music.free.music.trending.iplay.theme.WallpaperHelper;
import offline.music.free.music.trending.iplay.theme.adapter.ThemeSelectAdapter;
import offline.music.free.music.trending.iplay.theme.presenter.ThemeContract;
import offline.music.free.music.trending.iplay.theme.presenter.ThemePresenter;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.SystemUtils;
import offline.music.free.music.trending.iplay.k.transform.ThemeCutTransform;

/**
 * 壁纸
 */

public class ThemeFragment extends BaseFragment<FragmentThemeBinding>
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, ThemeContract.ThemeView {



    private ThemeSelectAdapter adapter;

    private ThemeContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme;
    }

    @Override
    protected void initView() {

        // The presenter must be set first, since loadThemes does nothing while it is null, and
        // setupViews must create the adapter before results reach showThemes.
        onResult(new ThemePresenter(getAppContext(), this));
        setupViews();
        loadThemes();
    }


    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected View getContentView() {
        return binding.toolbar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                // A picked image arrives as the intent's data URI, and the presenter sends it to
                // the crop screen.
                if (resultCode == Activity.RESULT_OK && presenter != null && data.getData() != null) {
                    presenter.cropImage(this, data.getData());
                }
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Clears the background's Glide request and its image before the base class handles back.
        GlideHelper.with(binding.ivBackground)
                .clear(binding.ivBackground);
        return super.onBackPressedSupport();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ThemePermissions.handlePermissionResult(this, requestCode, grantResults);

    }

    @Override
    public void onFragmentResult(final int requestCode, int resultCode, final Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Both branches need result code 2001. Request 1004 answers the crop screen and forwards
        // its bundle to the blur screen; request 1006 answers BlurImageFragment, whose bundle
        // holds the saved image URI.
        if (requestCode == 1004 && resultCode == 2001) {
            if (presenter != null) {
                presenter.blurImage(this,data);
            }
        } else if (requestCode == 1006 && resultCode == 2001) {
            if (data != null && presenter != null) {
                presenter.saveCustomTheme(data);
            }
        }
    }

    @Override
    public void onResult(ThemeContract.Presenter value) {
        this.presenter = value;
    }

    @Override
    public void showThemes(List<CustomTheme> list) {




        // A null or empty list is ignored, and the adapter keeps its current items.
        if (null != adapter && list != null && list.size() > 0) {
            adapter.replaceData(list);
            refreshThemeHeader();
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCustomTheme(CustomTheme customTheme) {

        if (customTheme == null) {
            return;
        }

        List<CustomTheme> themes = adapter.getData();

        // The old custom entry, found by the name CUSTOM_THEME_NAME, is taken out and the new one
        // put first, so [custom(old), default, A] becomes [custom(new), default, A]. Only the
        // first match is removed, and on an empty list nothing is inserted.
        if (themes.size() > 0) {
            CustomTheme removed = null;
            for (CustomTheme theme : themes) {
                if (TextUtils.equals(theme.getName(), "CUSTOM_THEME_NAME")) {
                    theme.setUrl(customTheme.getUrl());
                    removed = theme;
                    break;
                }
            }

            if (removed != null) {
                themes.remove(removed);
            }
            themes.add(0, customTheme);
            adapter.notifyDataSetChanged();
        }

        // The event is posted even when the list was empty, so the background preview is still
        // redrawn via onEvent.
        EventBus.getDefault().post("THEME_CHANGED_EVENT");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CustomTheme customTheme = (CustomTheme) adapter.getItem(position);

        if (customTheme == null) {
            return;
        }

        // Rebinds every row; the clicked theme is then stored as the current one and announced by
        // event.
        this.adapter.notifyDataSetChanged();

        AppPrefs.saveTheme(customTheme);


        EventBus.getDefault().post("THEME_CHANGED_EVENT");
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.theme_header) {
            // The runnable enters ThemePermissions, which opens the picker directly when storage
            // permission is held and otherwise requests it with code 15.
            PermissionUtils.runIfPermitted(getActivity(), () -> ThemePermissions.requestStoragePermission(ThemeFragment.this), Manifest.permission.READ_EXTERNAL_STORAGE);

        }
    }

    @Override
    public void onEvent(String event) {
        if (TextUtils.equals("THEME_CHANGED_EVENT", event)) {
            refreshThemeHeader();
        } else {
            super.onEvent(event);
        }
    }


    private void setupViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pop();
            }
        });




        refreshThemeHeader();

        adapter = new ThemeSelectAdapter(null);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter.bindToRecyclerView(binding.recyclerView);
        // The header root gets this fragment as click listener, and onClick reacts only to
        // R.id.theme_header, so the header layout's root needs that id.
        HeaderThemeBinding themeBinding = HeaderThemeBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        themeBinding.getRoot().setOnClickListener(this);
        adapter.addHeaderView(themeBinding.getRoot(), 0, LinearLayout.HORIZONTAL);
    }

    private void loadThemes() {
        if (presenter != null) {
            presenter.loadThemes();
        }
    }

    private void refreshThemeHeader() {

        // createBackground may return a Bitmap; such a bitmap skips the disk cache (NONE), while
        // other sources use AUTOMATIC.
        Object background = WallpaperHelper.createBackground(AppPrefs.getThemeUrl());
        boolean isBitmap = background instanceof Bitmap;
        GlideHelper.with(getAppContext())
                .loadObject(background)
                .applyDownsample(isBitmap ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .applyTransform(new ThemeCutTransform(2))
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(binding.ivBackground);
    }

    /**
     * Called by ThemePermissions when the permission was denied but a rationale may still be
     * shown; it shows the storage explanation before asking again.
     */
    public void requestStoragePermission() {

        PermissionUtils.requestPermissionWithCallback(getActivity(),
                R.string.permission_dialog_storage_content,
                () -> ThemePermissions.requestStoragePermission(ThemeFragment.this));
    }

    /**
     * Reached when the permission is held or has just been granted; the picked image returns
     * through onActivityResult.
     */
    public void onStoragePermissionGranted() {
        SystemUtils.pickImage(this);
    }

    /**
     * Used when the permission was denied and no rationale should be shown.
     */
    public void showPermissionDeniedDialog() {
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
    }
}
