/*
 * A BaseSubscriber that, when its stream completes, posts itself on the default EventBus.
 * Listeners can then read its event name to tell which change finished, and the name falls back to
 * a fixed constant when none is given.
 */
package offline.music.free.music.trending.iplay.event;

import com.android.business.subscriber.BaseSubscriber;
import org.greenrobot.eventbus.EventBus;

public class DbChangedSubscriber<T> extends BaseSubscriber<T> {
    private String eventName;

    @Override
    public void onCompleted() {
        super.onCompleted();
        EventBus.getDefault().post(this);
    }

    public DbChangedSubscriber() {
        eventName = "DB_CHANGED_EVENT";
    }

    public DbChangedSubscriber(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
