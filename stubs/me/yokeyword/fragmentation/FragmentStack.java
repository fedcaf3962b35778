// Part of the Fragmentation stand-in (me.yokeyword.fragmentation), not served by any registry: the fragment
// transactions behind SupportActivity and SupportFragment, on the support FragmentManager.
//
// A loaded root is added to its container without a back stack entry; a started fragment is added to the container of
// the fragment that starts it, over it (which is hidden), with a back stack entry of its own, so popping that entry
// shows the starter again. Each fragment's arguments remember its container, a key, and for startForResult the
// starter's key and the request code.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;
import java.util.UUID;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

final class FragmentStack {

    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final String ARG_KEY = "fragmentation_arg_key";
    static final String ARG_STARTED = "fragmentation_arg_started";
    static final String ARG_RESULT_TARGET = "fragmentation_arg_result_target";
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";

    private FragmentStack() {
    }

    static Bundle args(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        return args;
    }

    static String key(Fragment fragment) {
        Bundle args = args(fragment);
        String key = args.getString(ARG_KEY);
        if (key == null) {
            key = UUID.randomUUID().toString();
            args.putString(ARG_KEY, key);
        }
        return key;
    }

    static void loadRoot(FragmentManager manager, int containerId, ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        args(to).putInt(ARG_CONTAINER, containerId);
        key(to);
        manager.beginTransaction()
                .add(containerId, to, to.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Adds to over from in from's container, hiding from; popping the new back stack entry undoes it. */
    static void start(FragmentManager manager, Fragment from, ISupportFragment toFragment, int containerId) {
        Fragment to = (Fragment) toFragment;
        Bundle args = args(to);
        args.putInt(ARG_CONTAINER, containerId);
        args.putBoolean(ARG_STARTED, true);
        String entry = entryName(to);
        FragmentAnimator animator = toFragment.onCreateFragmentAnimator();
        FragmentTransaction transaction = manager.beginTransaction();
        if (animator != null) {
            transaction.setCustomAnimations(animator.getEnter(), animator.getExit(),
                    animator.getPopEnter(), animator.getPopExit());
        }
        // Each call adds a new instance, even when that class is already in the container.
        // Fragmentation's SINGLETOP and SINGLETASK launch modes, which reuse an existing instance,
        // have no counterpart here.
        transaction.add(containerId, to, to.getClass().getName());
        if (from != null) {
            transaction.hide(from);
        }
        transaction.addToBackStack(entry);
        transaction.commitAllowingStateLoss();
    }

    static String entryName(Fragment fragment) {
        return fragment.getClass().getName() + "@" + key(fragment);
    }

    /** The container a fragment lives in: the one it was loaded or started into, else its view's parent. */
    static int containerOf(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args != null && args.containsKey(ARG_CONTAINER)) {
            return args.getInt(ARG_CONTAINER);
        }
        if (fragment.getView() != null && fragment.getView().getParent() instanceof android.view.View) {
            return ((android.view.View) fragment.getView().getParent()).getId();
        }
        return fragment.getId();
    }

    /** The last added, shown fragment this stack loaded or started in a manager, or null. */
    static ISupportFragment top(FragmentManager manager) {
        if (manager == null) {
            return null;
        }
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()
                    && !fragment.isRemoving() && fragment.getArguments() != null
                    && fragment.getArguments().containsKey(ARG_CONTAINER)) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager manager, Class<T> fragmentClass) {
        if (manager == null) {
            return null;
        }
        Fragment byTag = manager.findFragmentByTag(fragmentClass.getName());
        if (byTag != null && byTag.getClass() == fragmentClass) {
            return (T) byTag;
        }
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null && fragment.getClass() == fragmentClass) {
                return (T) fragment;
            }
        }
        return null;
    }

    static Fragment findByKey(FragmentManager manager, String key) {
        if (manager == null || key == null) {
            return null;
        }
        for (Fragment fragment : manager.getFragments()) {
            Bundle args = fragment == null ? null : fragment.getArguments();
            if (args != null && key.equals(args.getString(ARG_KEY))) {
                return fragment;
            }
        }
        return null;
    }

    /** When more than one loaded root is shown, removes the last one loaded and returns true. */
    static boolean removeLastOfRoots(FragmentManager manager) {
        Fragment last = null;
        int roots = 0;
        for (Fragment fragment : manager.getFragments()) {
            Bundle args = fragment == null ? null : fragment.getArguments();
            if (args != null && args.containsKey(ARG_CONTAINER) && !args.getBoolean(ARG_STARTED)
                    && fragment.isAdded() && !fragment.isRemoving()) {
                roots++;
                last = fragment;
            }
        }
        if (roots < 2) {
            return false;
        }
        manager.beginTransaction().remove(last).commitAllowingStateLoss();
        return true;
    }

    /**
     * Back press from the top fragment down: the deepest shown child first, then each fragment's own
     * onBackPressedSupport, then a child back stack to pop. True when something handled it.
     */
    static boolean dispatchBackPressed(ISupportFragment fragment) {
        if (!(fragment instanceof Fragment)) {
            return false;
        }
        Fragment f = (Fragment) fragment;
        if (!f.isAdded()) {
            return false;
        }
        FragmentManager children = f.getChildFragmentManager();
        if (dispatchBackPressed(top(children))) {
            return true;
        }
        if (fragment.onBackPressedSupport()) {
            return true;
        }
        if (children.getBackStackEntryCount() > 0) {
            children.popBackStack();
            return true;
        }
        return false;
    }
}
