package offline.music.free.music.trending.iplay.main.holder;

import com.bumptech.glide.c.d.a.g_2;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.databinding.ItemBannerBinding;

/**
 * Uses the banner layout but binds only the cover. tvTitle is left untouched.
 */
public class ChatItemHolder extends BaseQuickHolder<OnlineSecondType, ItemBannerBinding> {

    public ChatItemHolder(ItemBannerBinding binding) {
        super(binding);
    }

    public void onRecycled() {

    }

    @Override
    public void bind(OnlineSecondType item) {
        super.bind(item);
        GlideHelper.with(context)
                .b(item.getCoverUrl())
                .b(new com.bumptech.glide.f.g_2().a(new g_2()))
                .a(binding.ivCover);
    }
}
