package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_search_result.
 */
public abstract class SearchResultBinding extends ViewDataBinding {

    public final com.ogaclejapan.smarttablayout.SmartTabLayout tabLayout;
    public final android.support.v4.view.ViewPager viewPager;

    protected SearchResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.ogaclejapan.smarttablayout.SmartTabLayout tabLayout
        , android.support.v4.view.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static SearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (SearchResultBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search_result, parent, attachToParent, bindingComponent);
    }

}
