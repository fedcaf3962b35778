// Plain stand-in for the app maker's string cipher (com.android.business.crypto.EncUtil), as util/TextHelper calls it.
// It decodes nothing: the text comes back unchanged.
package com.android.business.crypto;

public final class EncUtil {

    private EncUtil() {
    }

    public static String decrypt(String key, String text) {
        return text;
    }
}
