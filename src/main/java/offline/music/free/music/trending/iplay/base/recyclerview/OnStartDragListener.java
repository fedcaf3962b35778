/*
 * A single callback that passes a row's holder on, so a drag can start without a long press.
 */
package offline.music.free.music.trending.iplay.base.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a row's drag handle is pressed, so the screen's ItemTouchHelper can start the drag.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
