// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportActivity), not served by any registry, written from the
// project's calls: loadRootFragment, start, findFragment, getTopFragment, and back presses dispatched to the shown
// fragments before onBackPressedSupport, on the support FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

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

    /**
     * Back goes to the shown fragments first (deepest child first); if none handles it, the activity's last started
     * fragment is popped; with none left, onBackPressedSupport runs.
     */
    @Override
    public void onBackPressed() {
        if (FragmentStack.dispatchBackPressed(getTopFragment())) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return;
        }
        onBackPressedSupport();
    }

    /** Back with nothing left to pop: finishes the activity. */
    public void onBackPressedSupport() {
        ActivityCompat.finishAfterTransition(this);
    }
}
