// Stand-in for Google Play Services' token source (com.google.android.gms.auth.GoogleAuthUtil), as called by
// google-api-client-android's GoogleAccountCredential: sign-in is a plain stand-in here, so every account the app
// signed in with (util/PlayServicesUtil) gets an access token at once, and the YouTube Data API stand-in server
// (stubs/musicserver) accepts it. No network, no consent screen.
package com.google.android.gms.auth;

import android.content.Context;
import android.text.TextUtils;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    /** An OAuth2 access token for the account and scope; an account is needed. */
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        // This stub answers on any thread; the Play Services getToken throws IllegalStateException
        // when called on the main thread.
        if (TextUtils.isEmpty(accountName)) {
            throw new GoogleAuthException("no account");
        }
        return "stand-in-token." + Integer.toHexString((accountName + " " + scope).hashCode());
    }

    /** Tokens are not cached here, so there is nothing to drop. */
    public static void invalidateToken(Context context, String token) {
    }
}
