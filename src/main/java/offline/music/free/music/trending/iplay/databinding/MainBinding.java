package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_main.
 */
public abstract class MainBinding extends ViewDataBinding {

    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout searchToolbarLayout;
    public final android.support.v4.view.ViewPager viewPager;

    protected MainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.LinearLayout searchToolbarLayout
        , android.support.v4.view.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.searchToolbarLayout = searchToolbarLayout;
        this.viewPager = viewPager;
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (MainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main, parent, attachToParent, bindingComponent);
    }

}
