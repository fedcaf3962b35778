/*
 * Binds the add-new-playlist tile; binding is left to the base class, and the constructor only
 * adjusts the left margin.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.support.v7.widget.RecyclerView;

import offline.music.free.music.trending.iplay.databinding.ItemPlayListAddNewBinding;
import offline.music.free.music.trending.iplay.data.MultiItem;
import offline.music.free.music.trending.iplay.util.DisplayUtil;

public class PlayListAddNewHolder extends BasePlayListHolder<MultiItem, ItemPlayListAddNewBinding> {

    public PlayListAddNewHolder(ItemPlayListAddNewBinding binding, int spanCount) {
        super(binding, spanCount);

        // A non-zero span count gives the root a 16 dp left margin, converted to pixels.
        if(spanCount != 0){
            ((RecyclerView.LayoutParams) (binding.getRoot().getLayoutParams())).leftMargin = DisplayUtil.dpToPx(16.0F);
        }
    }

    @Override
    public void bindData(MultiItem item) {
        super.bindData(item);
    }
}
