/*
 * Binds the home feed's header card with two shortcuts, a custom-mix entry and a charts entry.
 * Images and labels are set on each full bind, while click listeners are attached once in the
 * constructor and route through onClick to the bound item's sub-category or first-level category.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.view.View;

import com.android.business.analytics.AnalyticsHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineTitleBinding;
import offline.music.free.music.trending.iplay.data.OnlineTitleItem;
import offline.music.free.music.trending.iplay.util.Navigator;

public class OnlineTitleHolder extends BaseQuickHolder<OnlineTitleItem, ItemOnlineTitleBinding>
        implements View.OnClickListener {

    public OnlineTitleHolder(ItemOnlineTitleBinding binding) {
        super(binding);

        binding.ivOne.setOnClickListener(this);
        binding.tvOne.setOnClickListener(this);
        binding.ivTwo.setOnClickListener(this);
        binding.tvTwo.setOnClickListener(this);
    }

    /**
     * Payload binds change nothing; only an empty payload list triggers a full bind.
     */
    @Override
    public void bindWithPayloads(OnlineTitleItem item, List<Object> payloads) {
        super.bindWithPayloads(item, payloads);

        if (payloads.isEmpty()) {
            bindData(item);
        }
    }

    @Override
    public void bindData(OnlineTitleItem item) {
        super.bindData(item);

        // Both shortcut images are bundled resources loaded with the DATA disk cache strategy.
        GlideHelper.with(binding.ivOne)
                .loadResource(R.mipmap.img_custom_mix)
                .applyDownsample(DiskCacheStrategy.DATA)
                .into(binding.ivOne);

        GlideHelper.with(binding.ivTwo)
                .loadResource(R.mipmap.img_chats)
                .applyDownsample(DiskCacheStrategy.DATA)
                .into(binding.ivTwo);

        binding.tvOne.setText(R.string.customized_music_playlist_des);
        binding.tvTwo.setText(item.getFirstType().getTitle());
    }

    @Override
    public void onClick(View v) {
        // Clicks before the first bind have no item and are ignored.
        if (data == null)
            return;
        switch (v.getId()) {
            // The first shortcut logs an analytics event and opens the item's sub-category; the
            // second opens the first-level category's list without logging.
            case R.id.iv_one:
            case R.id.tv_one:
                AnalyticsHelper.logEvent(context, "首页定制歌单");
                Navigator.openOnlineSecondType(context, data.getSecondType());
                break;

            case R.id.tv_two:
            case R.id.iv_two:
                Navigator.openOnlineSecondList(context, data.getFirstType());
                break;
        }

    }
}
