/*
 * Turns media-button key events from headsets and remote controls into PlayService actions.
 */
package offline.music.free.music.trending.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import offline.music.free.music.trending.iplay.service.PlayService;

/**
 * Remote control receiver
 */
public class RemoteControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        // Only key-up events pass, so one button press sends one command rather than one on down
        // and another on up; intents with no key event are dropped.
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return;
        }

        switch (keyEvent.getKeyCode()) {
            // Headset hook, play, pause and play/pause all map to the same toggle action, so a
            // play or pause key flips the current state rather than forcing one.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                PlayService.startWithActionOrQueue(context, "offline.music.free.music.trending.iplay.ACTION_MEDIA_PLAY_PAUSE");
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                PlayService.startWithActionOrQueue(context, "offline.music.free.music.trending.iplay.ACTION_MEDIA_NEXT");
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                PlayService.startWithActionOrQueue(context, "offline.music.free.music.trending.iplay.ACTION_MEDIA_PREVIOUS");
                break;
            // Any other key code, such as stop, is ignored.
            default:
                break;
        }
    }
}
