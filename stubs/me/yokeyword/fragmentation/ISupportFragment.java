// Stand-in for Fragmentation (me.yokeyword.fragmentation.ISupportFragment), not served by any registry: what
// SupportActivity and SupportFragment need of a fragment they load, start and pop.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Holds only four of the methods that the library's ISupportFragment declares.
 */
public interface ISupportFragment {

    /** Back press reached this fragment; true when it handled it. */
    boolean onBackPressedSupport();

    /** The animations its start transaction uses. */
    FragmentAnimator onCreateFragmentAnimator();

    /** Result a fragment started with startForResult hands back when it is popped. */
    void setFragmentResult(int resultCode, Bundle bundle);

    /** Delivered to the starting fragment after the fragment it started for a result is popped. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
