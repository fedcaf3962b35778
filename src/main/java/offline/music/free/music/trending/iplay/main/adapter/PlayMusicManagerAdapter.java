/*
 * Backs a drag-to-reorder list of PlayMusicTable rows. Pressing a row's action view starts a drag
 * through the OnStartDragListener. moveItem and removeItem, from ItemTouchHelperAdapter, change
 * mData and notify the view. After each move, every row's play-music order is rewritten from its
 * position, and orderChanged tells the caller whether any move happened.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.support.v4.view.MotionEventCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;

import offline.music.free.music.trending.iplay.base.recyclerview.ItemTouchHelperAdapter;
import offline.music.free.music.trending.iplay.base.recyclerview.OnStartDragListener;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.databinding.ItemLikeAllBinding;
import offline.music.free.music.trending.iplay.main.holder.PlayMusicManagerHolder;

public class PlayMusicManagerAdapter extends BaseQuickAdapter<PlayMusicTable, BaseViewHolder> implements ItemTouchHelperAdapter {


    private final OnStartDragListener dragListener;


    /**
     * Only ever set to true, by moveItem; isOrderChanged reads it.
     */
    private boolean orderChanged;
    public PlayMusicManagerAdapter(OnStartDragListener dragListener) {
        super(null);
        this.dragListener = dragListener;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected PlayMusicManagerHolder createHolder(ViewGroup parent, int viewType)
    {
        return new PlayMusicManagerHolder(ItemLikeAllBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayMusicTable item) {
        bindItem((PlayMusicManagerHolder)helper, item);
    }

    protected void bindItem(PlayMusicManagerHolder helper, PlayMusicTable item)
    {
        helper.bindData(item);
        // Only ACTION_DOWN starts the drag. Returning false lets the event go on to the view's
        // normal handling.
        helper.getActionView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN){
                    dragListener.onStartDrag(helper);
                }
                return false;
            }
        });
    }

    @Override
    public boolean moveItem(int fromPosition,  int toPosition) {
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Every row is renumbered to its index after the swap, so orders stay 0 to n-1 in list
        // order. For example, moving row 1 to 2 in four rows gives orders 0, 1, 2, 3, with the two
        // rows traded.
        for (int position = 0; position < mData.size(); position++){
            mData.get(position).setPlayMusicOrder(position);
        }
        orderChanged = true;
        return true;
    }

    @Override
    public void removeItem(int removed) {
        // Removal neither renumbers the remaining rows nor sets orderChanged.
        mData.remove(removed);
        notifyItemRemoved(removed);
    }

    public boolean isOrderChanged()
    {
        return orderChanged;
    }

}
