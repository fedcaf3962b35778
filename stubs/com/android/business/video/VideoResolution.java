// Stand-in for the app maker's video quality list (com.android.business.video.VideoResolution): the stream qualities
// offered for YouTube tracks, each with a title and description string and the resolution label stored on a track.
package com.android.business.video;

import java.util.Arrays;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

public enum VideoResolution {
    LOW(R.string.video_resolution_low, R.string.video_resolution_low_des, "144p"),
    STANDARD(R.string.video_resolution_standard, R.string.video_resolution_standard_des, "360p"),
    HIGH(R.string.video_resolution_high, R.string.video_resolution_high_des, "720p");

    public final int title;
    public final int des;
    public final String videoResolution;

    VideoResolution(int title, int des, String videoResolution) {
        this.title = title;
        this.des = des;
        this.videoResolution = videoResolution;
    }

    public static List<VideoResolution> getResolutions() {
        return Arrays.asList(values());
    }
}
