/*
 * Two calls around a drag: highlight when the row is picked up and clearHighlight once it is
 * dropped.
 */
package offline.music.free.music.trending.iplay.base.recyclerview;

/**
 * A row that marks itself while it is being dragged (see ItemTouchCallback).
 */
public interface Highlightable {

    void highlight();

    void clearHighlight();
}
