/*
 * Backs a drag-to-reorder list of IPlayList rows. Pressing a row's action view asks the
 * OnStartDragListener to start dragging that holder. moveItem and removeItem implement
 * ItemTouchHelperAdapter: they change mData and notify the view, and each move swaps both the two
 * rows and their order values. orderChanged records that a move happened, so the caller can check
 * isOrderChanged before saving.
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
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.databinding.ItemPlayListManagerBinding;
import offline.music.free.music.trending.iplay.main.holder.PlayListManagerHolder;

public class PlayListManagerAdapter extends BaseQuickAdapter<IPlayList, BaseViewHolder> implements ItemTouchHelperAdapter {


    /**
     * Receives the holder whose action view was pressed.
     */
    private final OnStartDragListener dragListener;


    /**
     * Set to true by moveItem and never cleared in this class; removals leave it unchanged.
     */
    private boolean orderChanged;
    public PlayListManagerAdapter(OnStartDragListener dragListener) {
        super(null);
        this.dragListener = dragListener;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected PlayListManagerHolder createHolder(ViewGroup parent, int viewType)
    {
        return new PlayListManagerHolder(ItemPlayListManagerBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlayList item) {
        bindItem((PlayListManagerHolder)helper, item);
    }

    protected void bindItem(PlayListManagerHolder helper, IPlayList item)
    {
        helper.bindData(item);
        // Only ACTION_DOWN starts a drag. Returning false leaves the event unconsumed, so the
        // view's own touch handling still runs. The listener is replaced on every bind.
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
        // The order values are swapped before the rows. For example, moving from 2 to 3 gives the
        // row at 2 order 3 and the row at 3 order 2, then the rows trade places. Only these two
        // rows are renumbered, so orders match positions only if they did before.
        mData.get(fromPosition).setPlayListOrder(toPosition);
        mData.get(toPosition).setPlayListOrder(fromPosition);
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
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
