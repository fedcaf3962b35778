package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout dialog_youtube_import.
 */
public abstract class YoutubeImportLayoutBinding extends ViewDataBinding {

    public final android.widget.TextView cancelText;
    public final android.widget.TextView countText;
    public final android.widget.TextView okText;
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected YoutubeImportLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView cancelText
        , android.widget.TextView countText
        , android.widget.TextView okText
        , android.support.v7.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.countText = countText;
        this.okText = okText;
        this.recyclerView = recyclerView;
    }

    public static YoutubeImportLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static YoutubeImportLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (YoutubeImportLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_youtube_import, parent, attachToParent, bindingComponent);
    }

}
