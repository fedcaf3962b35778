/*
 * A title row for an online listing that exposes first and second type objects.
 */
package offline.music.free.music.trending.iplay.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OnlineTitleItem implements MultiItemEntity {

    private OnlineSecondType secondType;

    private OnlineFirstType firstType;

    public OnlineTitleItem() {

    }

    @Override
    public int getItemType() {
        // Returns the hash of a fixed string, so every title row gets one constant view type.
        return "ONLINE_TITLE".hashCode();
    }

    public OnlineSecondType getSecondType() {
        return secondType;
    }

    public OnlineFirstType getFirstType() {
        return firstType;
    }
}
