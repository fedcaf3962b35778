package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout activity_web.
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    public final offline.music.free.music.trending.iplay.widget.CompatWebView webView;
    public final android.widget.ProgressBar progress;
    public final android.widget.LinearLayout unloadLayout;
    public final android.widget.ImageView ivList;
    public final android.widget.ImageView ivNext;

    protected WebViewBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.Toolbar toolbar
        , android.support.v4.widget.SwipeRefreshLayout swipeRefresh
        , offline.music.free.music.trending.iplay.widget.CompatWebView webView
        , android.widget.ProgressBar progress
        , android.widget.LinearLayout unloadLayout
        , android.widget.ImageView ivList
        , android.widget.ImageView ivNext
    ) {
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
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static WebViewBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (WebViewBaseBinding) DataBindingUtil.inflate(inflater, R.layout.activity_web, parent, attachToParent, bindingComponent);
    }

}
