// Stand-in for Fragmentation (me.yokeyword.fragmentation.anim.FragmentAnimator), not served by any registry: the four
// animation resources (0 = none) a started fragment's transaction uses for enter, exit, pop enter and pop exit.
package me.yokeyword.fragmentation.anim;

/**
 * Unlike the library's class, this one is not Parcelable and has no setPopEnter or setPopExit.
 */
public class FragmentAnimator {

    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public FragmentAnimator setEnter(int enter) {
        this.enter = enter;
        return this;
    }

    public int getExit() {
        return exit;
    }

    public FragmentAnimator setExit(int exit) {
        this.exit = exit;
        return this;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
