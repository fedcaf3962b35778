// Stand-in for the app maker's hash helper (com.android.business.security.HashUtils): the hash of the app's signing
// certificate (read through PackageManager), and the same hash (SHA-1, lower-case hex) of a string.
package com.android.business.security;

import android.content.Context;

import com.android.business.util.PackageUtils;

import java.nio.charset.Charset;

public final class HashUtils {

    private HashUtils() {
    }

    /** Hash of the app's signing certificate; "" when there is none. */
    public static String hash(Context context) {
        return PackageUtils.hash(PackageUtils.getSignature(context));
    }

    /** Hash of the text's UTF-8 bytes; "" for null or empty text. */
    public static String hash(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return PackageUtils.hash(text.getBytes(Charset.forName("UTF-8")));
    }
}
