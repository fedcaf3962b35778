/*
 * Lists VideoResolution choices in rows inflated from ItemStreamQualityBinding and bound by
 * StreamQualityHolder. Alongside the list it keeps one selected resolution, which callers read and
 * change.
 */
package offline.music.free.music.trending.iplay.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.business.video.VideoResolution;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.free.music.trending.iplay.databinding.ItemStreamQualityBinding;
import offline.music.free.music.trending.iplay.like.holder.StreamQualityHolder;

public class StreamQualityAdapter extends BaseQuickAdapter<VideoResolution, StreamQualityHolder> {

    /**
     * Held apart from the list and STANDARD until setQuality runs. Changing it refreshes no rows,
     * so callers follow it with notifyDataSetChanged.
     */
    private VideoResolution quality = VideoResolution.STANDARD;

    public StreamQualityAdapter(List<VideoResolution> data) {
        super(data);
    }

    @Override
    protected StreamQualityHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new StreamQualityHolder(ItemStreamQualityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(StreamQualityHolder viewHolder, VideoResolution item) {
        // Only the row's item is passed to the holder.
        viewHolder.bind(item);
    }

    /**
     * @param quality {@link VideoResolution}
     */
    public void setQuality(VideoResolution quality) {
        this.quality = quality;
    }

    /**
     * @return {@link VideoResolution}
     */
    public VideoResolution getQuality() {
        return quality;
    }
}
