// Stand-in for the app maker's stream metadata (com.android.business.video.StreamMetaData): the resolved stream
// address of a track, kept with the track as JSON (dao/StreamMetaDataConverter).
package com.android.business.video;

public class StreamMetaData {

    private String streamUrl;

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
