/*
 * Exposes the eight views of fragment_online_artist as final fields, from an AppBarLayout and
 * header images through to a Toolbar, a SmartTabLayout and a ViewPager. Instances come only from
 * the static inflate methods. These inflate R.layout.fragment_online_artist through
 * DataBindingUtil and cast the result, so the concrete subclass must be the binding created for
 * that layout.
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
 * Binding for layout fragment_online_artist.
 */
public abstract class FragmentOnlineArtistBinding extends ViewDataBinding {

    public final android.support.design.widget.AppBarLayout appBar;
    public final android.widget.ImageView backgroundImage;
    /**
     * Declared as plain View, so callers get only View methods on it without a cast.
     */
    public final android.view.View overlay;
    public final android.widget.ImageView artistImage;
    public final android.widget.TextView artistName;
    public final android.support.v7.widget.Toolbar toolbar;
    public final com.ogaclejapan.smarttablayout.SmartTabLayout tabLayout;
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * The parameter order mirrors the field order. The subclass reads each view from its slot
     * array and passes it here, so both constructors must change together when a view is added.
     * backgroundImage and artistImage are both ImageViews and would compile if swapped.
     */
    protected FragmentOnlineArtistBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.design.widget.AppBarLayout appBar
        , android.widget.ImageView backgroundImage
        , android.view.View overlay
        , android.widget.ImageView artistImage
        , android.widget.TextView artistName
        , android.support.v7.widget.Toolbar toolbar
        , com.ogaclejapan.smarttablayout.SmartTabLayout tabLayout
        , android.support.v4.view.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.backgroundImage = backgroundImage;
        this.overlay = overlay;
        this.artistImage = artistImage;
        this.artistName = artistName;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static FragmentOnlineArtistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnlineArtistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding built for this layout is of another
        // type.
        return (FragmentOnlineArtistBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_online_artist, parent, attachToParent, bindingComponent);
    }

}
