/*
 * Connects ItemTouchHelper to an ItemTouchHelperAdapter. Movement flags allow only vertical drags,
 * each time the dragged row crosses a neighbour the step goes to moveItem, and the selection and
 * clear hooks toggle highlighting on Highlightable holders. Long-press drag is off, so a drag
 * begins only when code calls ItemTouchHelper.startDrag, as an OnStartDragListener does.
 */
package offline.music.free.music.trending.iplay.base.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag to reorder rows up and down, started only from a drag handle (no long press, no swipe).
 * Each step is handed to the adapter; a dragged Highlightable row is marked until it is dropped.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;

    public ItemTouchCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag directions are UP and DOWN and swipe directions are 0, so rows never move sideways.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // On true, ItemTouchHelper treats the move as done and keeps dragging from the target's
        // position.
        return adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A row picked up arrives with the DRAG state. The release arrives as IDLE with a null
        // holder, which this check skips.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof Highlightable) {
            ((Highlightable) viewHolder).highlight();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs once the drop animation has ended, so the highlight is cleared after the row
        // settles.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof Highlightable) {
            ((Highlightable) viewHolder).clearHighlight();
        }
    }
}
