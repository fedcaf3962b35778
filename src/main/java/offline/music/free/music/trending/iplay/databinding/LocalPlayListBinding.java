/*
 * Base type for the fragment_play_list binding. It holds seventeen references: the app bar and
 * collapsing toolbar, header and cover images, an anchor view, a toolbar with a collapsed bar and
 * a play text, several action icons, a list, an included loading layout's binding, and an
 * empty-state hint and button. All are public final and assigned once in the protected
 * constructor, which also registers the loading binding as a contained child. The inflate
 * overloads go through DataBindingUtil with fragment_play_list, and the three-argument overload
 * fills in the default binding component.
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
 * Binding for layout fragment_play_list.
 */
public abstract class LocalPlayListBinding extends ViewDataBinding {

    public final android.support.design.widget.AppBarLayout appBarLayout;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.ImageView headerBackground;
    public final android.widget.ImageView coverImage;
    public final android.view.View playAnchor;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.LinearLayout collapsedBar;
    public final android.widget.TextView playText;
    public final android.widget.ImageView likeBatchButton;
    public final android.widget.ImageView headerActionButton;
    public final android.widget.LinearLayout actionLayout;
    public final android.widget.ImageView menuIcon;
    public final android.widget.ImageView playButton;
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * Holds a binding, not a view: the included loading layout's views are reached through this
     * object.
     */
    public final CommonLoadingLayoutBinding loadingLayout;
    public final android.widget.TextView emptyHintView;
    public final android.widget.TextView emptyButton;

    /**
     * The parameter order here must match the order in which LocalPlayListBindingImpl passes its
     * bindings array slots. localFieldCount goes straight to ViewDataBinding, and the subclass
     * passes 1 for it.
     */
    protected LocalPlayListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.design.widget.AppBarLayout appBarLayout
        , android.support.design.widget.CollapsingToolbarLayout collapsingToolbar
        , android.widget.ImageView headerBackground
        , android.widget.ImageView coverImage
        , android.view.View playAnchor
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.LinearLayout collapsedBar
        , android.widget.TextView playText
        , android.widget.ImageView likeBatchButton
        , android.widget.ImageView headerActionButton
        , android.widget.LinearLayout actionLayout
        , android.widget.ImageView menuIcon
        , android.widget.ImageView playButton
        , android.support.v7.widget.RecyclerView recyclerView
        , CommonLoadingLayoutBinding loadingLayout
        , android.widget.TextView emptyHintView
        , android.widget.TextView emptyButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.headerBackground = headerBackground;
        this.coverImage = coverImage;
        this.playAnchor = playAnchor;
        this.toolbar = toolbar;
        this.collapsedBar = collapsedBar;
        this.playText = playText;
        this.likeBatchButton = likeBatchButton;
        this.headerActionButton = headerActionButton;
        this.actionLayout = actionLayout;
        this.menuIcon = menuIcon;
        this.playButton = playButton;
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingLayout;
        // Makes the loading binding a child of this one, so its rebinds run from this binding's
        // rebind pass instead of on their own.
        setContainedBinding(this.loadingLayout);
        this.emptyHintView = emptyHintView;
        this.emptyButton = emptyButton;
    }

    public static LocalPlayListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default component, so both overloads end in the same DataBindingUtil call.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LocalPlayListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // Throws ClassCastException if the binding the library creates for fragment_play_list does
        // not extend this type.
        return (LocalPlayListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_play_list, parent, attachToParent, bindingComponent);
    }

}
