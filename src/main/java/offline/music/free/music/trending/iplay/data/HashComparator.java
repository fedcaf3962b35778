/*
 * Orders strings by the hash of each value with a fixed suffix appended, which gives a stable but
 * non-alphabetical order. One shared INSTANCE is exposed.
 */
package offline.music.free.music.trending.iplay.data;

import android.text.TextUtils;

import java.util.Comparator;

public class HashComparator implements Comparator<String> {

    public static HashComparator INSTANCE = new HashComparator();

    private HashComparator() {

    }

    public int compareStrings(String lhs, String rhs) {
        // A null or empty argument on either side compares as equal and returns 0.
        if (TextUtils.isEmpty(lhs) || TextUtils.isEmpty(rhs)) {
            return 0;
        }
        // The suffix is added to both lhs and rhs.
        int l = (lhs + "music.musik.musi.offlinemusic.offline.iplay").hashCode();
        int r = (rhs + "music.musik.musi.offlinemusic.offline.iplay").hashCode();
        return Integer.compare(l, r);
    }

    @Override
    public int compare(String lhs, String rhs) {
        return compareStrings(lhs, rhs);
    }
}
