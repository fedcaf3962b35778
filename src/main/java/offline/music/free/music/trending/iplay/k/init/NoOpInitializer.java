/*
 * An Initializer whose initialize does nothing and ignores the context it is given.
 */
package offline.music.free.music.trending.iplay.k.init;

import android.content.Context;

public class NoOpInitializer implements Initializer {
    @Override
    public void initialize(Context context) {
        // noop
    }
}
