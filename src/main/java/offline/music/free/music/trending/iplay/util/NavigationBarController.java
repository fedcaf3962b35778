/*
 * Moves the navigation bar by translationY, animated over 200 ms or at once, and refuses to show
 * it while the given bottom sheet is expanded.
 */
package offline.music.free.music.trending.iplay.util;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

/**
 * Slides the bottom navigation bar out of view (down by its height) and back.
 * While the player sheet is dragged, MainActivity moves the bar itself; a bar shown while the sheet
 * is expanded would cover the player, so show() waits for the sheet to leave the expanded state.
 */
public class NavigationBarController {

    private static final long DURATION = 200L;

    private final View navigationBar;
    private final BottomSheetBehavior<?> sheetBehavior;

    public NavigationBarController(View navigationBar, BottomSheetBehavior<?> sheetBehavior) {
        this.navigationBar = navigationBar;
        this.sheetBehavior = sheetBehavior;
    }

    public void hide(boolean animate) {
        // The height is read when hide is called. Before layout it is 0, so the bar stays in
        // place.
        move(navigationBar.getHeight(), animate);
    }

    public void show(boolean animate) {
        if (sheetBehavior != null && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            return;
        }
        move(0, animate);
    }

    private void move(float translationY, boolean animate) {
        // Cancelling first stops an earlier animation from finishing afterwards and overriding the
        // new position.
        navigationBar.animate().cancel();
        if (animate) {
            navigationBar.animate().translationY(translationY).setDuration(DURATION).start();
        } else {
            navigationBar.setTranslationY(translationY);
        }
    }
}
