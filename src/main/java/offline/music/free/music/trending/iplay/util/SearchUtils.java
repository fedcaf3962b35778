package offline.music.free.music.trending.iplay.util;

import android.text.TextUtils;

import com.text.normalize.core.TextNormalizer;

import java.util.Locale;

public class SearchUtils {

    public static boolean matchesQuery(String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword))
            return false;
        String name = TextNormalizer.normalize(text, "").toLowerCase(Locale.ENGLISH)
                .replace(" ", "");
        String query = TextNormalizer.normalize(keyword, "").toLowerCase(Locale.ENGLISH)
                .replace(" ", "");
        if (name.contains(query)) {
            return true;
        }
        return false;
    }
}
