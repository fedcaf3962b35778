/*
 * Treats a null collection the same as an empty one, so one call covers both.
 */
package offline.music.free.music.trending.iplay.util;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
