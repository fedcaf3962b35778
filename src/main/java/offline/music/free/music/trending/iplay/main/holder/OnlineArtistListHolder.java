/*
 * Renders one entry of a sectioned artist list on the second-level list layout. A header entry
 * shows only its header text, at 18sp in a dimmed color, with the cover hidden. An artist entry
 * shows the artist's name in white at 14sp and loads the artist's image into the cover.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.ArtistSection;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineSecondListBinding;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.ImageOptions;

public class OnlineArtistListHolder extends BaseQuickHolder<ArtistSection, ItemOnlineSecondListBinding> {

    public OnlineArtistListHolder(ItemOnlineSecondListBinding binding) {
        super(binding);
        // Adds 24dp of padding on the left and right and keeps the layout's own top and bottom
        // padding.
        itemView.setPadding(DisplayUtil.dpToPx(24.0f), itemView.getPaddingTop(),
                DisplayUtil.dpToPx(24.0f), itemView.getPaddingBottom());
    }

    @Override
    public void bind(ArtistSection item) {
        super.bind(item);

        // Both branches set text size, color, and cover visibility, because a recycled view may
        // last have held the other kind of entry.
        if (item.isHeader) {
            binding.title.setText(item.header);
            binding.cover.setVisibility(View.GONE);
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.white_56p_color));
        } else {
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            binding.title.setTextColor(Color.WHITE);
            binding.cover.setVisibility(View.VISIBLE);
            binding.title.setText(item.t.getName());

            GlideHelper.with(binding.getRoot())
                    .load(item.t.getImageUrl())
                    .apply(ImageOptions.grayPlaceholder)
                    .into(binding.cover);
        }
    }
}
