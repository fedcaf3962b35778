/*
 * Hosts a player screen made of a banner fragment and a large content fragment, where the content
 * fragment is chosen by the launching intent. The class in the "FRAGMENT_OPEN" extra is
 * instantiated by reflection and given the optional "FRAGMENT_BUNDLE" arguments. It is then loaded
 * into the fragment container, while a PlayerBannerFragment is placed in the banner container. A
 * bottom-sheet behavior on the target view forwards its state and slide offset to the banner
 * fragment, and a back press collapses an expanded sheet before leaving. When the theme fragment
 * is requested, the root background is set from the wallpaper instead of the base theme.
 */
package offline.music.free.music.trending.iplay.play;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.android.common.log.Logger;

import me.yokeyword.fragmentation.SupportFragment;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.base.BasePlayerActivity;
import offline.music.free.music.trending.iplay.databinding.MainBaseBinding;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.theme.WallpaperHelper;
import offline.music.free.music.trending.iplay.theme.fragment.ThemeFragment;

public class PlayBannerActivity extends BasePlayerActivity<MainBaseBinding>{

  private static final String LOG_TAG = PlayBannerActivity.class.getCanonicalName();
  private BottomSheetBehavior bottomSheetBehavior;

  private boolean themeFragmentOpened;

  private PlayerBannerFragment bannerFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Both flags are set before super.onCreate, so they are already in place for any theme work
    // the base class does while the activity is being created.
    themeEnabled = true;
    Intent intent = getIntent();
    if (intent != null) {
      Class target = (Class) intent.getSerializableExtra("FRAGMENT_OPEN");
      // Only the exact ThemeFragment class turns on the wallpaper background; a missing extra or
      // any other class leaves the flag false.
      if (target != null && target.equals(ThemeFragment.class)) {
        themeFragmentOpened = true;
      }
    }
    super.onCreate(savedInstanceState);
  }

  @Override protected void onPlayServiceConnected() {

  }

  @Override protected void initView() {
    // This runs before the sheet is built, so showFragment has normally already set bannerFragment
    // when the behavior is handed over below. If the intent names no usable fragment class,
    // bannerFragment stays null and the sheet callbacks do nothing.
    openFragmentFromIntent(getIntent());
    bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.target));
    bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override public void onStateChanged(View bottomSheet, int newState) {
        if (bannerFragment != null) {
          bannerFragment.onBottomSheetStateChanged(newState);
        }
      }

      @Override public void onSlide(View bottomSheet, float slideOffset) {
        if (bannerFragment != null) {
          bannerFragment.onSlideOffset(slideOffset);
        }
      }
    });
    if (bannerFragment != null) {
      bannerFragment.setBottomSheet(bottomSheetBehavior);
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_play_banner;
  }

  @Override public void handleBackPressed() {
    // Back first collapses an expanded sheet; only in any other state does it fall through to the
    // base handling.
    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    } else {
      super.handleBackPressed();
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    openFragmentFromIntent(intent);
  }

  @Override public void finish() {
    super.finish();
    // A count of 1 or less means this is the last tracked activity, so the main screen is started
    // and closing this screen does not leave the app without a screen.
    if (HelloFreeMusicApplication.getInstance().getActivityCount() <= 1) {
      startActivity(new Intent(this, MainActivity.class));
    }
  }

  @Override public void updateTheme(View view) {
    if (themeFragmentOpened) {
      WallpaperHelper.loadWallpaper(getApplicationContext(), new RequestListener<Drawable>() {
        // Returning false from either callback lets Glide still notify the target in its usual
        // way. A failed load falls back to the bundled wallpaper drawable.
        @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          (binding).getRoot().setBackgroundResource(R.drawable.wallpaper);
          return false;
        }

        @Override public boolean onResourceReady(Drawable resource, Object model,
            Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
          (binding).getRoot().setBackground(resource);
          return false;
        }
      });
    } else {
      super.updateTheme(view);
    }
  }

  public void showFragment(SupportFragment largeFragment) {
    // An existing banner fragment in the fragment manager is reused, and it is committed only when
    // it is not yet added, so a repeated intent through onNewIntent does not stack a second
    // banner. commitAllowingStateLoss lets this also run after state has been saved.
    bannerFragment = findFragmentByClass(PlayerBannerFragment.class);
    if (bannerFragment == null) {
      bannerFragment = PlayerBannerFragment.newInstance();
    }
    if (!bannerFragment.isAdded()) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.banner,
              bannerFragment)
          .commitAllowingStateLoss();
    }

    loadFragment(R.id.fragment, largeFragment);
  }

  public void openFragmentFromIntent(Intent intent) {
    // Every failure is caught and logged, and nothing is shown. This covers a missing extra, where
    // the cast yields null and newInstance throws, a class that is not a BaseFragment, and a class
    // without an accessible no-arg constructor.
    try {
      BaseFragment fragment =
          ((Class<BaseFragment>) intent.getSerializableExtra("FRAGMENT_OPEN"))
              .newInstance();
      Bundle bundle = intent.getParcelableExtra("FRAGMENT_BUNDLE");
      if (bundle != null) {
        fragment.setArguments(bundle);
      }
      showFragment(fragment);
    } catch (Exception e) {
      Logger.error(LOG_TAG, e.toString());
    }
  }

}
