/*
 * Concrete LikeManagerAdapter for Music. Rows use the same ItemLikeAllBinding layout as
 * LikeAllAdapter but are bound through LikeMusicManagerHolder.
 */
package offline.music.free.music.trending.iplay.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.databinding.ItemLikeAllBinding;
import offline.music.free.music.trending.iplay.like.holder.LikeMusicManagerHolder;

public class LikeMusicManagerAdapter extends LikeManagerAdapter<Music, LikeMusicManagerHolder> {

    public LikeMusicManagerAdapter() {
        // Starts with no list, so data must be set on the adapter before any rows appear.
        super(null);
    }

    @Override
    protected LikeMusicManagerHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LikeMusicManagerHolder(ItemLikeAllBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(LikeMusicManagerHolder viewHolder, Music item) {
        viewHolder.bind(item);
    }
}
