// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportFragment), not served by any registry, written from the
// project's calls: loadRootFragment, start, startForResult, pop, putNewBundle, findFragment, findChildFragment,
// setFragmentResult / onFragmentResult, onBackPressedSupport, onCreateFragmentAnimator, hideSoftInput and
// showSoftInput, on the support FragmentManager.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {

    /** What setFragmentResult was given; delivered to the starter when this fragment is popped. */
    private int resultCode = 0;

    private Bundle resultData;

    /** Loads a fragment into a container of this fragment's view (child fragment manager). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /** Shows toFragment over this one, in this fragment's container; pop() or back returns here. */
    public void start(ISupportFragment toFragment) {
        FragmentStack.start(getFragmentManager(), this, toFragment, FragmentStack.containerOf(this));
    }

    /** As start; when toFragment is popped, this fragment's onFragmentResult gets requestCode and its result. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Bundle args = FragmentStack.args((Fragment) toFragment);
        args.putString(FragmentStack.ARG_RESULT_TARGET, FragmentStack.key(this));
        args.putInt(FragmentStack.ARG_REQUEST_CODE, requestCode);
        start(toFragment);
    }

    /**
     * As Fragmentation's pop: a started fragment pops the last back stack entry of its manager (the top one, which is
     * this fragment unless another was started over it); a root in a child manager closes its parent, and a root in
     * the activity is removed.
     */
    public void pop() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        Bundle args = getArguments();
        if (args != null && args.getBoolean(FragmentStack.ARG_STARTED)) {
            manager.popBackStack();
        } else if (getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).pop();
        } else {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** New arguments for a fragment that is shown again instead of being started anew: merged into its arguments. */
    public void putNewBundle(Bundle newBundle) {
        if (newBundle != null) {
            // The library keeps this bundle for onNewBundle, which it calls when a singleTop or
            // singleTask start brings the fragment back. Here the bundle is merged straight into
            // the arguments, and no onNewBundle callback exists.
            FragmentStack.args(this).putAll(newBundle);
        }
    }

    /** A fragment of that class in the same fragment manager as this one, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getFragmentManager(), fragmentClass);
    }

    /** A fragment of that class among this fragment's children, or null. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getChildFragmentManager(), fragmentClass);
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /** No animation unless a subclass gives one. */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // The library returns a copy of the activity's animator, which is a vertical slide by
        // default. Here the animator has no resources set unless a subclass overrides this method.
        return new FragmentAnimator();
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = getView();
        }
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public void showSoftInput(final View view) {
        if (view == null || getActivity() == null) {
            return;
        }
        view.requestFocus();
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // once the view is laid out and attached, so the request is not dropped
            view.post(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    /** A fragment started for a result hands it to its starter once it has been popped. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Bundle args = getArguments();
        if (!isRemoving() || args == null || !args.containsKey(FragmentStack.ARG_RESULT_TARGET)) {
            return;
        }
        final Fragment target = FragmentStack.findByKey(getFragmentManager(), args.getString(FragmentStack.ARG_RESULT_TARGET));
        if (!(target instanceof ISupportFragment)) {
            return;
        }
        final int requestCode = args.getInt(FragmentStack.ARG_REQUEST_CODE);
        final int code = resultCode;
        final Bundle data = resultData;
        args.remove(FragmentStack.ARG_RESULT_TARGET);
        // after the pop transaction has finished, so the starter may start or pop in turn
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((ISupportFragment) target).onFragmentResult(requestCode, code, data);
            }
        });
    }
}
