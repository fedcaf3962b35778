/*
 * Service that exists for its binding: onBind hands out a plain Binder with no methods. A start
 * returns START_STICKY, so the system recreates the service after killing it.
 */
package offline.music.free.music.trending.iplay.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Guard service PlayService binds with BIND_IMPORTANT (ACTION_PROTECT_SERVICE), so the process
 * keeps the priority of a bound important service; PlayService binds it again when it goes away.
 */
public class ProtectService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
