// Stand-in for Google Play Services' com.google.android.gms.auth.UserRecoverableAuthException: an auth failure the
// user can fix on the screen its intent opens (GoogleAccountCredential wraps it in UserRecoverableAuthIOException).
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    /** The screen that lets the user fix the failure, or null. */
    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
