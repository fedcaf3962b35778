package offline.music.free.music.trending.iplay.main.holder;

import com.bumptech.glide.c.d.a.g_2;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.BannerType;
import offline.music.free.music.trending.iplay.databinding.ItemBannerBinding;

/**
 * Binds one banner row: a cover loaded through Glide with the shown transformation, and a title.
 */
public class BannerItemHolder extends BaseQuickHolder<BannerType, ItemBannerBinding> {

    public BannerItemHolder(ItemBannerBinding binding) {
        super(binding);
    }

    /**
     * No work is done here. The Glide load into ivCover is not cleared when the holder is
     * recycled.
     */
    public void onRecycled() {

    }

    @Override
    public void bind(BannerType item) {
        super.bind(item);
        GlideHelper.with(context)
                .b(item.getCoverUrl())
                .b(new com.bumptech.glide.f.g_2().a(new g_2()))
                .a(binding.ivCover);

        // The cover loads asynchronously, while the title is set at once regardless of the image
        // outcome.
        binding.tvTitle.setText(item.getTitle());
    }
}
