/*
 * Shared fragment animations: defaultAnimator plays anim_in_from_right on enter, anim_out_to_left
 * on exit and anim_null_and_pending for both pop directions, while noAnimator passes 0 for all
 * four, meaning no animation.
 */
package offline.music.free.music.trending.iplay.base;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import music.musik.musi.offlinemusic.offline.iplay.R;

public interface AnimatorConfig {

    FragmentAnimator defaultAnimator = new FragmentAnimator(R.anim.anim_in_from_right,
            R.anim.anim_out_to_left, R.anim.anim_null_and_pending, R.anim.anim_null_and_pending);

    FragmentAnimator noAnimator = new FragmentAnimator(0, 0, 0, 0);
}
