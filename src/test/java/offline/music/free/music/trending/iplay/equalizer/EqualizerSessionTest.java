/*
 * Plays two temporary MP3 files through a Robolectric-built PlayService. It checks that the
 * equalizer settings saved as JSON in prefs reach each new player's audio session. Band levels are
 * applied on the first track, a band edit saved to prefs is picked up by the next track's new
 * Equalizer, and a saved preset is restored on the third. TwoPresetEqualizer replaces the stock
 * shadow so that preset count, names, level range and band levels answer like a device. The
 * current Equalizer is read by reflection from EqualizerHelper's static field, and waitPlaying
 * idles the main looper until the service reports playing.
 */
package offline.music.free.music.trending.iplay.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.sound.music.player.local.LocalPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.equalizer.settings.EqualizerSettings;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/** The saved equalizer settings on the playing session, through PlayService and EqualizerManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = EqualizerSessionTest.TwoPresetEqualizer.class)
public class EqualizerSessionTest {

    /** Robolectric's equalizer with two presets whose band levels the effect sets, as a device's does. */
    @Implements(Equalizer.class)
    public static class TwoPresetEqualizer extends ShadowEqualizer {
        /**
         * Rows are presets 0 and 1, and columns are bands 0 to 4. For example, preset 1 band 0 is
         * -500, which the last assertion expects.
         */
        static final short[][] PRESET_LEVELS = {{100, 200, 300, 400, 500}, {-500, -400, -300, -200, -100}};

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // duplicate leaves the caller's buffer position and byte order untouched. The first
            // int is the parameter code; for preset names, the int at offset 4 is the preset
            // index.
            ByteBuffer key = parameter.duplicate().order(ByteOrder.nativeOrder());
            int param = key.getInt(0);
            if (param == Equalizer.PARAM_GET_NUM_OF_PRESETS) {
                // Two presets, so the presets the test chooses are indexes 0 and 1.
                return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 2)));
            }
            if (param == Equalizer.PARAM_GET_PRESET_NAME) {
                // The name text ends with a NUL byte; for example, index 1 gives Preset 1.
                return Optional.of(ByteBuffer.wrap(("Preset " + key.getInt(4) + "\0").getBytes()));
            }
            if (param == Equalizer.PARAM_LEVEL_RANGE) {
                // Minimum then maximum level, -1500 to 1500, so saved levels such as 900 and 600
                // fall inside the range.
                return Optional.of(ByteBuffer.wrap(concat(AudioEffect.shortToByteArray((short) -1500),
                        AudioEffect.shortToByteArray((short) 1500))));
            }
            if (param == Equalizer.PARAM_BAND_LEVEL) {
                // Bands read 0 until something sets them.
                return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 0)));
            }
            return super.getDefaultParameter(parameter);
        }

        @Implementation
        @Override
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            // The value is stored as the base shadow stores it. Then the first int of param is
            // read as the parameter code.
            int result = super.native_setParameter(psize, param, vsize, value);
            int code = ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0);
            if (code == Equalizer.PARAM_CURRENT_PRESET) {
                // For a preset, its PRESET_LEVELS row is written as the five band levels. Each
                // write passes 8 key bytes (two ints) and 2 value bytes (one short). Calling super
                // directly means these writes do not re-enter this override.
                short preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
                for (int band = 0; band < 5; band++) {
                    super.native_setParameter(8, concat(AudioEffect.intToByteArray(Equalizer.PARAM_BAND_LEVEL),
                            AudioEffect.intToByteArray(band)), 2, AudioEffect.shortToByteArray(PRESET_LEVELS[preset][band]));
                }
            }
            return result;
        }

        /**
         * Joins two arrays end to end; for example, a 4-byte code and a 4-byte band give the
         * 8-byte key.
         */
        private static byte[] concat(byte[] a, byte[] b) {
            byte[] out = new byte[a.length + b.length];
            System.arraycopy(a, 0, out, 0, a.length);
            System.arraycopy(b, 0, out, a.length, b.length);
            return out;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled in setUp in play order, One then Two.
     */
    private final List<Music> songs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Prefs and the store are initialised before songs are saved and before the service is
        // built.
        PrefsUtils.init(app);
        DataStoreManager.getInstance().init(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        for (String title : new String[]{"One", "Two"}) {
            File file = folder.newFile(title + ".mp3");
            // Registers each file with ShadowMediaPlayer as 120000 ms long with no preparation
            // delay, so a player given that path can prepare and play.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(120_000, 0));
            Music music = new Music();
            music.setMusicType(MusicType.LOCAL_MP3);
            music.setTitle(title);
            music.setPath(file.getAbsolutePath());
            MusicUtils.saveMusic(music);
            songs.add(music);
        }
    }

    @Test
    public void savedBandsFollowEachNewSessionAndPresetsApply() throws Exception {
        EqualizerSettings settings = new EqualizerSettings();
        settings.setEqualizerEnabled(true);
        // Five band levels for bands 0 to 4. Band 0 at 300 and band 4 at 600 are asserted on the
        // first Equalizer.
        settings.setSeekbarpos(new float[]{300, 0, -300, 0, 600});
        // Stored as JSON under the key the app reads, before the service exists, so the first
        // session already gets it.
        PrefsUtils.putString2("PREFS_KEY_EQUALIZER_DATA", new GsonBuilder().create().toJson(settings));

        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        // Starts at index 0, the song One.
        service.setPlayList(songs, 0);
        waitPlaying(service);
        Equalizer first = equalizerOf(service);
        assertTrue(first.getEnabled());
        assertEquals(300, first.getBandLevel((short) 0));
        assertEquals(600, first.getBandLevel((short) 4));

        // A band bar moved on the screen, then saved when the screen stops.
        EqualizerHelper.setBandLevel((short) 1, (short) 900);
        // The live effect changes at once. The saved JSON, which the next session reads, is
        // updated separately below.
        assertEquals(900, first.getBandLevel((short) 1));
        settings.setSeekbarpos(new float[]{300, 900, -300, 0, 600});
        PrefsUtils.putString2("PREFS_KEY_EQUALIZER_DATA", new GsonBuilder().create().toJson(settings));

        // The next track plays on a new player, whose session gets the saved levels too.
        service.playNext();
        waitPlaying(service);
        Equalizer second = equalizerOf(service);
        // A different Equalizer object shows a new one was made for the new player rather than
        // reused.
        assertNotSame(first, second);
        // Band 1 carries the edited 900, and band 2 keeps its saved -300.
        assertEquals(900, second.getBandLevel((short) 1));
        assertEquals(-300, second.getBandLevel((short) 2));

        // Choosing a preset sets its levels; the last preset (presetPos 2 = preset 1) is restored too.
        EqualizerHelper.usePreset((short) 0);
        // Preset 0's band 0 level of 100 comes from TwoPresetEqualizer writing the preset's row.
        assertEquals(100, second.getBandLevel((short) 0));
        // Saved after the preset choice, so only the next session sees presetPos 2.
        settings.setPresetPos((short) 2);
        PrefsUtils.putString2("PREFS_KEY_EQUALIZER_DATA", new GsonBuilder().create().toJson(settings));
        service.playNext();
        waitPlaying(service);
        Equalizer third = equalizerOf(service);
        // Band 0 reads -500 from preset 1's row instead of the saved bar level of 300, so the
        // restored preset's levels win over the saved bars.
        assertEquals(1, third.getCurrentPreset());
        assertEquals(-500, third.getBandLevel((short) 0));
    }

    /** The Equalizer EqualizerManager made for the current player's session (held by EqualizerHelper). */
    private static Equalizer equalizerOf(PlayService service) throws Exception {
        // The field is static, so it is read with a null target.
        java.lang.reflect.Field field = EqualizerHelper.class.getDeclaredField("equalizer");
        field.setAccessible(true);
        Equalizer equalizer = (Equalizer) field.get(null);
        assertNotNull(equalizer);
        return equalizer;
    }

    private static void waitPlaying(PlayService service) throws InterruptedException {
        // Up to 1000 rounds of 10 ms each, about 10 seconds. Each round idles the main looper so
        // work the player posts there can run.
        for (int i = 0; i < 1000 && !service.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(service.isPlaying());
    }
}
