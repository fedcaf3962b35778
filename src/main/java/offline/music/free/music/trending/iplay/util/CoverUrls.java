/*
 * Chooses the image source for a song's cover, in two forms: a string address and a Glide model. A
 * local video with no cover path uses its own file path, and a path that starts with "/" becomes a
 * File.
 */
package offline.music.free.music.trending.iplay.util;

import android.text.TextUtils;

import java.io.File;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.MusicType;

/**
 * What to load as a song's cover.
 */
public class CoverUrls {

    /** The song's cover address; a local video without one uses its own file (Glide takes a frame). */
    public static String getCoverUrl(Music music) {
        if (music == null) {
            return null;
        }
        // Only LOCAL_MP4 songs fall back to their own path; other types with no cover return their
        // empty or null cover path.
        if (TextUtils.isEmpty(music.getCoverPath()) && music.getMusicType() == MusicType.LOCAL_MP4) {
            return music.getPath();
        }
        return music.getCoverPath();
    }

    /** The same cover as a Glide model: a File for local paths, the address otherwise. */
    public static Object getCoverModel(Music music) {
        String url = getCoverUrl(music);
        // A leading "/" marks an absolute local path, so "/sdcard/a.mp4" becomes a File while an
        // "http" address stays a string. A null song gives a null model.
        if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
            return new File(url);
        }
        return url;
    }
}
