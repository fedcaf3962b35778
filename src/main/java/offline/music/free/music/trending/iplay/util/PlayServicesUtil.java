/*
 * Answers the calls a Google sign-in flow makes without any Play Services check or account picker.
 * Availability is always true, repair does nothing, and sign-in hands an account name straight to
 * the fragment's onActivityResult. Only startAuthorization opens a real screen: the consent intent
 * carried by the exception.
 */
package offline.music.free.music.trending.iplay.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

/**
 * Stand-in for Google Play Services and Google sign-in: Play Services count as available and
 * sign-in picks an account without a UI, answering the fragment as the account chooser would
 * (request code 1000, the name under AccountManager.KEY_ACCOUNT_NAME). Authorization requests use
 * code 1001.
 */
public class PlayServicesUtil {

    /** Used when the device has no Google account. */
    private static final String STAND_IN_ACCOUNT = "user@example.com";

    public static boolean isPlayServicesAvailable(Fragment fragment) {
        return true;
    }

    /** Nothing to repair in the stand-in. */
    public static void checkPlayServices(Activity activity) {
    }

    /** Answers request 1000 with the device's first Google account, or the stand-in account. */
    public static void startSignIn(final Fragment fragment, GoogleAccountCredential credential) {
        // Starts from the fixed account and replaces it with the first Google account the device
        // lists.
        String name = STAND_IN_ACCOUNT;
        try {
            Account[] accounts = AccountManager.get(fragment.getContext()).getAccountsByType("com.google");
            if (accounts.length > 0) {
                name = accounts[0].name;
            }
        } catch (Exception e) {
            // no account access: keep the stand-in account
        }
        final Intent data = new Intent();
        data.putExtra(AccountManager.KEY_ACCOUNT_NAME, name);
        data.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google");
        // Posting to the main looper delivers the result after startSignIn returns, the way a real
        // activity result arrives later.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A fragment that was detached in the meantime gets no result.
                if (fragment.isAdded()) {
                    fragment.onActivityResult(1000, Activity.RESULT_OK, data);
                }
            }
        });
    }

    /** Opens the consent screen the exception carries (request 1001); without one the request is cancelled. */
    public static void startAuthorization(final Fragment fragment, UserRecoverableAuthIOException e) {
        try {
            // e.getIntent() is the consent screen, and its result reaches the fragment with code
            // 1001 through the normal activity result path.
            fragment.startActivityForResult(e.getIntent(), 1001);
        } catch (Exception ex) {
            // The cancel is posted too, so it also arrives after this method returns and only to a
            // fragment that is still attached.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.isAdded()) {
                        fragment.onActivityResult(1001, Activity.RESULT_CANCELED, null);
                    }
                }
            });
        }
    }
}
