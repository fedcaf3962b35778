/*
 * Callbacks for an engine's lifecycle of start, pause and stop, and for each Downloadable added or
 * removed.
 */
package offline.music.free.music.trending.iplay.like.engine;

import offline.music.free.music.trending.iplay.data.Downloadable;

public interface LikeEngineListener {

    void onStarted();

    void onItemAdded(Downloadable item);

    void onItemRemoved(Downloadable item);

    void onStopped();

    void onPaused();

}
