package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_music_taste.
 */
public abstract class FragmentMusicTasteBinding extends ViewDataBinding {

    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.LinearLayout tasteLayout;
    public final com.zhy.view.flowlayout.TagFlowLayout tagFlowLayout;
    public final android.widget.TextView customizedBtn;
    public final android.widget.LinearLayout savedLayout;
    public final android.widget.TextView customizedText;

    protected FragmentMusicTasteBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.LinearLayout tasteLayout
        , com.zhy.view.flowlayout.TagFlowLayout tagFlowLayout
        , android.widget.TextView customizedBtn
        , android.widget.LinearLayout savedLayout
        , android.widget.TextView customizedText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tasteLayout = tasteLayout;
        this.tagFlowLayout = tagFlowLayout;
        this.customizedBtn = customizedBtn;
        this.savedLayout = savedLayout;
        this.customizedText = customizedText;
    }

    public static FragmentMusicTasteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMusicTasteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (FragmentMusicTasteBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_music_taste, parent, attachToParent, bindingComponent);
    }

}
