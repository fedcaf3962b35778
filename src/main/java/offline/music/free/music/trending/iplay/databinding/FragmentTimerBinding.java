/*
 * Holds the views of the timer layout (a Toolbar, a RadioGroup with six RadioButtons, a CheckBox
 * and a TextView) and inflates that layout through DataBindingUtil. The constructor stores each
 * argument in the public final field of the same position. The inflate overloads return the
 * binding cast to this type, and callers read the views from it.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_timer.
 */
public abstract class FragmentTimerBinding extends ViewDataBinding {

    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * radioGroup and the buttons rbOff to rb90 are stored as separate fields; this class sets up
     * no link between them.
     */
    public final android.widget.RadioGroup radioGroup;
    /**
     * rbOff through rb90 all share the RadioButton type, so swapping two of them in the
     * constructor call would compile but bind the wrong buttons.
     */
    public final android.widget.RadioButton rbOff;
    public final android.widget.RadioButton rb15;
    public final android.widget.RadioButton rb30;
    public final android.widget.RadioButton rb45;
    public final android.widget.RadioButton rb60;
    public final android.widget.RadioButton rb90;
    public final android.widget.CheckBox cbTrackEnd;
    public final android.widget.TextView tvRemaining;

    /**
     * Ten view arguments in field order, toolbar first and tvRemaining last.
     */
    protected FragmentTimerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.RadioGroup radioGroup
        , android.widget.RadioButton rbOff
        , android.widget.RadioButton rb15
        , android.widget.RadioButton rb30
        , android.widget.RadioButton rb45
        , android.widget.RadioButton rb60
        , android.widget.RadioButton rb90
        , android.widget.CheckBox cbTrackEnd
        , android.widget.TextView tvRemaining
    ) {
        // localFieldCount goes to the base class unchanged.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.radioGroup = radioGroup;
        this.rbOff = rbOff;
        this.rb15 = rb15;
        this.rb30 = rb30;
        this.rb45 = rb45;
        this.rb60 = rb60;
        this.rb90 = rb90;
        this.cbTrackEnd = cbTrackEnd;
        this.tvRemaining = tvRemaining;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default binding component.
     */
    public static FragmentTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding built for R.layout.fragment_timer is
        // not a FragmentTimerBinding.
        return (FragmentTimerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_timer, parent, attachToParent, bindingComponent);
    }

}
