/*
 * Abstract base for manager-list rows that bind any Downloadable into the ItemLikeAllBinding
 * layout. Its constructor is package-private, so only subclasses in this package can create one.
 */
package offline.music.free.music.trending.iplay.like.holder;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.Downloadable;
import offline.music.free.music.trending.iplay.databinding.ItemLikeAllBinding;

public abstract class LikeManagerHolder<D extends Downloadable> extends BaseQuickHolder<D, ItemLikeAllBinding> {

    LikeManagerHolder(ItemLikeAllBinding binding) {
        super(binding);
    }

}
