/*
 * Reports screen-on and screen-off broadcasts to Observers and keeps the latest state in the
 * public static screenOff flag. The lazy singleton and the rule of registering on added observers
 * and unregistering at zero work as in the other observables in this package. Each broadcast
 * passes the new screenOff value as a Boolean argument to notifyObservers.
 */
package offline.music.free.music.trending.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class ScreenObservable extends Observable {
    private static ScreenObservable instance;
    private static final Object lock = new Object();
    /**
     * Starts as true before any broadcast, and updates only while the receiver is registered, that
     * is while at least one observer is attached.
     */
    public static boolean screenOff = true;

    private Context appContext;
    private ScreenReceiver receiver;

    private ScreenObservable(Context context) {
        receiver = new ScreenReceiver();
        appContext = context.getApplicationContext();
    }

    public static ScreenObservable getInstance(Context context) {
        synchronized(lock) {
            if (instance == null) {
                instance = new ScreenObservable(context);
            }

            return instance;
        }
    }

    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // The registered flag prevents registering twice when further observers join.
        if (this.countObservers() > 0 && !this.receiver.isRegistered()) {
            this.receiver.register(this.appContext);
        }

    }

    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Unregisters only when the last observer leaves.
        if (this.countObservers() == 0 && this.receiver.isRegistered()) {
            this.receiver.unregister(this.appContext);
        }

    }

    class ScreenReceiver extends BroadcastReceiver {
        private boolean registered = false;

        public void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                this.registered = false;
            }

        }

        public void register(Context context) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.SCREEN_ON");
                filter.addAction("android.intent.action.SCREEN_OFF");
                filter.setPriority(1000);
                context.registerReceiver(this, filter);
                this.registered = true;
            }

        }

        public void onReceive(Context context, Intent intent) {
            // setChanged is required before notifyObservers, or no observer is called.
            ScreenObservable.this.setChanged();
            // The filter holds only two actions, so anything other than SCREEN_OFF (that is,
            // SCREEN_ON) sets the flag to false.
            ScreenObservable.screenOff = "android.intent.action.SCREEN_OFF".equals(intent.getAction());
            ScreenObservable.this.notifyObservers(ScreenObservable.screenOff);
        }

        public boolean isRegistered() {
            return this.registered;
        }
    }
}
