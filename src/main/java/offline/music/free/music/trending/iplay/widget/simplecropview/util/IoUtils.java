/*
 * Closes streams without raising, and after a write tells the system about it in the way that
 * suits the uri's scheme.
 */
package offline.music.free.music.trending.iplay.widget.simplecropview.util;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream and file helpers for reading and writing images.
 */
public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            // Close errors are swallowed so a finally block does not replace an exception already
            // in flight; null is a no-op.
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Tells the system an image was written at the uri: a file is handed to the media scanner, a
     * content uri's observers are notified.
     */
    public static void notifyUriWritten(Context context, Uri uri) {
        if (uri == null) return;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // Null mime types and a null callback let the scanner infer the type and report to no
            // one.
            MediaScannerConnection.scanFile(context, new String[]{uri.getPath()}, null, null);
        } else {
            context.getContentResolver().notifyChange(uri, null);
        }
    }
}
