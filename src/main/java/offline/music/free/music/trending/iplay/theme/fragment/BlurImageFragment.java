/*
 * Lets the user blur and darken a chosen image and saves the result as a new wallpaper file. The
 * image URI arrives in the arguments under "DATA". Two downsampled copies are loaded, one sharp
 * and one blurred, and the two seek bars preview the effect by fading the sharp copy and raising a
 * mask view's alpha. Tapping set_wallpaper reloads the image and applies StackBlur and an alpha
 * filter scaled from the same seek bar values. It then writes the image to a cache URI and returns
 * that URI as fragment result 2001 before closing.
 */
package offline.music.free.music.trending.iplay.theme.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.SeekBar;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import java.io.FileNotFoundException;
import java.io.OutputStream;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.FragmentBlurImageBinding;
import offline.music.free.music.trending.iplay.util.BitmapFilters;
import offline.music.free.music.trending.iplay.util.BlurTransformation;
import offline.music.free.music.trending.iplay.util.CacheUtils;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.StackBlur;
import offline.music.free.music.trending.iplay.widget.simplecropview.util.IoUtils;

public class BlurImageFragment extends BaseFragment<FragmentBlurImageBinding>
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set in loadImage and read again by setWallpaper; stays null when no URI argument was given.
     */
    private Uri imageUri;

    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.WEBP;

    /**
     * Last values from the ambiguity and transparency seek bars; both drive the live preview and,
     * when positive, the filters applied on save.
     */
    private int blurProgress = 0;
    private int alphaProgress = 0;
    private final int maxAlpha = 255;
    private final int blurScale = 2;

    /**
     * Images load at screen size divided by this factor, e.g. 1080x1920 becomes 108x192, for both
     * the preview and the saved bitmap.
     */
    private static int downsampleFactor = 10;

    public static BlurImageFragment newInstance(Uri imageUri) {
        BlurImageFragment fragment = new BlurImageFragment();
        Bundle args = new Bundle();
        // loadImage reads the URI back under this same key.
        args.putParcelable("DATA", imageUri);
        fragment.setArguments(args);
        return fragment;
    }

    public BlurImageFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blur_image;
    }

    @Override
    protected void initView() {
        // Listeners are attached before loadImage so that its setProgress calls reach
        // onProgressChanged and apply the initial preview.
        bindClickListeners();
        bindSeekBars();
        loadImage();
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.set_wallpaper:
                setWallpaper();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.ambiguity_seekbar:
                blurProgress = progress;
                applyBlurAlpha();
                break;
            case R.id.transparency_seekbar:
                alphaProgress = progress;
                applyTransparency();
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(this);
    }

    private void bindSeekBars() {
        binding.setWallpaper.setOnClickListener(this);
        binding.ambiguitySeekbar.setOnSeekBarChangeListener(this);
        binding.transparencySeekbar.setOnSeekBarChangeListener(this);
    }

    private void loadImage() {

        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        imageUri = args.getParcelable("DATA");
        if (imageUri == null) {
            return;
        }

        showLoading();


        // Both requests use the reduced size; only the second applies BlurTransformation, giving
        // applyBlurAlpha a sharp and a blurred copy to fade between.
        GlideHelper.with(getAppContext())
                .load(imageUri)
                .apply(new RequestOptions()
                        .override(DisplayUtil.getScreenWidth()/downsampleFactor,DisplayUtil.getScreenHeight()/downsampleFactor)
                ).into(binding.originalImage);

        GlideHelper.with(getAppContext())
                .asBitmap()
                .load(imageUri)
                .apply(new RequestOptions()
                        .transform(new BlurTransformation(getAppContext(), 25))
                        .override(DisplayUtil.getScreenWidth()/downsampleFactor,DisplayUtil.getScreenHeight()/downsampleFactor)
                ).into(binding.blurredImage);


        // Moving each bar from 0 to 123 fires onProgressChanged, so the screen opens with image
        // alpha 255-123=132 and mask alpha 61.5/255, about 0.24.
        binding.ambiguitySeekbar.setProgress(123);
        binding.transparencySeekbar.setProgress(123);

        hideLoading();

    }

    public void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        binding.loadingView.setVisibility(View.INVISIBLE);
    }

    public void applyBlurAlpha() {
        // Image alpha falls as blur rises: progress 0 keeps the sharp copy fully opaque, and
        // progress 200 leaves it at 55.
        binding.originalImage.setImageAlpha(maxAlpha-blurProgress);
    }

    public void applyTransparency() {
        // The mask reaches at most half opacity: progress 255 gives 255/2/255 = 0.5.
        binding.maskView.setAlpha(alphaProgress / 2.0f / (float) maxAlpha);
    }

    private void setWallpaper() {
        showLoading();

        // The image is loaded again at the same reduced size without a target; the listener
        // receives the bitmap and starts the save, and returning false lets Glide finish the
        // request normally.
        GlideHelper.with(getAppContext())
                .asBitmapRequest()
                .loadUri(imageUri)
                .overrideSize(DisplayUtil.getScreenWidth() / downsampleFactor,DisplayUtil.getScreenHeight()/downsampleFactor)
                .listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                        saveProcessedBitmap(resource);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // As when saving fails, the loading view is hidden and the screen stays open.
                        hideLoading();
                        return false;
                    }
                }).submit();
    }


    private void saveProcessedBitmap(Bitmap bitmap) {

        // Nothing is saved for a missing or recycled bitmap.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }


        // The chain is subscribed on the io scheduler, so blurring, filtering and writing stay off
        // the main thread; the result is observed on the main thread.
        Observable.just(bitmap)
                .map(new Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap bitmap) {

                        // The blur progress is mapped onto a radius of 0 to 25: progress 123 gives
                        // (int)(123*25/255) = 12. At 0 the bitmap passes through unblurred.
                        if (blurProgress > 0) {
                            return StackBlur.stackBlur(bitmap, (int) (blurProgress * 25.0F / 255.0F), true);
                        }
                        return bitmap;

                    }
                }).map(new Func1<Bitmap, Bitmap>() {
            @Override
            public Bitmap call(Bitmap bitmap) {

                if (alphaProgress > 0) {
                    // Halving the progress matches the mask's half-opacity preview; with integer
                    // division, progress 123 gives 61.
                    return BitmapFilters.applyAlpha(bitmap, alphaProgress / 2);
                }
                return bitmap;
            }
        }).flatMap(new Func1<Bitmap,Observable<Uri>>() {
            @Override
            public Observable<Uri> call(Bitmap bitmap) {


                // The output URI comes from CacheUtils in the same WEBP format used for
                // compression below.
                final Uri photoFile = createOutputUri();

                OutputStream outputStream = null;
                try {
                    outputStream = getAppContext().getContentResolver().openOutputStream(photoFile);

                    bitmap.compress(compressFormat, 100, outputStream);

                    IoUtils.notifyUriWritten(getAppContext(), photoFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {

                    IoUtils.closeQuietly(outputStream);

                }

                return Observable.just(photoFile);

            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Uri>() {
                    @Override
                    public void call(Uri outputUri) {

                        // The saved URI is returned under "DATA" with result code 2001, which
                        // ThemeFragment answers for request 1006 by asking its presenter to save
                        // the custom theme.
                        Bundle data = new Bundle();
                        data.putParcelable("DATA", outputUri);

                        /**
                         * 设置新壁纸
                         * */
                        setFragmentResult(2001, data);
                        pop();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any error the loading view is hidden and the screen stays open.
                        hideLoading();
                    }
                });



    }

    public Uri createOutputUri() {

        return CacheUtils.createImageUri(getAppContext(), compressFormat);
    }



}
