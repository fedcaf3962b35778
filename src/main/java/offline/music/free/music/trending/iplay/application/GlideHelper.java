/*
 * Static entry points that wrap Glide.with for a context, activity, fragment or view and return
 * the result typed as ImageRequestManager.
 */
package offline.music.free.music.trending.iplay.application;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Glide帮助类
 */
public final class GlideHelper {
    public static ImageRequestManager with(Context context) {
        // The cast, here and in the other overloads, succeeds only when Glide hands back an
        // ImageRequestManager; otherwise it throws ClassCastException.
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager with(FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    public static ImageRequestManager with(Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    public static ImageRequestManager with(View view) {
        return (ImageRequestManager) Glide.with(view);
    }
}
