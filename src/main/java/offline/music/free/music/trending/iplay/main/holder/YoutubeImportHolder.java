/*
 * A static import prompt row with no bind logic. The constructor makes the root visible and sends
 * import and close button clicks to the adapter's child click listener.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.ItemYoutubeImportBinding;

public class YoutubeImportHolder extends BaseQuickHolder<MultiItemEntity, ItemYoutubeImportBinding> {
    public YoutubeImportHolder(ItemYoutubeImportBinding binding) {
        super(binding);
        // The root is made visible on every new holder, whatever visibility the layout starts
        // with.
        binding.getRoot().setVisibility(View.VISIBLE);
        addOnClickListener(binding.importButton.getId());
        addOnClickListener(binding.closeButton.getId());
    }
}
