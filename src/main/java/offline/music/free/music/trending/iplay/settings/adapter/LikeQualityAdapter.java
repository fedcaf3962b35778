/*
 * Lists video resolution choices as LikeQualityViewHolder rows and remembers which one is
 * selected. Each holder reads getSelectedQuality while binding to set its checkbox, and each
 * holder is created with the theme flag given to the constructor.
 */
package offline.music.free.music.trending.iplay.settings.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.business.video.VideoResolution;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.free.music.trending.iplay.databinding.ItemStreamQualityBinding;
import offline.music.free.music.trending.iplay.settings.holder.LikeQualityViewHolder;

public class LikeQualityAdapter extends BaseQuickAdapter<VideoResolution, BaseViewHolder> {
    /**
     * Starts as STANDARD, so that row is ticked until a caller stores another value.
     */
    private VideoResolution selectedQuality = VideoResolution.STANDARD;
    private boolean isDarkTheme = false;

    public LikeQualityAdapter(List<VideoResolution> data, boolean isDarkTheme) {
        super(data);
        this.isDarkTheme = isDarkTheme;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoResolution item) {
        // The cast holds because onCreateDefViewHolder below makes every holder a
        // LikeQualityViewHolder.
        bindItem((LikeQualityViewHolder) helper, item);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    protected LikeQualityViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new LikeQualityViewHolder(ItemStreamQualityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), isDarkTheme);
    }

    protected void bindItem(LikeQualityViewHolder holder, VideoResolution item) {
        holder.bindData(item);
    }

    /**
     * Only stores the value; rows already drawn keep their old checkbox until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setSelectedQuality(VideoResolution selectedQuality) {
        this.selectedQuality = selectedQuality;
    }

    public VideoResolution getSelectedQuality() {
        return selectedQuality;
    }
}
