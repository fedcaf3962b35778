/*
 * Searches a list of feed sections, each holding sub-lists of playlists, for the first playlist
 * under a section name, a sub-list name or both. find adds a fallback to the feed's first
 * non-empty playlist, and findDaily tries two exact matches before that fallback.
 */
package offline.music.free.music.trending.iplay.util;

import android.text.TextUtils;

import java.util.List;

import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.data.PlayListData;

/**
 * Picks the playlist a deep link (a notification or shortcut) opens from the home feed's
 * sections: the first playlist of the matching section or sub-list. When nothing matches, the feed's
 * first playlist; null only for an empty feed.
 */
public class OnlineTypeFinder {

    /** The "Artists" section's first artist. */
    public static IPlayList findArtists(List<OnlineFirstType> types) {
        return find(types, "Artists", null);
    }

    /** The "Soft Relaxing" list, in whichever section it is. */
    public static IPlayList findSoftRelaxing(List<OnlineFirstType> types) {
        return find(types, null, "Soft Relaxing");
    }

    /** The "Charts" section's first list. */
    public static IPlayList findHotSongs(List<OnlineFirstType> types) {
        return find(types, "Charts", null);
    }

    /** The "Daily Songs" section, else the "Daily Mix" list. */
    public static IPlayList findDaily(List<OnlineFirstType> types) {
        // Example: with no "Daily Songs" section but a sub-list titled "daily mix", that
        // sub-list's first playlist is returned, since sub-list names ignore case.
        IPlayList daily = findExact(types, "Daily Songs", null);
        return daily != null ? daily : find(types, null, "Daily Mix");
    }

    private static IPlayList find(List<OnlineFirstType> types, String firstName, String secondName) {
        IPlayList found = findExact(types, firstName, secondName);
        // findExact with both names null matches every section and sub-list, so it returns the
        // first playlist of the first non-empty sub-list.
        return found != null ? found : findExact(types, null, null);
    }

    /** The first playlist whose section name and sub-list name match (null matches any). */
    private static IPlayList findExact(List<OnlineFirstType> types, String firstName, String secondName) {
        if (CollectionUtil.isNullOrEmpty(types)) {
            return null;
        }
        for (OnlineFirstType type : types) {
            // Section names must match exactly, case included, and null entries are skipped.
            if (type == null || (firstName != null && !TextUtils.equals(firstName, type.getName()))) {
                continue;
            }
            if (CollectionUtil.isNullOrEmpty(type.getSecondTypes())) {
                continue;
            }
            for (OnlineSecondType second : type.getSecondTypes()) {
                // A sub-list matches when its name or its title equals the wanted name, ignoring
                // case.
                if (second == null || (secondName != null && !secondName.equalsIgnoreCase(second.getName())
                        && !secondName.equalsIgnoreCase(second.getTitle()))) {
                    continue;
                }
                List<PlayListData> playLists = second.getPlayLists();
                // An empty sub-list does not end the search; the loop moves on to the next match.
                if (!CollectionUtil.isNullOrEmpty(playLists)) {
                    return playLists.get(0);
                }
            }
        }
        return null;
    }
}
