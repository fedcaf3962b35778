/*
 * Holds the tab strip and the page view of the search-result layout as final fields. The static
 * inflate methods pass that layout resource to DataBindingUtil and cast the result to this type. A
 * subclass constructor fills both fields once, and they stay fixed for the binding's life.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_search_result.
 */
public abstract class SearchResultBinding extends ViewDataBinding {

    /**
     * A SmartTabLayout from the smarttablayout library; null if the layout had no matching id.
     */
    public final SmartTabLayout tabLayout;
    public final ViewPager viewPager;

    protected SearchResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SmartTabLayout tabLayout
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static SearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // With attachToParent false, parent only supplies layout parameters; the cast throws
        // ClassCastException if the binding made for this layout is of another type.
        return (SearchResultBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search_result, parent, attachToParent, bindingComponent);
    }

}
