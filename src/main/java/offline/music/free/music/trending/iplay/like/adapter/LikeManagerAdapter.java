/*
 * Generic abstract base adapter for Downloadable items shown in LikeManagerHolder rows; its
 * package-private constructor means only classes in this package can extend it.
 */
package offline.music.free.music.trending.iplay.like.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.free.music.trending.iplay.data.Downloadable;
import offline.music.free.music.trending.iplay.like.holder.LikeManagerHolder;

public abstract class LikeManagerAdapter<T extends Downloadable, K extends LikeManagerHolder> extends BaseQuickAdapter<T, K> {

    LikeManagerAdapter(List<T> data) {
        super(data);
    }
}
