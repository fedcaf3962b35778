// Stand-in for the app maker's dead-track error (com.android.business.exception.Throwable_Music): the failure a
// track's stream lookup reports when the track is gone for good; PlayService deletes such a track.
package com.android.business.exception;

public class Throwable_Music extends Exception {

    public Throwable_Music(String message) {
        super(message);
    }
}
