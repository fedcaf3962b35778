/*
 * An expandable list node that holds child MultiItemEntity rows for the adapter.
 */
package offline.music.free.music.trending.iplay.data;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandableItem extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {

    public int itemType;
    public int position;

    public ExpandableItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return -2;
    }

    /**
     * Level 0 marks this node as the outermost level of the expandable tree.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
