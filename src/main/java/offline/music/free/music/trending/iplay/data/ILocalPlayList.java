/*
 * Extends IPlayList with the type that a database list reports, which online lists lack.
 */
package offline.music.free.music.trending.iplay.data;

import offline.music.free.music.trending.iplay.dao.LocalPlayListType;

/**
 * A list stored in the local database.
 */
public interface ILocalPlayList extends IPlayList {

    LocalPlayListType getLocalPlayListType();
}
