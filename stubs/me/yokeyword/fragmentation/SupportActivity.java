// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportActivity), not served by any registry, written from the
// project's calls: loadRootFragment, start, findFragment, getTopFragment, and back presses dispatched to the shown
// fragments before onBackPressedSupport (which pops the last started fragment, closes a root loaded over another, or
// finishes), on the support FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Back presses pop even when only one back stack entry is left, and they may remove a root that
 * was loaded over another root before the activity finishes. The library's onBackPressedSupport
 * pops only while more than one entry remains, and otherwise it finishes the activity.
 */
public class SupportActivity extends AppCompatActivity {

    /** Adds a root fragment to a container of this activity. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** Shows toFragment over the top fragment, in its container (or loads it into android.R.id.content). */
    public void start(ISupportFragment toFragment) {
        ISupportFragment top = getTopFragment();
        if (top instanceof SupportFragment) {
            ((SupportFragment) top).start(toFragment);
        } else {
            FragmentStack.start(getSupportFragmentManager(), (Fragment) top, toFragment, android.R.id.content);
        }
    }

    /** The last loaded or started fragment that is shown, or null. */
    public ISupportFragment getTopFragment() {
        return FragmentStack.top(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getSupportFragmentManager(), fragmentClass);
    }

    /** Back goes to the shown fragments first (deepest child first); if none handles it, onBackPressedSupport runs. */
    @Override
    public void onBackPressed() {
        if (FragmentStack.dispatchBackPressed(getTopFragment())) {
            return;
        }
        onBackPressedSupport();
    }

    /**
     * Back no fragment handled: pops the last started fragment; with none, removes the last root loaded over another
     * root; with one root left, finishes the activity.
     */
    public void onBackPressedSupport() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (!FragmentStack.removeLastOfRoots(manager)) {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
