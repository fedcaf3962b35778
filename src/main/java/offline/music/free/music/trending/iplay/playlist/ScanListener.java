/*
 * Callbacks from LocalMusicScanner for scan progress, the end of the walk, and loaded results.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;

public interface ScanListener {

    void onFileScanned(String path, int totalScannedCount);

    void onScanFinished();

    void onMusicsLoaded(List<Music> musics);
}
