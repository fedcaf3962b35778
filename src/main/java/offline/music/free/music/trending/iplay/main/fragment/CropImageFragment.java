/*
 * Crop screen for one image Uri: the crop frame follows the device's full display ratio for the
 * "THEME_CROP" action and is square otherwise. The set-wallpaper button crops and saves on an IO
 * thread to a cache Uri chosen by the action, then returns that Uri under "DATA" as fragment
 * result 2001 and closes; the back button closes without a result. Arguments come from newInstance
 * and are read in initView before any view is wired.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import rx.Single;
import rx.Subscription;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.CropImageBinding;
import offline.music.free.music.trending.iplay.util.CacheUtils;
import offline.music.free.music.trending.iplay.widget.simplecropview.CropImageView;

public class CropImageFragment extends BaseFragment<CropImageBinding> implements View.OnClickListener {

    private Uri imageUri;
    /**
     * Passed both to the cache Uri creation and to the save step, so both use the same format.
     */
    private Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Replaced in initView by the "ACTION" argument, which is null when newInstance got an empty
     * action.
     */
    private String action = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crop_image;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    public static CropImageFragment newInstance(Uri imageUri, String action) {
        CropImageFragment fragment = new CropImageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", imageUri);
        // An empty action is left out of the bundle, so the crop falls back to the square ratio.
        if (!TextUtils.isEmpty(action)) {
            bundle.putString("ACTION", action);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments nothing is wired and the screen stays empty.
        if (bundle == null)
            return;

        imageUri = bundle.getParcelable("DATA");
        // A missing image Uri closes the screen immediately.
        if (imageUri == null) {
            pop();
            return;
        }

        action = bundle.getString("ACTION");

        setupClickListeners();
        setupCropView();
        loadSourceImage();
    }

    private void setupClickListeners() {
        binding.backButton.setOnClickListener(this);
    }

    private void setupCropView() {
        binding.setWallpaperButton.setOnClickListener(this);
        binding.turnRightButton.setOnClickListener(this);
        if (TextUtils.equals("THEME_CROP", action)) {
            Point point = new Point();
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                // getRealSize includes the system bars, so a 1080 x 2340 display gives a 1080:2340
                // frame; if the window manager is unavailable no ratio is set.
                windowManager.getDefaultDisplay().getRealSize(point);
                binding.cropImageView.setCustomRatio(point.x, point.y, 0);
            }
        } else {
            // Square 1:1 frame for every other action.
            binding.cropImageView.setCustomRatio(1, 1, 0);
        }
    }

    private void loadSourceImage() {
        // Loads a thumbnail with the default initial frame (null) off the main thread; completion
        // needs no follow-up.
        binding.cropImageView.load(imageUri)
                .useThumbnail(true)
                .initialFrameRect(null)
                .executeAsCompletable()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // nothing to do once the image has been loaded
                    }
                });
    }

    public Uri getOutputUri() {
        // Checks for null first since action can be null; theme crops get a theme-specific cache
        // Uri.
        if (action != null && action.equals("THEME_CROP")) {
            return CacheUtils.createThemeImageUri(getAppContext(), outputFormat);
        } else {
            return CacheUtils.createImageUri(getAppContext(), outputFormat);
        }
    }

    /**
     * Shows progress, crops the source, then saves the bitmap to getOutputUri in outputFormat, all
     * on an IO thread. On success the Uri goes back as result 2001 and the screen closes; on
     * failure only the progress view is hidden, so the button can be pressed again.
     */
    private Subscription saveAndSetWallpaper() {
        showProgress();
        return binding.cropImageView
                .crop(imageUri).executeAsSingle()
                .flatMap(new rx.functions.Func1<Bitmap, Single<Uri>>() {
                    @Override
                    public Single<Uri> call(Bitmap bitmap) {
                        return binding.cropImageView.save(bitmap)
                                .compressFormat(outputFormat)
                                .executeAsSingle(getOutputUri());
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Uri>() {
                    @Override
                    public void call(Uri uri) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("DATA", uri);
                        setFragmentResult(2001, bundle);
                        pop();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideProgress();
                    }
                });
    }

    public void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        // INVISIBLE rather than GONE leaves the layout unchanged.
        binding.progressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: // 返回
                pop();
                break;
            case R.id.turn_right: // 转向
                // Each tap turns the image a further 90 degrees, with 200 passed as the duration
                // argument.
                binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D, 200);
                break;
            case R.id.set_wallpaper: // 设置壁纸
                saveAndSetWallpaper();
                break;
        }
    }
}
