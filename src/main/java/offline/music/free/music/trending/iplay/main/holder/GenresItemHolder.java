/*
 * Binds one genre tile with its name and cover. The play button is hidden and its listener cleared
 * once, in the constructor, and bind never shows it again.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.view.View;

import java.util.List;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.GenresFirst;
import offline.music.free.music.trending.iplay.databinding.GenresItemBinding;
import offline.music.free.music.trending.iplay.util.ImageOptions;

public class GenresItemHolder extends BaseQuickHolder<GenresFirst, GenresItemBinding> {

    public GenresItemHolder(GenresItemBinding binding) {
        super(binding);
        this.binding.ivPlay.setVisibility(View.GONE);
        this.binding.ivPlay.setOnClickListener(null);
    }

    @Override
    public void bind(GenresFirst item, List<Object> payloads) {
        super.bind(item, payloads);
        // A call with payloads leaves the row as it is, so a partial refresh keeps the loaded
        // cover and name without reloading them.
        if (payloads.isEmpty()) {
            bind(item);
        }
    }

    @Override
    public void bind(GenresFirst item) {
        super.bind(item);
        binding.tvName.setText(item.getName());
        GlideHelper.with(binding.getRoot().getContext())
                .load(item.getCoverUrl())
                .apply(ImageOptions.mediumPlaceholder)
                .into(binding.ivCover);
    }
}
