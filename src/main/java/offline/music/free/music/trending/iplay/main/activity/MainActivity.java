/*
 * Hosts the main screen: a tabbed main fragment, a bottom navigation bar, and a player banner in a
 * bottom sheet whose slide moves the bar off screen and fades the floating like button. onCreate
 * restores the dialog flags, shows the update dialog if a new version exists and handles the
 * launch intent, then initView wires the sheet, fragments and tab clicks. On first use it shows
 * the customized page and waits for CustomizedDetachedEvent; otherwise it asks for storage
 * permission at once through StoragePermissionHelper. EventBus events and StateObservable updates
 * all end in updateLikeButton, which reads the sheet state and miniPlayerHidden.
 */
package offline.music.free.music.trending.iplay.main.activity;

import android.Manifest;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.application.StatisticsReporter;
import offline.music.free.music.trending.iplay.base.BaseActivity;
import offline.music.free.music.trending.iplay.base.CommonTitleFragment;
import offline.music.free.music.trending.iplay.databinding.MainBinding2;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.enums.DisplayMode;
import offline.music.free.music.trending.iplay.like.fragment.LikedMusicFragment;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedDataSource;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedPresenterImpl;
import offline.music.free.music.trending.iplay.main.fragment.CustomizedMusicFragment;
import offline.music.free.music.trending.iplay.main.fragment.HomeFragment;
import offline.music.free.music.trending.iplay.main.fragment.MainFragment;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.play.PlayerBannerFragment;
import offline.music.free.music.trending.iplay.playlist.CustomVideoLoader;
import offline.music.free.music.trending.iplay.playlist.LocalMusicScanner;
import offline.music.free.music.trending.iplay.search.SearchController;
import offline.music.free.music.trending.iplay.service.PreloadService;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.NavigationBarController;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.OnlineTypeFinder;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.util.strategy.StateObservable;
import offline.music.free.music.trending.iplay.wrapper.EnabledState;
import offline.music.free.music.trending.iplay.wrapper.HomeContent;
import offline.music.free.music.trending.iplay.wrapper.ShowOfflineTabEvent;
import offline.music.free.music.trending.iplay.wrapper.ExpandPlayerEvent;
import offline.music.free.music.trending.iplay.wrapper.ShowScoreEvent;
import offline.music.free.music.trending.iplay.wrapper.CustomizedDetachedEvent;
import offline.music.free.music.trending.iplay.widget.FloatLikeView;

