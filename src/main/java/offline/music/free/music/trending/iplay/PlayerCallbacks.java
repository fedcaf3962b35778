/*
 * Declares the single callback a bound player client receives: an event code with bandwidth,
 * buffering, speed, CPU use and an error message.
 */
package offline.music.free.music.trending.iplay;

import android.os.Binder;

/**
 * Player events for a bound client. Stub is a Binder, so an implementation can be returned from
 * a service's onBind.
 */
public interface PlayerCallbacks {

    void onPlayerEvent(int eventCode, long availableBandwidth, boolean buffering, float speed,
                       double cpuUsage, String errorMsg);

    abstract class Stub extends Binder implements PlayerCallbacks {
    }
}
