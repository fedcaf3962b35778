// Stand-in for the app maker's text normaliser (com.text.normalize.core.TextNormalizer): strips accents by
// decomposing the text (java.text.Normalizer, NFD) and replacing the combining marks.
package com.text.normalize.core;

import java.text.Normalizer;

public final class TextNormalizer {

    private TextNormalizer() {
    }

    /** The text with every combining mark (accent) replaced by {@code replacement}; null stays null. */
    public static String normalize(String text, String replacement) {
        if (text == null) {
            return null;
        }
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", replacement == null ? "" : replacement);
    }
}
