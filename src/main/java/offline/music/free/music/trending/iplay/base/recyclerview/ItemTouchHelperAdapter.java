/*
 * The adapter side of ItemTouchCallback: the two list edits it asks for, each given as adapter
 * positions.
 */
package offline.music.free.music.trending.iplay.base.recyclerview;

/**
 * An adapter whose rows can be moved by drag and removed by swipe (see ItemTouchCallback).
 */
public interface ItemTouchHelperAdapter {

    /** Moves the row one step; returns true when it moved. */
    boolean moveItem(int fromPosition, int toPosition);

    void removeItem(int position);
}
