/*
 * Defines the contract between the theme screen and its presenter. The view receives its presenter
 * through ValueCallback and displays theme lists, messages and a newly added custom theme, while
 * the presenter loads themes and drives the crop, blur and save steps for a custom image.
 */
package offline.music.free.music.trending.iplay.theme.presenter;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.data.CustomTheme;

public interface ThemeContract {


    interface ThemeView extends ValueCallback<Presenter> {

        void showThemes(List<CustomTheme> list);

        void showMessage(String message);

        void showCustomTheme(CustomTheme customTheme);

    }

    interface Presenter extends ConfirmCallback {

        void loadThemes();

        void saveCustomTheme(Bundle data);

        void cropImage(BaseFragment context,Uri uri);

        void blurImage(BaseFragment produce,Bundle bundle);
    }

}
