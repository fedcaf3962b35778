/*
 * Holder for a dividing-line row. It adds nothing to the base binding, so the row's look comes
 * from its layout alone.
 */
package offline.music.free.music.trending.iplay.main.holder;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.MultiItem;
import offline.music.free.music.trending.iplay.databinding.ItemDividingLineBinding;

public class DividingLineHolder extends BaseQuickHolder<MultiItem, ItemDividingLineBinding> {

    public DividingLineHolder(ItemDividingLineBinding binding) {
        super(binding);
    }

}
