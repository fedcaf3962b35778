/*
 * Copies the update-dialog and rating-dialog flags of MainActivity into the saved Bundle under
 * fixed keys and reads them back on recreation; a missing key reads as false.
 */
package offline.music.free.music.trending.iplay.main.activity;

import android.os.Bundle;

public class MainActivityStateHelper {

    static void saveState(MainActivity activity, Bundle outState) {
        outState.putBoolean("mIsUpdateDialogShowed", activity.updateDialogShown);
        outState.putBoolean("mIsScoreShowed", activity.scoreShown);
    }

    static void restoreState(MainActivity activity, Bundle savedInstanceState) {
        activity.updateDialogShown = savedInstanceState.getBoolean("mIsUpdateDialogShowed");
        activity.scoreShown = savedInstanceState.getBoolean("mIsScoreShowed");
    }
}
