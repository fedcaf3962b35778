/*
 * Splits a track title at its separators and returns one trimmed part as the artist, or
 * "<unknown>".
 */
package offline.music.free.music.trending.iplay.util;

import android.text.TextUtils;

/**
 * Takes the artist out of a title written "Artist - Song" (dashes, en and em dashes alike).
 */
public class MusicTitleParser {

    /**
     * There are three separators: a dash with whitespace on both sides, a run of two or more
     * dashes, or a pipe. A lone hyphen without spaces, as in a hyphenated name, does not split the
     * title.
     */
    private static final String SEPARATOR = "\\s+[-\u2013\u2014]\\s+|\\s*[-\u2013\u2014]{2,}\\s*|\\s*\\|\\s*";

    /**
     * The index-th part of the title split at its separators, trimmed (0 = the artist before the
     * first dash). "<unknown>" when the title has no separator or no such part.
     */
    public static String parseArtist(String title, int index) {
        if (TextUtils.isEmpty(title)) {
            return "<unknown>";
        }
        String[] parts = title.split(SEPARATOR);
        if (parts.length < 2 || index < 0 || index >= parts.length) {
            return "<unknown>";
        }
        String part = parts[index].trim();
        return part.isEmpty() ? "<unknown>" : part;
    }
}
