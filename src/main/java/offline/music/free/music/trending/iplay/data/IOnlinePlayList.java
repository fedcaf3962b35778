/*
 * Extends IPlayList with the type and address that together name an online source, plus a setter
 * that lets screens replace the shown cover.
 */
package offline.music.free.music.trending.iplay.data;

import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;

/**
 * A list whose songs come from an online source, found by its online address.
 */
public interface IOnlinePlayList extends IPlayList {

    /**
     * Online address of the customized (music taste) list; its songs come from the custom video
     * source.
     */
    String LOCAL_CUSTOM_SERVICE_ID = "LOCAL_CUSTOM_SERVICE_ID";

    OnlinePlayListType getOnlinePlayListType();

    String getOnlineAddress();

    void setDisPlayCover(String cover);
}
