/*
 * Gives every online list one shared base for identity, selection and adapter view type, so each
 * subclass supplies only its type, address, name, cover and count.
 */
package offline.music.free.music.trending.iplay.data;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * What the music API's lists share as online lists: the playing-list id is the type name and the
 * online address, two lists are equal when their addresses are, the selection is kept in memory
 * only, and the order is not theirs to keep.
 */
public abstract class BaseOnlinePlayList implements IOnlinePlayList, Serializable {

    /**
     * Transient, so Java serialization drops it, and subclasses leave it out of their parcels; a
     * copied list starts unselected.
     */
    private transient boolean selected;

    /**
     * Type name and address, e.g. "GENRES7".
     */
    @Override
    public String getPlayingListId() {
        return getOnlinePlayListType().name() + getOnlineAddress();
    }

    /**
     * Online lists keep no order, so this call stores nothing.
     */
    @Override
    public void setPlayListOrder(long order) {
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    /**
     * Every online list reports the same view type, 2, to multi-type adapters.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object other) {
        // Any IOnlinePlayList with the same address matches whatever its type, e.g. a genre list
        // and a banner that both have address "7".
        if (other instanceof IOnlinePlayList) {
            return TextUtils.equals(getOnlineAddress(), ((IOnlinePlayList) other).getOnlineAddress());
        }
        // Objects that are not online lists fall back to identity comparison.
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return getOnlineAddress().hashCode();
    }
}
