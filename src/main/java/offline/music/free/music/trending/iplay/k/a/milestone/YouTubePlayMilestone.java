/*
 * Supplies BaseAdStrategy with this milestone's settings: a play count of 1, the count key
 * "YT_PLAY_FINISH_COUNT" and the time key "REALUSER_PLAY_START_TIME". Its onActivated hook logs
 * the "YTP>=1" analytics event through the app context.
 */
package offline.music.free.music.trending.iplay.k.a.milestone;

import com.android.business.analytics.AnalyticsHelper;

import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.strategy.BaseAdStrategy;

public class YouTubePlayMilestone extends BaseAdStrategy {


    @Override
    public void onActivated() {
        AnalyticsHelper.logEvent(AppContext.getContext(), "YTP>=1");
    }

    @Override
    public int getPlayCount() {
        return 1;
    }

    @Override
    public String getCountKey() {
        return "YT_PLAY_FINISH_COUNT";
    }

    @Override
    public String getTimeKey() {
        return "REALUSER_PLAY_START_TIME";
    }

}
