/*
 * Draws one choice in the stream-quality list. Each row shows a VideoResolution's title string and
 * a checkbox that is checked when it matches the quality held by the owning StreamQualityAdapter.
 * setAdapter keeps a typed reference to that adapter, which bind then reads. The STANDARD entry
 * also gets a recommended marker drawn in the accent colour.
 */
package offline.music.free.music.trending.iplay.like.holder;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.android.business.video.VideoResolution;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.ItemStreamQualityBinding;
import offline.music.free.music.trending.iplay.like.adapter.StreamQualityAdapter;

public class StreamQualityHolder extends BaseQuickHolder<VideoResolution, ItemStreamQualityBinding> {

    /**
     * Set only in setAdapter. bind reads it, so setAdapter must run before the first bind or the
     * checkbox line fails on null.
     */
    private StreamQualityAdapter qualityAdapter;

    public StreamQualityHolder(ItemStreamQualityBinding binding) {
        super(binding);
    }

    @Override
    public void bind(VideoResolution resolution) {
        super.bind(resolution);

        if (resolution == VideoResolution.STANDARD) {
            String recommend = " *" + context.getResources().getString(R.string.common_recommend);
            String text = context.getResources().getString(resolution.title) + recommend;
            SpannableString spannableString = new SpannableString(text);
            // Colours only the appended marker. For example, a title "Std" and a marker " *Rec"
            // give "Std *Rec", where the marker starts at index 3 and the span covers 3 to 8.
            int startIndex = text.indexOf(recommend);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                    startIndex,
                    startIndex + recommend.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvTitle.setText(spannableString);
        } else {
            binding.tvTitle.setText(resolution.title);
        }

        // Exactly one row is checked when the adapter's quality equals one of the shown
        // resolutions.
        binding.cbSmooth.setChecked(qualityAdapter.getQuality() == resolution);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // The cast throws ClassCastException if this holder is attached to any other adapter type.
        qualityAdapter = (StreamQualityAdapter) adapter;
        return super.setAdapter(adapter);

    }
}
