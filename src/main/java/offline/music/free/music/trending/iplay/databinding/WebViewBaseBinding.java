/*
 * Gives typed access to seven views of the web-page layout: toolbar, swipe-to-refresh container,
 * CompatWebView, progress bar, a linear layout and two icons. The static inflate methods pass the
 * activity_web resource to DataBindingUtil and cast the result. A subclass constructor provides
 * every view once, and the fields stay fixed for the binding's life.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.widget.CompatWebView;

/**
 * Binding for layout activity_web.
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Typed as the app's CompatWebView, so the view with this id must be that class for the
     * subclass cast to succeed.
     */
    public final CompatWebView webView;
    public final ProgressBar progress;
    /**
     * A LinearLayout; like every field here, it is null if the layout lacked the matching id.
     */
    public final LinearLayout unloadLayout;
    public final ImageView ivList;
    public final ImageView ivNext;

    protected WebViewBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , SwipeRefreshLayout swipeRefresh
        , CompatWebView webView
        , ProgressBar progress
        , LinearLayout unloadLayout
        , ImageView ivList
        , ImageView ivNext
    ) {
        // localFieldCount is the number of observable fields the base class tracks; the subclass
        // shown passes 0.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
        this.progress = progress;
        this.unloadLayout = unloadLayout;
        this.ivList = ivList;
        this.ivNext = ivNext;
    }

    public static WebViewBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component, which is null unless one was registered.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static WebViewBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding returned for activity_web is not a
        // WebViewBaseBinding; with attachToParent true the root is added to parent.
        return (WebViewBaseBinding) DataBindingUtil.inflate(inflater, R.layout.activity_web, parent, attachToParent, bindingComponent);
    }

}
