/*
 * Binds an OnlineSecondType entry into the banner layout, loading only its cover with a
 * center-crop transform. Unlike BannerItemHolder it sets no title, so tvTitle keeps whatever text
 * the layout or an earlier binding left.
 */
package offline.music.free.music.trending.iplay.main.holder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.databinding.ItemBannerBinding;

public class ChatItemHolder extends BaseQuickHolder<OnlineSecondType, ItemBannerBinding> {

    public ChatItemHolder(ItemBannerBinding binding) {
        super(binding);
    }

    public void setBanner(OnlineSecondType banner) {
        bindData(banner);
    }

    public void onRecycled() {

    }

    @Override
    public void bind(OnlineSecondType item) {
        super.bind(item);
        GlideHelper.with(context)
                .load(item.getCoverUrl())
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop()))
                .into(binding.ivCover);
    }
}