import com.android.business.analytics.AnalyticsHelper;
import com.android.business.event.SignatureFailureEvent;
import com.android.business.security.HashUtils;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainBinding2>
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        ViewPager.OnPageChangeListener,
        View.OnClickListener, Observer {

    /**
     * Static, so it applies to every instance; it gates the restore of the dialog flags in
     * onCreate.
     */
    private static boolean restoreStateEnabled = true;

    /**
     * Protected so MainActivityStateHelper can save and restore it; once true,
     * showForceUpdateDialog returns at once.
     */
    protected boolean updateDialogShown = false;
    /**
     * Set by the dialog's show and dismiss listeners, so it is true only while the update dialog
     * is on screen.
     */
    private boolean updateDialogVisible = false;

    /**
     * Marks the rating dialog as shown, so it appears at most once per activity; it is kept across
     * recreation by MainActivityStateHelper.
     */
    protected boolean scoreShown = false;
    /**
     * Reused by onSlide on every sheet movement instead of allocating new evaluators per frame.
     */
    private IntEvaluator intEvaluator = new IntEvaluator();
    private FloatEvaluator floatEvaluator = new FloatEvaluator();
    private BottomSheetBehavior bottomSheetBehavior;
    private NavigationBarController sheetController;

    private MainFragment mainFragment;
    private PlayerBannerFragment playerBannerFragment;
    /**
     * Filled from the KEY_MAIN_PAGE extra by handleIntent and read when HomeContent arrives; it
     * becomes null if the extra is missing.
     */
    private String mainPageKey = "";

    /**
     * True only when this run put the customized page up, so the storage request waits for
     * CustomizedDetachedEvent.
     */
    private boolean customizedPageShown;
    /**
     * Set from EnabledState; while true, updateLikeButton keeps the like button hidden.
     */
    private boolean miniPlayerHidden;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate so a recreated activity does not show the update or
        // rating dialog a second time.
        if (restoreStateEnabled && savedInstanceState != null) {
            MainActivityStateHelper.restoreState(this, savedInstanceState);
        }

        themeEnabled = true;
        super.onCreate(savedInstanceState);
        if (AppPrefs.hasNewVersion(this)) {
            showForceUpdateDialog();
        }
        // Registered here and unregistered in onDestroy, so preference changes are heard only
        // while the activity lives.
        PrefsUtils.getPrefs().registerOnSharedPreferenceChangeListener(this);
        // The launch intent is handled here; later intents for a reused activity go through
        // onNewIntent.
        handleIntent(getIntent());

        // Removed again in onDestroy so the singleton does not keep calling a destroyed activity.
        StateObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        // finish() inside the check does not stop initView, so the rest of the setup still runs on
        // a mismatch.
        checkAppSignature();

        // Passing 0 for both animations turns off the window transition.
        overridePendingTransition(0, 0);

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.banner));
        // The controller ties the navigation bar to the sheet so setSheetExpanded can hide or show
        // the bar.
        sheetController = new NavigationBarController(binding.navigation, bottomSheetBehavior);

        // Must come after bottomSheetBehavior and sheetController exist, because the runnable it
        // may post uses both.
        setupFragments();

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int state) {
                // Forwards every state change so the banner can match its own layout to the sheet.
                if (playerBannerFragment != null) {
                    playerBannerFragment.onSheetStateChanged(state);
                }
                // Only the collapsed state brings the like button back; onSlide disables it while
                // the sheet moves.
                if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    updateLikeButton(true);
                }
            }

            @Override
            public void onSlide(View view, float v) {
                if (mainFragment != null && !mainFragment.isHidden()) {
                    // v runs from 0 when collapsed to 1 when expanded, so with a 112 px bar and v
                    // = 0.5 the bar moves down 56 px, half out of view.
                    int value = intEvaluator.evaluate(v, 0, binding.navigation.getHeight());
                    binding.navigation.setTranslationY(value);
                }

                if (playerBannerFragment != null) {
                    playerBannerFragment.onSheetSlide(v);
                }

                if (binding.likeFloatView.getVisibility() == View.VISIBLE) {
                    // Alpha runs opposite to the offset: v = 0.25 gives 0.75, and a fully expanded
                    // sheet gives 0; the button stays disabled until updateLikeButton enables it.
                    float alpha = floatEvaluator.evaluate(v, 1, 0);
                    binding.likeFloatView.setAlpha(alpha);
                    binding.likeFloatView.setEnabled(false);
                }
            }
        });

        binding.navigationHome.setOnClickListener(this);
        binding.navigationSearch.setOnClickListener(this);
        binding.navigationLibrary.setOnClickListener(this);
        binding.navigationMe.setOnClickListener(this);
        // Home starts selected to match the main fragment's first tab, index 0.
        binding.navigationHome.setSelected(true);

        if (playerBannerFragment != null) {
            playerBannerFragment.setBottomSheetBehavior(bottomSheetBehavior);
        }

        // The flag defaults to true, so only the first launch shows the customized page over the
        // content. The permission request is deferred until CustomizedDetachedEvent arrives. The flag is
        // cleared at once, so the page is never shown twice even if this run is cut short.
        if (!PrefsUtils.getBoolean2("CUSTOMIZED_PAGE_FIRST_USE", true)) {
            // Not first use, so the permission request goes out at once.
            requestStoragePermission();
        } else {
            PrefsUtils.putBoolean2("CUSTOMIZED_PAGE_FIRST_USE", false);
            customizedPageShown = true;
            // Reuses an instance the fragment manager already holds, so no second copy is
            // attached.
            CustomizedMusicFragment f = findFragment(CustomizedMusicFragment.class);
            if (f == null) {
                f = new CustomizedMusicFragment();
            }
            new CustomizedPresenterImpl(f, new CustomizedDataSource(this));
            if (!f.isAdded()) {
                loadRootFragment(android.R.id.content, f);
            }
            // The click view covers the screen until CustomizedDetachedEvent removes it.
            binding.clickView.setVisibility(View.VISIBLE);
        }

        binding.likeFloatView.setCloseLayout(binding.likeFloatClose);
        // Reset on each initView so a recreated activity starts with the mini player shown.
        miniPlayerHidden = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start; scoreShown keeps the dialog from repeating.
        if (AppPrefs.shouldShowScore()) {
            showScoreDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLikeButton(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowScoreEvent showScoreEvent) {
        showScoreDialog();
    }

    public void showScoreDialog() {
        // Returns without setting scoreShown, so a later call can still show the dialog once the
        // main fragment is visible.
        if (mainFragment == null || mainFragment.isHidden()) {
            return;
        }

        if (scoreShown) {
            return;
        }
        scoreShown = true;
        DialogUtils.showRateDialog(this);
    }

    private void updateLikeButton(boolean visible) {
        // All six conditions must hold: like enabled, like allowed by the caller, home tab, like
        // feature on, sheet collapsed and mini player shown. Anything else disables the button and
        // makes it INVISIBLE, which keeps its layout space.
        if (binding.likeFloatView.isLikeShown() && visible && mainFragment.getCurrentTab() == 0 &&
                AppPrefs.isLikeEnabled() && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED
                && !miniPlayerHidden) {
            binding.likeFloatView.setOnBtnClickListener(this);
            binding.likeFloatView.setVisibility(View.VISIBLE);
            binding.likeFloatView.setEnabled(true);
        } else {
            binding.likeFloatView.setEnabled(false);
            binding.likeFloatView.setVisibility(View.INVISIBLE);
        }
    }

    public FloatLikeView getLikeView() {
        return binding.likeFloatView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeContent content) {
        // An empty or null key means the intent asked for no page, so nothing opens.
        if (TextUtils.isEmpty(mainPageKey)) {
            return;
        }
        switch (mainPageKey) {
            // The key is matched exactly as written; an unknown key falls through and opens
            // nothing.
            case "MANI_CUSTOM":
                Navigator.openPlayList(this, new PlayListData(
                        getString(R.string.customized_music_playlist_des), null, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID));
                break;
            case "MAIN_LIBRARY_OFFLINE":
                // The offline view lives in the library tab, index 2; the posted event tells that
                // tab to show it.
                if (mainFragment != null && mainFragment.isAdded()) {
                    mainFragment.selectTab(2);
                    EventBus.getDefault().post(new ShowOfflineTabEvent());
                }
                break;
            case "MAIN_ARTISTS":
                // This and the next three cases choose a playlist from the online types carried by
                // the event.
                Navigator.openPlayList(this, OnlineTypeFinder.findArtists(content.getOnlineTypes()));
                break;
            case "MAIN_SOFT_RELAXING":
                Navigator.openPlayList(this, OnlineTypeFinder.findSoftRelaxing(content.getOnlineTypes()));
                break;
            case "MAIN_HOT_SONGS":
                Navigator.openPlayList(this, OnlineTypeFinder.findHotSongs(content.getOnlineTypes()));
                break;
            case "MAIN_DAILY":
                Navigator.openPlayList(this, OnlineTypeFinder.findDaily(content.getOnlineTypes()));
                break;
        }
    }

    /**
     * Without a threadMode, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEvent(CustomizedDetachedEvent customizedDetachedEvent) {
        if (customizedPageShown) {
            requestStoragePermission();
        }

        // After the first removal findViewById returns null, so a repeated event removes nothing.
        View clickView = findViewById(R.id.click_view);
        if (clickView != null) {
            ((ViewGroup) clickView.getParent()).removeView(clickView);
        }
    }

    @Subscribe
    public void onEvent(EnabledState state) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.fragment.getLayoutParams();
        // With the mini player hidden only the 66 dp bar needs clearance; otherwise the bottom
        // margin grows to 122 dp to leave room for the player as well.
        if (state.isEnabled()) {
            miniPlayerHidden = true;
            params.setMargins(0, 0, 0, DisplayUtil.dpToPx(66));
            updateLikeButton(false);
        } else {
            miniPlayerHidden = false;
            params.setMargins(0, 0, 0, DisplayUtil.dpToPx(122));
            updateLikeButton(true);
        }
        // The changed params are set again so the layout applies the new margin.
        binding.fragment.setLayoutParams(params);
    }

    @Override
    public void onBackPressedSupport() {
        // Back first collapses an expanded sheet and only reaches the default handling when the
        // sheet is not expanded.
        if (isSheetExpanded()) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void finish() {
        super.finish();
        // Switches the shared float player to float mode when the main screen closes.
        FloatPlayerManager.getInstance().setDisplayMode(DisplayMode.FLOAT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrefsUtils.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
        // Drops Glide's in-memory image cache as the main screen goes away.
        Glide.get(getApplicationContext()).clearMemory();

        StatisticsReporter.reportFloatPermissionEnabled();

        binding.likeFloatView.release();
        StateObservable.getInstance().deleteObserver(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Flags are written before super so they are stored with the rest of the saved state.
        MainActivityStateHelper.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }


    private void requestStoragePermission() {
        StoragePermissionHelper.requestPermission(this);
    }

    // Called by {@link StoragePermissionHelper}
    public void onStoragePermissionGranted() {

    }

    // Called by {@link StoragePermissionHelper}
    public void requestStoragePermissionWithRationale() {
        // Shows the storage rationale and re-enters requestStoragePermission from the callback, so
        // the request can be made again.
        PermissionUtils.requestPermissionWithCallback(this, R.string.permission_dialog_storage_content, new Runnable() {
            @Override
            public void run() {
                requestStoragePermission();
            }
        });
    }

    // Called by {@link StoragePermissionHelper}
    public void showStoragePermissionDenied() {
        // Reached when the system says no rationale should be shown after a denial.
        PermissionUtils.requestPermission(this, R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper ignores codes other than its own, so passing every result through is
        // harmless.
        StoragePermissionHelper.onPermissionResult(this, requestCode, grantResults);

        // Checked on every permission result, whatever its request code; once read access is held,
        // the music library is rescanned and the file cache preload starts.
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            LocalMusicScanner.getInstance().rescanMusic(getApplicationContext());
            PreloadService.start(getApplicationContext(), "INIT_FILE_CACHE");
        }
    }

    /**
     * Sticky, so a failure event posted before this activity registered is still delivered and
     * closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSignatureFailureEvent(SignatureFailureEvent event) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    private void setupFragments() {
        // After recreation the fragment manager already holds the banner, so it is reused rather
        // than added twice.
        playerBannerFragment = findFragment(PlayerBannerFragment.class);
        if (playerBannerFragment == null) {
            playerBannerFragment = PlayerBannerFragment.newInstance();
        }
        if (!playerBannerFragment.isAdded()) {
            // commitAllowingStateLoss lets the commit go through even after instance state has
            // been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.banner, playerBannerFragment).commitAllowingStateLoss();
        }

        mainFragment = findFragment(MainFragment.class);
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance(getIntent());
        } else {
            // A restored main fragment with another fragment on top means a detail page is open,
            // so the sheet and margins are set for a hidden navigation bar.
            if (!(getTopFragment() instanceof MainFragment)) {
                // Posted to the root view so it runs after the current setup pass, once the sheet
                // and bar have been laid out.
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        // A 56 dp peek with a 66 dp margin matches the values used when the
                        // navigation bar is hidden.
                        bottomSheetBehavior.setPeekHeight(DisplayUtil.dpToPx(56));
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.fragment.getLayoutParams();
                        params.setMargins(0, 0, 0, DisplayUtil.dpToPx(66));
                        binding.fragment.setLayoutParams(params);
                        sheetController.hide(false);
                    }
                });
            }
        }
        if (!mainFragment.isAdded()) {
            loadRootFragment(R.id.fragment, mainFragment);
        }
    }

    private void checkAppSignature() {
        // The signature hash is hashed a second time and compared, ignoring case, with the app_id
        // resource; if either hash is empty the check is skipped and the activity stays open.
        String appSignature = HashUtils.hash(AppContext.getContext());
        String app_id = getResources().getString(R.string.app_id);
        String hash = HashUtils.hash(appSignature);
        if (!TextUtils.isEmpty(appSignature)
                && !TextUtils.isEmpty(hash)
                && !app_id.equalsIgnoreCase(hash)) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Highlights the navigation child whose index matches the page; the others are cleared.
        for (int i = 0; i < binding.navigation.getChildCount(); i++) {
            binding.navigation.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setSheetExpanded(boolean expanded) {
        if (expanded) {
            // An expanded player hides the navigation bar, and collapsing shows it again.
            sheetController.hide(true);
        } else {
            sheetController.show(true);
        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (TextUtils.equals("hello.free.music.offline.trending.music.ACTION_OPEN_PLAY_ACTION", intent.getAction())) {
            // If the banner is already attached it can take the expand event now; otherwise the
            // event is posted 500 ms later so the fragment has time to attach and subscribe.
            if (playerBannerFragment != null && playerBannerFragment.isAdded()) {
                EventBus.getDefault().post(new ExpandPlayerEvent());
            } else {
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ExpandPlayerEvent());
                    }
                }, 500);
            }
        }
        String fragment = intent.getStringExtra("FRAGMENT_OPEN");
        // An intent naming HomeFragment switches to the home tab, if the main fragment is already
        // added.
        if (TextUtils.equals(HomeFragment.class.getName(), fragment)) {
            if (mainFragment != null && mainFragment.isAdded()) {
                mainFragment.selectTab(0);
            }
        }

        // Replaced on every intent, so a new intent without the extra clears the earlier key.
        mainPageKey = intent.getStringExtra("KEY_MAIN_PAGE");
    }

    public boolean isSheetExpanded() {
        return bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    private void showForceUpdateDialog() {
        if (updateDialogShown) {
            return;
        }

        // Returns before marking the dialog as shown, so a later call can still show it once the
        // activity is alive.
        if (!DialogUtils.isActivityAlive(this)) {
            return;
        }

        updateDialogShown = true;
        // The flag is already set, so a visible dialog is not shown a second time.
        if (updateDialogVisible) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.force_updata_dialog_layout, null);
        dialog.setView(view);

        TextView contentTv = view.findViewById(R.id.content);
        // The message changes with the like feature, but the install button acts the same either
        // way.
        contentTv.setText(AppPrefs.isLikeEnabled() ? R.string.force_update_like_text : R.string.force_updata_text);
        view.findViewById(R.id.install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page of the package saved in preferences, falling back to this
                // app's own package name.
                String link = PrefsUtils.getString2("PACKAGE_NAME",
                        getApplication().getPackageName());
                Navigator.openPlayStore(MainActivity.this, link);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateDialogVisible = false;
                // With force update set, any dismissal, including the install tap, closes the
                // activity.
                if (AppPrefs.isForceUpdate()) {
                    finish();
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                updateDialogVisible = true;
            }
        });
        dialog.setCancelable(true);
        // Back can dismiss the dialog, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.onBackPressed();
        // Checked just before show so the dialog never attaches to a window that is being torn
        // down.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // On a screen 1080 px wide, 1080 × 0.78 = 842.4, cast to 842 px.
        lp.width = (int) (display.getWidth() * 0.78);        //设置宽度为屏幕的0.78
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (TextUtils.equals(key, "PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC")) {
            // Changing the customized music choice makes the loader skip its next load.
            CustomVideoLoader.skipNextLoad = true;
        }
    }

    @Override
    public void onClick(View v) {
        // -1 marks a click that is not a tab, such as the like button.
        int pos = -1;
        boolean showLike = false;
        switch (v.getId()) {
            case R.id.navigation_home:
                pos = 0;
                break;
            case R.id.navigation_search:
                pos = 1;
                break;
            case R.id.navigation_library:
                pos = 2;
                break;
            case R.id.navigation_me:
                pos = 3;
                break;
            case R.id.like_float_btn:
                // An alpha of 0 means the button has faded out under an expanding sheet, so the
                // tap is ignored.
                if (binding.likeFloatView.getAlpha() != 0f) {
                    AnalyticsHelper.logEvent(getApplicationContext(), "首页Like中心");
                    Navigator.showFragment(MainActivity.this, CommonTitleFragment.class
                            , CommonTitleFragment.buildArguments(LikedMusicFragment.class, R.string.common_download));
                }
                break;
        }
        if (pos != -1) {
            // A tap on the search tab while search is already enabled asks for a search; enabling
            // is then limited to tab 1.
            if (pos == 1 && SearchController.getInstance().isEnabled()) {
                SearchController.getInstance().requestSearch();
            }
            SearchController.getInstance().setEnabled(pos == 1);
            mainFragment.selectTab(pos);
            // The like button can show only on the home tab, index 0.
            showLike = pos == 0;
            updateLikeButton(showLike);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // instanceof already rejects null, so any StateObservable change refreshes the like
        // button.
        if (o != null && o instanceof StateObservable) {
            updateLikeButton(true);
        }
    }
}
