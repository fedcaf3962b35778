/*
 * Runs the play-list adapter in mode 2. Every holder that takes a mode gets 2, and controller rows
 * get no expand click. System play-list rows (type 0) get a plain PlayListHolder instead of
 * SystemPlayListHolder.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.ItemPlayListBinding;
import offline.music.free.music.trending.iplay.main.holder.PlayListHolder;

public class PlayListSelectAdapter extends PlayListAdapter {

    @Override
    protected int getPlayListMode() {
        return 2;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected BaseQuickHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new PlayListHolder(ItemPlayListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), getPlayListMode());
            default:
                return super.createHolder(parent, viewType);
        }
    }


}
