/*
 * Lazily created singleton. apply reads the equalizer settings as JSON from preferences, or
 * creates defaults with the effect enabled and saves them. It then applies the settings to a
 * player's audio session through the equalizer, bass boost, reverb and virtualizer helpers, in
 * that order. The enabled flag is forced off unless RECORD_AUDIO is granted. release tears down
 * all four effects.
 */
package offline.music.free.music.trending.iplay.equalizer;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.sound.music.player.core.AudioPlayer;

import offline.music.free.music.trending.iplay.equalizer.settings.EqualizerSettings;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

public class EqualizerManager {

    /**
     * Settings from the most recent apply. This is null until apply has run.
     */
    private EqualizerSettings settings;
    private static EqualizerManager instance;
    private Context context = AppContext.getContext();

    private EqualizerManager() {
    }

    /**
     * Double-checked locking builds the single instance on first use.
     */
    public static EqualizerManager getInstance() {
        if (instance == null) {
            synchronized (EqualizerManager.class) {
                if (instance == null) {
                    instance = new EqualizerManager();
                }
            }
        }
        return instance;
    }

    public void apply(AudioPlayer player) {
        String data = PrefsUtils.getString2("PREFS_KEY_EQUALIZER_DATA", "");

        if (!TextUtils.isEmpty(data)) {
            settings = new GsonBuilder().create().fromJson(data, EqualizerSettings.class);
        } else {
            settings = new EqualizerSettings();
            settings.setEqualizerEnabled(true);
            // The defaults are saved right away, so the next apply takes the JSON branch.
            PrefsUtils.putString2("PREFS_KEY_EQUALIZER_DATA", new GsonBuilder().create().toJson(settings));
        }

        // Only the in-memory copy is changed here. The stored JSON keeps its original flag.
        settings.setEqualizerEnabled(settings.isEqualizerEnabled() && (PermissionUtils.hasPermission(context, "android.permission.RECORD_AUDIO")));

        try {
            // All helpers get the same session id and settings. An exception thrown in this block
            // skips every later step.
            EqualizerHelper.init(player.getAudioSessionId(), settings);
            BassBoostManager.attach(player.getAudioSessionId(), settings);
            PresetReverbHelper.init(player.getAudioSessionId(), settings);
            VirtualizerHelper.init(player.getAudioSessionId(), settings);
            player.setVolume(1.0f);
        } catch (Exception e) {
        }

    }

    public EqualizerSettings getSettings() {
        return settings;
    }

    public void release() {
        BassBoostManager.release();
        EqualizerHelper.release();
        PresetReverbHelper.release();
        VirtualizerHelper.release();
    }
}
