/*
 * A one-method contract for setup work that needs an Android Context.
 */
package offline.music.free.music.trending.iplay.k.init;

import android.content.Context;

public interface Initializer {
    void initialize(Context context);
}
