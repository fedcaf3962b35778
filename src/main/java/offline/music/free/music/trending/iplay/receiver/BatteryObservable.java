/*
 * Turns system battery-change broadcasts into Observer notifications through one process-wide
 * instance. getInstance builds that instance lazily under a static lock and keeps only the
 * application context. The inner receiver is registered when an observer is added and none is
 * registered yet, and unregistered when the last observer is deleted, so the system listener is
 * live only while someone watches. Each broadcast stores the charging flag and level through
 * PrefsUtils and then notifies observers with no argument, so observers read the values back from
 * preferences.
 */
package offline.music.free.music.trending.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

import offline.music.free.music.trending.iplay.util.PrefsUtils;

public class BatteryObservable extends Observable {
    private static final Object lock = new Object();

    /**
     * Application context, so registering and unregistering always use the same context and no
     * Activity is held.
     */
    private Context appContext;
    private BatteryReceiver receiver = new BatteryReceiver();

    private static BatteryObservable instance;

    private BatteryObservable(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The context from the first call decides appContext; later calls ignore their argument.
     */
    public static BatteryObservable getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new BatteryObservable(context);
            }

            return instance;
        }
    }

    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // The registered flag prevents a second registerReceiver call when more observers join.
        if (this.countObservers() > 0 && !this.receiver.isRegistered()) {
            this.receiver.register(this.appContext);
        }

    }

    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Deleting an observer that was never added leaves the count unchanged, so the receiver
        // stays registered.
        if (this.countObservers() == 0 && this.receiver.isRegistered()) {
            this.receiver.unregister(this.appContext);
        }

    }

    private class BatteryReceiver extends BroadcastReceiver {
        private boolean registered = false;

        private BatteryReceiver() {
        }

        public void register(Context context) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.BATTERY_CHANGED");
                context.registerReceiver(this, filter);
                this.registered = true;
            }

        }

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.BATTERY_CHANGED".equals(action)) {
                // Missing extras fall back to 0.
                int level = intent.getIntExtra("level", 0);
                int status = intent.getIntExtra("status", 0);
                // status 2 = charging, 5 = full
                PrefsUtils.putBoolean2("battery_charge", status == 2 || status == 5);
                PrefsUtils.putInt2("battery_level", level);
                // setChanged must come first, or notifyObservers sends nothing.
                BatteryObservable.this.setChanged();
                BatteryObservable.this.notifyObservers();
            }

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
    }
}
