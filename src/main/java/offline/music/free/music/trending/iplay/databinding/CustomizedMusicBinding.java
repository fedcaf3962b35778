package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_customized_music.
 */
public abstract class CustomizedMusicBinding extends ViewDataBinding {

    public final android.widget.LinearLayout customizedContentLayout;
    public final com.zhy.view.flowlayout.TagFlowLayout customizedFlowLayout;
    public final android.widget.FrameLayout customizedBtnLayout;
    public final android.widget.TextView customizedBtn;
    public final android.widget.TextView customizedSkipTxt;
    public final android.widget.ProgressBar customizedLoadingLayout;

    protected CustomizedMusicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout customizedContentLayout
        , com.zhy.view.flowlayout.TagFlowLayout customizedFlowLayout
        , android.widget.FrameLayout customizedBtnLayout
        , android.widget.TextView customizedBtn
        , android.widget.TextView customizedSkipTxt
        , android.widget.ProgressBar customizedLoadingLayout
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
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CustomizedMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (CustomizedMusicBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_customized_music, parent, attachToParent, bindingComponent);
    }

}
