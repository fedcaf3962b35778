/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and which
 * code in the class comment it maps to.
 */
package offline.music.free.music.trending.iplay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network. getNetworkType: 0 none, 1 unknown, 2 Wi-Fi, 3 Ethernet, 4 mobile data.
 */
public class NetworkUtils {

    private static final int TYPE_NONE = 0;
    private static final int TYPE_UNKNOWN = 1;
    private static final int TYPE_WIFI = 2;
    private static final int TYPE_ETHERNET = 3;
    private static final int TYPE_MOBILE = 4;

    private static NetworkInfo activeNetwork(Context context) {
        // A null context or a missing service yields null, which both public methods treat as no
        // connection.
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return TYPE_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
            // Tethering and WiMAX connections are grouped with mobile data; any other type, such
            // as Bluetooth or VPN, is unknown.
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_WIMAX:
                return TYPE_MOBILE;
            default:
                return TYPE_UNKNOWN;
        }
    }
}
