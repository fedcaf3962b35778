/*
 * Base binding for the item_online_banner layout, exposing a title text, a see-more text, a
 * ViewPager and a LinearLayout for dots as final fields. The subclass constructor sets them from
 * the array built by mapBindings. The static inflate methods pass the layout to DataBindingUtil
 * and cast the result to this type.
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
 * Binding for layout item_online_banner.
 */
public abstract class ItemOnlineBannerBinding extends ViewDataBinding {

    public final TextView titleText;
    /**
     * Set from the view with id tv_see_more, in slot 2.
     */
    public final TextView seeMore;
    /**
     * The ViewPager with id viewPager; this binding only holds the reference.
     */
    public final ViewPager viewPager;
    /**
     * Set from the view with id dots_container, in slot 4.
     */
    public final LinearLayout dotsContainer;

    protected ItemOnlineBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , TextView seeMore
        , ViewPager viewPager
        , LinearLayout dotsContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.seeMore = seeMore;
        this.viewPager = viewPager;
        this.dotsContainer = dotsContainer;
    }

    /**
     * Uses the default DataBindingComponent for callers that supply none.
     */
    public static ItemOnlineBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOnlineBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast holds only while item_online_banner resolves to this binding type;
        // attachToParent true also adds the root to parent.
        return (ItemOnlineBannerBinding) DataBindingUtil.inflate(inflater, R.layout.item_online_banner, parent, attachToParent, bindingComponent);
    }

}
