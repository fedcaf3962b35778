/*
 * Base type for the fragment_liking binding. It exposes a toolbar, a header row, a song-count
 * text, two image buttons, an included import layout's binding, a placeholder view and a list as
 * public final references that are fixed once in the protected constructor. A subclass constructor
 * supplies the actual views. The static inflate overloads inflate fragment_liking through
 * DataBindingUtil and cast the result to this type; the shorter overload fills in the default
 * binding component.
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
 * Binding for layout fragment_liking.
 */
public abstract class LikingMusicBinding extends ViewDataBinding {

    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.TextView tvSongCount;
    public final android.widget.ImageView ivDownload;
    public final android.widget.ImageView ivManager;
    /**
     * Holds the binding of an included layout rather than a plain view, so callers reach the
     * included views through it.
     */
    public final YoutubeImportBaseBinding youtubeImportLayout;
    public final android.view.View importPlaceholder;
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected LikingMusicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.LinearLayout headerLayout
        , android.widget.TextView tvSongCount
        , android.widget.ImageView ivDownload
        , android.widget.ImageView ivManager
        , YoutubeImportBaseBinding youtubeImportLayout
        , android.view.View importPlaceholder
        , android.support.v7.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.tvSongCount = tvSongCount;
        this.ivDownload = ivDownload;
        this.ivManager = ivManager;
        this.youtubeImportLayout = youtubeImportLayout;
        // Registers the included binding as a child of this one, so its rebinds are driven from
        // this binding. This has to follow the assignment so that the object stored and the object
        // registered are the same.
        setContainedBinding(this.youtubeImportLayout);
        this.importPlaceholder = importPlaceholder;
        this.recyclerView = recyclerView;
    }

    public static LikingMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component, so both overloads end in the same DataBindingUtil
        // call.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LikingMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast only succeeds when the binding the library creates for fragment_liking extends
        // this type; otherwise it throws ClassCastException.
        return (LikingMusicBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_liking, parent, attachToParent, bindingComponent);
    }

}
