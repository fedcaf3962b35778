/*
 * For each emitted ActionResult whose code is 103, posts a sticky RefreshEvent, which EventBus
 * keeps for sticky subscribers that register later; other items and codes get only the base
 * handling.
 */
package offline.music.free.music.trending.iplay.event;

import com.android.business.bean.RefreshEvent;
import com.android.business.data.model.ActionResult;
import com.android.business.subscriber.BaseSubscriber;
import org.greenrobot.eventbus.EventBus;

public class RefreshEventSubscriber<T> extends BaseSubscriber<T> {
    @Override
    public void onNext(T t) {
        super.onNext(t);
        if (t instanceof ActionResult) {
            ActionResult e = (ActionResult) t;
            if (e.getCode() == 103) {
                EventBus.getDefault().postSticky(new RefreshEvent());
            }
        }
    }
}
