/*
 * Gives typed access to a recommendation card: a cover image, a play button, a name text and three
 * song-line texts. The inflate overloads pass layout item_recommendation to DataBindingUtil and
 * cast the binding it builds. The constructor stores the six views in parameter order and does
 * nothing else. It leaves all content and listeners to the code that holds the binding.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_recommendation.
 */
public abstract class ItemRecommendationBinding extends ViewDataBinding {

    /**
     * Each field is final and set once, so the card keeps its views across rebinds.
     */
    public final ImageView coverImage;
    public final ImageView playButton;
    public final TextView nameText;
    /**
     * The three song texts are separate fields rather than a list, so callers fill each by name.
     */
    public final TextView firstSongText;
    public final TextView secondSongText;
    public final TextView thirdSongText;

    /**
     * Four TextView parameters sit side by side, so a subclass passing them in another order would
     * compile and swap the song lines.
     */
    protected ItemRecommendationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView coverImage
        , ImageView playButton
        , TextView nameText
        , TextView firstSongText
        , TextView secondSongText
        , TextView thirdSongText
    ) {
        // localFieldCount is passed to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.playButton = playButton;
        this.nameText = nameText;
        this.firstSongText = firstSongText;
        this.secondSongText = secondSongText;
        this.thirdSongText = thirdSongText;
    }

    public static ItemRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The layout id chooses the binding class that DataBindingUtil builds, which the cast
        // assumes is a subclass of this one.
        return (ItemRecommendationBinding) DataBindingUtil.inflate(inflater, R.layout.item_recommendation, parent, attachToParent, bindingComponent);
    }

}
