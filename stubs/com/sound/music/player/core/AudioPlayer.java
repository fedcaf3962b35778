// Stand-in for the app maker's audio player contract (com.sound.music.player.core.AudioPlayer): what the equalizer
// needs of a player, its audio session and its volume.
package com.sound.music.player.core;

public interface AudioPlayer {

    int getAudioSessionId();

    void setVolume(float volume);
}
