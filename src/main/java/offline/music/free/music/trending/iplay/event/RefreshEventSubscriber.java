package offline.music.free.music.trending.iplay.event;

import com.android.business.bean.RefreshEvent;
import com.android.business.data.model.ActionResult;
import com.android.business.rx.BaseSubscriber;
import com.android.core.event.EventBus;

public class RefreshEventSubscriber<T> extends BaseSubscriber<T> {
    @Override
    public void a(T t) {
        super.a(t);
        // Only an ActionResult with code 103 posts a sticky RefreshEvent. Other values and codes
        // get only the parent's handling.
        if (t instanceof ActionResult) {
            ActionResult e = (ActionResult) t;
            if (e.getCode() == 103) {
                EventBus.getInstance().postSticky(new RefreshEvent());
            }
        }
    }
}
