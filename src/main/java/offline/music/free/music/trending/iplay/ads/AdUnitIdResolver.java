/*
 * Returns the given unit id trimmed, or "" when it is null or empty, and never reads the platform
 * argument.
 */
package offline.music.free.music.trending.iplay.ads;

import android.text.TextUtils;

/**
 * Resolves the unit id of an ad slot from its id array ([0] platform, [2] unit id). No platform
 * replaces ids here, so the array's own unit id is used; a missing one resolves to "".
 */
public class AdUnitIdResolver {

    private static class Holder {
        private static AdUnitIdResolver instance = new AdUnitIdResolver();
    }

    public static AdUnitIdResolver getInstance() {
        return Holder.instance;
    }

    public String resolve(String platform, String unitId) {
        return TextUtils.isEmpty(unitId) ? "" : unitId.trim();
    }
}
