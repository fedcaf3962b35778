/*
 * Binds one genre entry into a row of the second-level list. The entry's title goes into the title
 * view. Glide loads the entry's image URL into the cover view and shows a gray placeholder until
 * the image arrives, so a row with a missing or slow image still keeps its shape.
 */
package offline.music.free.music.trending.iplay.main.holder;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.GenresFirst;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineSecondListBinding;
import offline.music.free.music.trending.iplay.util.ImageOptions;

public class GenresSecondListHolder extends BaseQuickHolder<GenresFirst, ItemOnlineSecondListBinding> {

    public GenresSecondListHolder(ItemOnlineSecondListBinding binding) {
        super(binding);
    }

    @Override
    public void bind(GenresFirst item) {
        super.bind(item);

        binding.title.setText(item.getTitle());

        GlideHelper.with(binding.getRoot())
                .load(item.getImageUrl())
                .apply(ImageOptions.grayPlaceholder)
                .into(binding.cover);
    }
}
