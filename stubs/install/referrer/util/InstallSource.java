// Plain stand-in for the app maker's install-source check (install.referrer.util.InstallSource), which asks the Play
// Store's install-referrer service whether the install came from a campaign. That service is not rebuilt: with no
// referrer reported, every install counts as organic.
package install.referrer.util;

import android.content.Context;

public final class InstallSource {

    private InstallSource() {
    }

    public static boolean isOrganic(Context context) {
        return true;
    }
}
