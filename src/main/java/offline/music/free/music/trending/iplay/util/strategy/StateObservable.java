package offline.music.free.music.trending.iplay.util.strategy;

import android.content.SharedPreferences;

import java.util.Observable;

import offline.music.free.music.trending.iplay.util.PrefsUtils;

/**
 * Tells its observers when the remote switches change (the like/download switch DOWN_ENABLE or
 * the online switch VERSION_ENABLE). Between register() and unregister() it follows the app's
 * preferences; observers then read the new values from AppPrefs.
 */
public class StateObservable extends Observable implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final StateObservable instance = new StateObservable();

    private boolean registered;

    private StateObservable() {
    }

    public static StateObservable getInstance() {
        return instance;
    }

    public synchronized void register() {
        if (!registered) {
            PrefsUtils.getPrefs().registerOnSharedPreferenceChangeListener(this);
            registered = true;
        }
    }

    public synchronized void unregister() {
        if (registered) {
            PrefsUtils.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
            registered = false;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("DOWN_ENABLE".equals(key) || "VERSION_ENABLE".equals(key)) {
            setChanged();
            notifyObservers(key);
        }
    }
}
