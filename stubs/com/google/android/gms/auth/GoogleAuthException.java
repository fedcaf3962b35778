// Stand-in for Google Play Services' auth failure (com.google.android.gms.auth.GoogleAuthException), which
// google-api-client-android's GoogleAccountCredential catches around getToken. Play Services are not part of this build.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
