/*
 * Abstract binding for the customized music screen. It exposes the content layout, the
 * TagFlowLayout, the button and its container, the skip text and the loading bar as final fields,
 * filled once by the subclass constructor. It inflates fragment_customized_music through
 * DataBindingUtil.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_customized_music.
 */
public abstract class CustomizedMusicBinding extends ViewDataBinding {

    public final LinearLayout customizedContentLayout;
    public final TagFlowLayout customizedFlowLayout;
    public final FrameLayout customizedBtnLayout;
    public final TextView customizedBtn;
    public final TextView customizedSkipTxt;
    public final ProgressBar customizedLoadingLayout;

    /**
     * Arguments follow the field order. The subclass shown passes localFieldCount 0 because no
     * fields are observed.
     */
    protected CustomizedMusicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout customizedContentLayout
        , TagFlowLayout customizedFlowLayout
        , FrameLayout customizedBtnLayout
        , TextView customizedBtn
        , TextView customizedSkipTxt
        , ProgressBar customizedLoadingLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.customizedContentLayout = customizedContentLayout;
        this.customizedFlowLayout = customizedFlowLayout;
        this.customizedBtnLayout = customizedBtnLayout;
        this.customizedBtn = customizedBtn;
        this.customizedSkipTxt = customizedSkipTxt;
        this.customizedLoadingLayout = customizedLoadingLayout;
    }

    public static CustomizedMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component; otherwise the same as the four-argument
        // overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CustomizedMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // attachToParent chooses whether the root is added to parent. The cast holds while
        // fragment_customized_music maps to this type, and the views in the fields live in that
        // inflated tree.
        return (CustomizedMusicBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_customized_music, parent, attachToParent, bindingComponent);
    }

}
