/*
 * Notifies Observers when the device is unlocked, using the USER_PRESENT broadcast. The receiver
 * is registered through the application context on added observers while it is not yet registered,
 * and unregistered when deleteObserver leaves no observers. getInstance lazily creates one shared
 * instance under a static lock, and later context arguments are ignored.
 */
package offline.music.free.music.trending.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class UserPresentObservable extends Observable {
    private static UserPresentObservable instance;
    private static final Object lock = new Object();

    private UserPresentReceiver receiver;
    private Context appContext;

    private UserPresentObservable(Context context) {
        receiver = new UserPresentReceiver();
        appContext = context.getApplicationContext();
    }

    public static UserPresentObservable getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new UserPresentObservable(context);
            }

            return instance;
        }
    }

    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // The registered flag keeps extra observers from registering the receiver a second time.
        if (this.countObservers() > 0 && !this.receiver.isRegistered()) {
            this.receiver.register(this.appContext);
        }

    }

    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Unregistration happens only when the observer count falls to zero.
        if (this.countObservers() == 0 && this.receiver.isRegistered()) {
            this.receiver.unregister(this.appContext);
        }

    }

    class UserPresentReceiver extends BroadcastReceiver {
        private boolean registered = false;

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
                filter.addAction("android.intent.action.USER_PRESENT");
                // A priority is set on the filter together with the single USER_PRESENT action.
                filter.setPriority(1000);
                context.registerReceiver(this, filter);
                this.registered = true;
            }

        }

        public void onReceive(Context context, Intent intent) {
            // setChanged must precede notifyObservers, or observers are not called.
            UserPresentObservable.this.setChanged();
            // Observers get a Boolean that is true for USER_PRESENT and false for any other action
            // reaching this receiver.
            UserPresentObservable.this.notifyObservers("android.intent.action.USER_PRESENT".equals(intent.getAction()));
        }
    }
}
