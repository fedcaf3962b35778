/*
 * Abstract binding for activity_locker that exposes its single ViewPager, handed in once by the
 * subclass constructor, and offers inflate overloads that go through DataBindingUtil.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout activity_locker.
 */
public abstract class ActivityLockerBinding extends ViewDataBinding {

    public final ViewPager viewPager;

    protected ActivityLockerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    public static ActivityLockerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLockerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // attachToParent chooses whether the inflated root is added to parent. The cast relies on
        // this class being the binding type for activity_locker.
        return (ActivityLockerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_locker, parent, attachToParent, bindingComponent);
    }

}
