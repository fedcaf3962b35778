/*
 * Contract for items whose selection state can be set and read.
 */
package offline.music.free.music.trending.iplay.data;

public interface Selectable {

    void setSelect(boolean selected);

    boolean isSelected();
}
