/*
 * Supplies BaseAdStrategy with this milestone's settings: a play count of 2, the count key
 * "SC_FINISH_COUNT" and the time key "REALUSER_SOUND_START_TIME". Its onActivated hook logs the
 * "SCA>=2" analytics event through the app context.
 */
package offline.music.free.music.trending.iplay.k.a.milestone;

import com.android.business.analytics.AnalyticsHelper;

import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.strategy.BaseAdStrategy;

public class SoundCloudPlayMilestone extends BaseAdStrategy {


    @Override
    public void onActivated() {
        AnalyticsHelper.logEvent(AppContext.getContext(), "SCA>=2");
    }

    @Override
    public int getPlayCount() {
        return 2;
    }

    @Override
    public String getCountKey() {
        return "SC_FINISH_COUNT";
    }

    @Override
    public String getTimeKey() {
        return "REALUSER_SOUND_START_TIME";
    }

}
