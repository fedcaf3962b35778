package offline.music.free.music.trending.iplay.util.strategy;

import offline.music.free.music.trending.iplay.k.a.milestone.SoundCloudPlayMilestone;
import offline.music.free.music.trending.iplay.k.a.milestone.YouTubePlayMilestone;

/**
 * The play milestones: the first for YouTube tracks, the second for SoundCloud tracks.
 */
public class AdStrategyFactory {

    public static AdStrategy getFirstStrategy() {
        return new YouTubePlayMilestone();
    }

    public static AdStrategy getSecondStrategy() {
        return new SoundCloudPlayMilestone();
    }
}
