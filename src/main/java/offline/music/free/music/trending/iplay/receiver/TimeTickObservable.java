/*
 * Relays the system time-tick broadcast, sent once a minute, to Observers with no argument.
 * Android delivers TIME_TICK only to receivers registered at runtime, so the inner receiver is
 * registered through the application context when an observer is added and unregistered when the
 * last observer is deleted. getInstance creates one shared instance lazily under a static lock.
 */
package offline.music.free.music.trending.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class TimeTickObservable extends Observable {
    private static TimeTickObservable instance;
    private static final Object lock = new Object();
    /**
     * Application context, used for both registerReceiver and unregisterReceiver so the two calls
     * match.
     */
    private Context appContext;
    private TimeTickReceiver receiver;

    private TimeTickObservable(Context context) {
        this.receiver = new TimeTickReceiver();
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later arguments are ignored.
     */
    public static TimeTickObservable getInstance(Context context) {
        synchronized(lock) {
            if (instance == null) {
                instance = new TimeTickObservable(context);
            }

            return instance;
        }
    }

    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // Skips registering when the receiver is already registered, so adding more observers
        // never registers it twice.
        if (this.countObservers() > 0 && !this.receiver.isRegistered()) {
            this.receiver.register(this.appContext);
        }

    }

    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Unregisters only at zero observers; deleting an observer that was never added changes
        // nothing.
        if (this.countObservers() == 0 && this.receiver.isRegistered()) {
            this.receiver.unregister(this.appContext);
        }

    }

    private class TimeTickReceiver extends BroadcastReceiver {
        private boolean registered;

        private TimeTickReceiver() {
            this.registered = false;
        }

        public boolean isRegistered() {
            return this.registered;
        }

        public void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                this.registered = false;
            }

        }

        public void register(Context context) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.TIME_TICK");
                context.registerReceiver(this, filter);
                this.registered = true;
            }

        }

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Other actions are ignored.
            if ("android.intent.action.TIME_TICK".equals(action)) {
                // Without setChanged, notifyObservers would skip every observer.
                TimeTickObservable.this.setChanged();
                TimeTickObservable.this.notifyObservers();
            }

        }
    }
}
