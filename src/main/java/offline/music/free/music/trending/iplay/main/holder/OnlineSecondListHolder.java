/*
 * Binds one sub-category tile in the second-level list, setting its title from the name and
 * loading its cover through Glide with the shared secondListCover listener.
 */
package offline.music.free.music.trending.iplay.main.holder;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineSecondListBinding;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.util.CoverLoadListener;

public class OnlineSecondListHolder extends BaseQuickHolder<OnlineSecondType, ItemOnlineSecondListBinding> {

    public OnlineSecondListHolder(ItemOnlineSecondListBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(OnlineSecondType item) {
        super.bindData(item);

        // Reads the data field filled by super.bindData rather than the item argument.
        binding.title.setText(data.getName());
        GlideHelper.with(binding.getRoot())
                .load(data.getCover())
                .listener(CoverLoadListener.secondListCover)
                .into(binding.cover);
    }
}
