/*
 * A plain list entry that reports the view type passed in. transient keeps that type out of Gson
 * output.
 */
package offline.music.free.music.trending.iplay.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItem implements MultiItemEntity {

    private transient int itemType;

    public MultiItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
