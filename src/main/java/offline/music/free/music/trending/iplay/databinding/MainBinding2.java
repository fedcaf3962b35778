/*
 * Base type for the activity_main binding. It holds ten public final references: a banner frame, a
 * click view, a fragment frame, a close frame and a FloatLikeView, a navigation row and four
 * navigation image views. The protected constructor assigns them once. No included binding is
 * registered here, so every field is a plain view. The inflate overloads inflate activity_main
 * through DataBindingUtil and cast the result, and the shorter overload uses the default binding
 * component.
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
 * Binding for layout activity_main.
 */
public abstract class MainBinding2 extends ViewDataBinding {

    public final android.widget.FrameLayout banner;
    public final android.view.View clickView;
    public final android.widget.FrameLayout fragment;
    public final android.widget.FrameLayout likeFloatClose;
    /**
     * Typed as the app's own FloatLikeView, so the view inflated at this position must be that
     * class or the subclass cast fails.
     */
    public final offline.music.free.music.trending.iplay.widget.FloatLikeView likeFloatView;
    public final android.widget.LinearLayout navigation;
    public final android.support.v7.widget.AppCompatImageView navigationHome;
    public final android.support.v7.widget.AppCompatImageView navigationLibrary;
    public final android.support.v7.widget.AppCompatImageView navigationMe;
    public final android.support.v7.widget.AppCompatImageView navigationSearch;

    /**
     * Parameters are assigned in declaration order, so a subclass must supply its collected views
     * in exactly this sequence.
     */
    protected MainBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout banner
        , android.view.View clickView
        , android.widget.FrameLayout fragment
        , android.widget.FrameLayout likeFloatClose
        , offline.music.free.music.trending.iplay.widget.FloatLikeView likeFloatView
        , android.widget.LinearLayout navigation
        , android.support.v7.widget.AppCompatImageView navigationHome
        , android.support.v7.widget.AppCompatImageView navigationLibrary
        , android.support.v7.widget.AppCompatImageView navigationMe
        , android.support.v7.widget.AppCompatImageView navigationSearch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.clickView = clickView;
        this.fragment = fragment;
        this.likeFloatClose = likeFloatClose;
        this.likeFloatView = likeFloatView;
        this.navigation = navigation;
        this.navigationHome = navigationHome;
        this.navigationLibrary = navigationLibrary;
        this.navigationMe = navigationMe;
        this.navigationSearch = navigationSearch;
    }

    public static MainBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component, so both overloads share one inflate path.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding created for activity_main does not
        // extend this type.
        return (MainBinding2) DataBindingUtil.inflate(inflater, R.layout.activity_main, parent, attachToParent, bindingComponent);
    }

}
