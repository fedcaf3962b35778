/*
 * Shows ArtistSection entries in OnlineArtistListHolder rows built from
 * ItemOnlineSecondListBinding, and lets callers find a section's row by its header. The
 * constructor passes null as the initial list, so sections are supplied later through the base
 * adapter.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.free.music.trending.iplay.databinding.ItemOnlineSecondListBinding;
import offline.music.free.music.trending.iplay.data.ArtistSection;
import offline.music.free.music.trending.iplay.main.holder.OnlineArtistListHolder;

public class OnlineArtistListAdapter extends BaseQuickAdapter<ArtistSection, OnlineArtistListHolder> {


    @Override
    protected OnlineArtistListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    @Override
    protected void convert(OnlineArtistListHolder helper, ArtistSection item) {
        bindData(helper, item);
    }

    public OnlineArtistListAdapter() {
        super(null);
    }

    protected OnlineArtistListHolder createItemHolder(ViewGroup parent, int viewType) {
        return new OnlineArtistListHolder(ItemOnlineSecondListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindData(OnlineArtistListHolder positionHelper, ArtistSection item) {
        positionHelper.bindData(item);
    }

    /**
     * Linear scan that returns the first position whose header equals the given string, or -1 when
     * none does. TextUtils.equals treats two nulls as equal, so a null header matches the first
     * section whose header is also null.
     */
    public int indexOfHeader(String header) {
        for (int i = 0; i < mData.size(); i++) {
            ArtistSection item = mData.get(i);
            if (TextUtils.equals(header, item.header)) {
                return i;
            }
        }
        return -1;
    }
}
