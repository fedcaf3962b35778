/*
 * Draws the header row of an expandable play-list group. It chooses which action buttons to show
 * from the view type and the group kind, writes a count into the title, and rotates the arrow to
 * match the expanded state.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.data.ExpandableItem;
import offline.music.free.music.trending.iplay.databinding.ItemControllerBinding;

public class ControllerHolder extends BasePlayListHolder<ExpandableItem, ItemControllerBinding> {

    private AccelerateDecelerateInterpolator interpolator;

    public ControllerHolder(ItemControllerBinding binding, int viewType) {
        super(binding, viewType);
        interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public void bind(ExpandableItem item) {
        super.bind(item);
        List<MultiItemEntity> subItems = item.getSubItems();
        // Non-zero view types hide all three controls. For type 0, the online group keeps the add
        // button's space but makes it invisible, while other groups show it and make it clickable.
        if (viewType != 0) {
            binding.addPlaylistBtn.setVisibility(View.GONE);
            binding.playlistSortBtn.setVisibility(View.GONE);
            binding.ivArrow.setVisibility(View.GONE);
        } else if (item.itemType == R.string.play_list_online_title) {
            binding.addPlaylistBtn.setVisibility(View.INVISIBLE);
        } else {
            binding.addPlaylistBtn.setVisibility(View.VISIBLE);
            addOnClickListener(binding.addPlaylistBtn.getId());
        }
        // The sort button is registered for clicks on every bind, even when it was hidden just
        // above.
        addOnClickListener(binding.playlistSortBtn.getId());
        // itemType doubles as the title string resource, formatted with the sub-item count minus
        // item.position. E.g. 5 sub-items with position 1 shows 4, and a null list shows 0.
        binding.tvPlaylist.setText(context.getString(item.itemType, subItems == null ? 0 : (subItems.size() - item.position)));

        // Animates only when the arrow is not already at its target (0 degrees expanded, -90
        // collapsed), so rebinding an unchanged row does not restart the 400 ms rotation.
        float rotation = binding.ivArrow.getRotation();
        if (item.isExpanded()) {
            if (rotation != 0f) {
                binding.ivArrow.animate().rotation(0f).setDuration(400)
                        .setInterpolator(interpolator).start();
            }
        } else {
            if (rotation != -90f) {
                binding.ivArrow.animate().rotation(-90f).setDuration(400)
                        .setInterpolator(interpolator).start();
            }
        }
    }
}
