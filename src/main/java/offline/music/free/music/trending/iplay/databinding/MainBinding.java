/*
 * Base type for the fragment_main binding. It holds a title text, a search toolbar row and a view
 * pager as public final references assigned once in the protected constructor. Its inflate
 * overloads inflate fragment_main through DataBindingUtil, and the three-argument overload
 * supplies the default binding component.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_main.
 */
public abstract class MainBinding extends ViewDataBinding {

    public final TextView titleText;
    public final LinearLayout searchToolbarLayout;
    public final ViewPager viewPager;

    /**
     * Parameter order fixes which collected view lands in which field, so a subclass must pass
     * them in exactly this order.
     */
    protected MainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , LinearLayout searchToolbarLayout
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.searchToolbarLayout = searchToolbarLayout;
        this.viewPager = viewPager;
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Both overloads end in the same DataBindingUtil call.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // ClassCastException results if the binding created for fragment_main does not extend this
        // type.
        return (MainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main, parent, attachToParent, bindingComponent);
    }

}
