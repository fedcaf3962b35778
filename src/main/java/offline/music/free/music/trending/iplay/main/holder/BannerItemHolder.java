/*
 * Binds a banner entry to its row. bind loads the cover into ivCover through GlideHelper with a
 * center-crop transform and sets the title. setBanner hands the item to the base class's bindData.
 */
package offline.music.free.music.trending.iplay.main.holder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.BannerType;
import offline.music.free.music.trending.iplay.databinding.ItemBannerBinding;

public class BannerItemHolder extends BaseQuickHolder<BannerType, ItemBannerBinding> {

    public BannerItemHolder(ItemBannerBinding binding) {
        super(binding);
    }

    public void setBanner(BannerType banner) {
        bindData(banner);
    }

    /**
     * Nothing is held that needs releasing when the row is recycled.
     */
    public void onRecycled() {

    }

    @Override
    public void bind(BannerType item) {
        super.bind(item);
        GlideHelper.with(context)
                .load(item.getCoverUrl())
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop()))
                .into(binding.ivCover);

        binding.tvTitle.setText(item.getTitle());
    }
}
