package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_recommendation.
 */
public abstract class ItemRecommendationBinding extends ViewDataBinding {

    public final android.widget.ImageView coverImage;
    public final android.widget.ImageView playButton;
    public final android.widget.TextView nameText;
    public final android.widget.TextView firstSongText;
    public final android.widget.TextView secondSongText;
    public final android.widget.TextView thirdSongText;

    protected ItemRecommendationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView coverImage
        , android.widget.ImageView playButton
        , android.widget.TextView nameText
        , android.widget.TextView firstSongText
        , android.widget.TextView secondSongText
        , android.widget.TextView thirdSongText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.playButton = playButton;
        this.nameText = nameText;
        this.firstSongText = firstSongText;
        this.secondSongText = secondSongText;
        this.thirdSongText = thirdSongText;
    }

    public static ItemRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (ItemRecommendationBinding) DataBindingUtil.inflate(inflater, R.layout.item_recommendation, parent, attachToParent, bindingComponent);
    }

}
