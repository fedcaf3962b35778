/*
 * Holds typed references to the six views of fragment_music_taste (a Toolbar, two LinearLayouts, a
 * TagFlowLayout and two TextViews) and inflates that layout as this binding type. The subclass
 * hands the views to the protected constructor, which stores each in a final field, so the
 * references stay fixed for the binding's life.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_music_taste.
 */
public abstract class FragmentMusicTasteBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final LinearLayout tasteLayout;
    public final TagFlowLayout tagFlowLayout;
    public final TextView customizedBtn;
    public final LinearLayout savedLayout;
    public final TextView customizedText;

    /**
     * The subclass passes the views in exactly this order. tasteLayout and savedLayout share a
     * type, as do customizedBtn and customizedText, so swapping either pair would still compile.
     */
    protected FragmentMusicTasteBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , LinearLayout tasteLayout
        , TagFlowLayout tagFlowLayout
        , TextView customizedBtn
        , LinearLayout savedLayout
        , TextView customizedText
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
        // Uses DataBindingUtil's default component, which is whatever was set for the whole
        // process and may be null if none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMusicTasteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (FragmentMusicTasteBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_music_taste, parent, attachToParent, bindingComponent);
    }

}
