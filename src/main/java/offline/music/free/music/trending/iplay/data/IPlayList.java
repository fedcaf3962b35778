/*
 * Combines Parcelable for passing lists between screens, MultiItemEntity for multi-type adapters
 * and Selectable for selection, and adds the name, cover, count and playing id that every list
 * reports.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list of songs that screens show and pass in arguments: local (dao.entity.PlayList) or online.
 */
public interface IPlayList extends Parcelable, MultiItemEntity, Selectable {

    String getDisPlayName();

    String getDisPlayCover();

    /**
     * The id the player uses to tell which list is playing.
     */
    String getPlayingListId();

    void setPlayListOrder(long order);

    boolean isLocalPlayList();

    int getMusicCount();
}
