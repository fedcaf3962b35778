/*
 * Binds an IPlayList row in the playlist manager with cover, title, selection checkbox and a
 * visible sort button. Through Highlightable, it tints the row background while the row is
 * highlighted.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.graphics.Color;
import android.view.View;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.base.recyclerview.Highlightable;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.databinding.ItemPlayListManagerBinding;
import offline.music.free.music.trending.iplay.util.ImageOptions;

public class PlayListManagerHolder extends BaseQuickHolder<IPlayList, ItemPlayListManagerBinding> implements Highlightable {
    public PlayListManagerHolder(ItemPlayListManagerBinding binding) {
        super(binding);
    }

    @Override
    public void bind(IPlayList item) {
        super.bind(item);
        String disPlayCover = this.item.getDisPlayCover();
        // With a null cover no image load starts, and the ImageView keeps whatever it already
        // shows.
        if (disPlayCover != null) {
            GlideHelper.with(itemView)
                        .load((Object) disPlayCover)
                        .apply(ImageOptions.smallPlaceholder)
                        .into(binding.ivCover);
        }

        binding.tvTitle.setText(item.getDisPlayName());
        binding.tvLike.setVisibility(View.GONE);
        binding.sortBtn.setVisibility(View.VISIBLE);
        // Clicks on the sort button go to the adapter's child click listener. getActionView
        // returns this same view.
        addOnClickListener(binding.sortBtn.getId());

        binding.cbSelect.setChecked(item.isSelected());
    }

    @Override
    public void highlight() {
        // A white with 0x33 alpha marks the highlighted row. clearHighlight restores 0, a fully
        // transparent background.
        itemView.setBackgroundColor(Color.parseColor("#33ffffff"));
    }

    @Override
    public void clearHighlight() {
        itemView.setBackgroundColor(0);
    }

    public View getActionView() {
        return binding.sortBtn;
    }
}
