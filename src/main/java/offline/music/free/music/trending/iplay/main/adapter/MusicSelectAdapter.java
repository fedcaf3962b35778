/*
 * Shows Music tracks in rows from ItemLikeAllBinding, each held by a MusicSelectHolder that binds
 * the track itself. The constructor passes null as the initial list, so tracks are supplied later
 * through the base adapter.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.free.music.trending.iplay.databinding.ItemLikeAllBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.main.holder.MusicSelectHolder;

public class MusicSelectAdapter extends BaseQuickAdapter<Music, MusicSelectHolder> {


    @Override
    protected MusicSelectHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    @Override
    protected void convert(MusicSelectHolder holder, Music item) {
        bindData(holder, item);
    }

    public MusicSelectAdapter() {
        super(null);
    }

    /**
     * Inflated unattached; the RecyclerView adds the view to its parent.
     */
    protected MusicSelectHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MusicSelectHolder(ItemLikeAllBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindData(MusicSelectHolder holder, Music item) {
        holder.bindData(item);
    }
}
