/*
 * Loads the theme list and handles the custom-image steps for the theme screen. loadThemes fetches
 * themes from the cached API and merges them into one ordered list with the custom themes stored
 * in AppPrefs, the gradient presets and a default theme. It then hands that list to the view on
 * the main thread. cropImage and blurImage open the next screens for result with request codes
 * 1004 and 1006, and saveCustomTheme turns the final image URI into a stored custom theme.
 */
package offline.music.free.music.trending.iplay.theme.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.business.net.model.ApiResponse;
import com.android.business.subscriber.BaseSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.data.CustomTheme;
import offline.music.free.music.trending.iplay.main.fragment.CropImageFragment;
import offline.music.free.music.trending.iplay.theme.WallpaperHelper;
import offline.music.free.music.trending.iplay.theme.fragment.BlurImageFragment;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.FileUtils;

public final class ThemePresenter implements ThemeContract.Presenter {

    private Context context;

    private ThemeContract.ThemeView view;

    public ThemePresenter(Context context,ThemeContract.ThemeView view) {
        this.context=context;
        this.view =view;
    }

    @Override
    public void loadThemes() {

        // The fetch and both map steps run on the io scheduler; onNext runs on the main thread.
        RetrofitFactory.getCachedApi(context).getSubjects(2)
                .map(new Func1<ApiResponse<ArrayList<CustomTheme>>, ArrayList<CustomTheme>>() {
                    @Override
                    public ArrayList<CustomTheme> call(ApiResponse<ArrayList<CustomTheme>> postListResponse) {

                        return postListResponse.getData();
                    }
                }).map(new Func1<ArrayList<CustomTheme>,ArrayList<CustomTheme>>() {
            @Override
            public ArrayList<CustomTheme> call(ArrayList<CustomTheme> themes) {

                ArrayList<CustomTheme> nTheme = new ArrayList<>();

                ArrayList<CustomTheme> customThemes = AppPrefs.getCustomThemes();

                CustomTheme defaultTheme = new CustomTheme("#303030,#101010", "DEFAULT_THEME_NAME");

                if (customThemes != null) {
                    // The default theme is removed from the stored list here and added back at a
                    // fixed position at the end.
                    customThemes.remove(defaultTheme);
                    // Most recently used first.
                    Collections.sort(customThemes, (o1, o2) -> Long.compare(o2.getLastUsedTime(), o1.getLastUsedTime()));
                    nTheme.addAll(customThemes);
                }

                boolean needDrawableFirst = AppPrefs.showDownloadedThemesFirst();

                ArrayList<CustomTheme> drawableThemes = new ArrayList<>();
                ArrayList<CustomTheme> colorThemes = new ArrayList<>();
                for (int i = 0; i < themes.size(); i++) {
                    CustomTheme theme = themes.get(i);
                    // Remote themes already among the stored ones are skipped; contains relies on
                    // CustomTheme.equals.
                    if (customThemes != null && customThemes.contains(theme)) continue;

                    if (theme.isDownload()) {
                        drawableThemes.add(theme);
                    } else {
                        colorThemes.add(theme);
                    }
                }

                // Downloaded themes are added only when the showDownloadedThemesFirst preference
                // is on, and then come right after the stored themes.
                if (needDrawableFirst && drawableThemes.size() > 0) {
                    Collections.sort(drawableThemes);
                    nTheme.addAll(drawableThemes);
                }

                //color
                for (String gradient : WallpaperHelper.GRADIENT_PRESETS) {
                    // Each preset string serves as both url and name; presets already stored are
                    // not repeated.
                    CustomTheme gradientTheme = new CustomTheme(gradient, gradient);
                    if (customThemes != null && customThemes.contains(gradientTheme)) {
                        continue;
                    }
                    nTheme.add(gradientTheme);
                }

                //color
                if (colorThemes.size() > 0) {
                    // Both Collections.sort calls use CustomTheme's natural ordering.
                    Collections.sort(colorThemes);
                    nTheme.addAll(colorThemes);
                }

                // The default goes first when it is the current theme and second otherwise; e.g.
                // stored [A, B] with A current gives [A, default, B, ...].
                if (TextUtils.equals(AppPrefs.getThemeUrl(), "#303030,#101010")) {
                    nTheme.add(0, defaultTheme);
                } else {
                    nTheme.add(1, defaultTheme);
                }

                return nTheme;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<CustomTheme>>() {

                    @Override
                    public void onNext(List<CustomTheme> list) {
                        super.onNext(list);
                        // An empty result shows a message instead of updating the list.
                        if (list == null || list.size() <= 0) {
                            view.showMessage("No Themes");
                            return;
                        }


                        view.showThemes(list);

                    }


                });



    }

    @Override
    public void saveCustomTheme(Bundle data) {



        Observable.just(data)
              .map(new Func1<Bundle, CustomTheme>() {
                    @Override
                    public CustomTheme call(final Bundle data) {



                        // The URI comes from BlurImageFragment's result bundle under "DATA" and is
                        // resolved to a file path, which becomes the theme's url.
                        Uri uri = data.getParcelable("DATA");

                        String filePath = FileUtils.getPathFromUri(context, uri);

                        CustomTheme customTheme=new CustomTheme(filePath,"CUSTOM_THEME_NAME");

                        // The theme is persisted as current before the view moves it to the front
                        // of the list.
                        AppPrefs.saveTheme(new CustomTheme(filePath, "CUSTOM_THEME_NAME"));
                       return customTheme;
                    }

                }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new BaseSubscriber<CustomTheme>() {

                    @Override
                    public void onNext(CustomTheme data) {
                        super.onNext(data);
                      view.showCustomTheme(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only a message is shown, and the list is left as is.
                        view.showMessage("Add Error");
                    }
                });



    }



    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }


    @Override
    public void cropImage(final BaseFragment context, Uri uri) {
        // A null URI opens nothing; the crop result returns to ThemeFragment under 1004.
        if (uri != null)
            context.startForResult(CropImageFragment.newInstance(uri, "THEME_CROP"), 1004);
    }


    @Override
    public void blurImage(BaseFragment context, Bundle bundle) {

        // The bundle's "DATA" URI is passed on to the blur screen, whose result returns under
        // 1006.
        if (bundle != null)
            context.startForResult(BlurImageFragment.newInstance((Uri) bundle.getParcelable("DATA")), 1006);
    }


}
