// Stand-in for the app maker's first-launch flag (sdk.nav.path.NavPathHelper): whether this install still counts as
// a first launch, kept in its own SharedPreferences file ("nav_path"); true until set otherwise.
package sdk.nav.path;

import android.content.Context;
import android.content.SharedPreferences;

public final class NavPathHelper {
    private static final String PREFS = "nav_path";
    private static final String KEY_FIRST_LAUNCH = "first_launch";

    private NavPathHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isFirstLaunch(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(Context context, boolean firstLaunch) {
        prefs(context).edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }
}
