/*
 * Holds two flags that gate opening search through the default EventBus. Both flags start false,
 * so requestSearch posts nothing until setEnabled(true) is called. Callers mark a search active
 * with setInProgress(true) and must clear it again, or further requests are dropped.
 */
package offline.music.free.music.trending.iplay.search;

import org.greenrobot.eventbus.EventBus;

import offline.music.free.music.trending.iplay.search.event.OpenSearchEvent;

/**
 * Posts an OpenSearchEvent only when enabled and no search is in progress.
 */
public class SearchController {
    private static SearchController instance = null;
    private boolean inProgress;

    private boolean enabled;

    private SearchController() {
    }

    /**
     * Creates the shared instance on first call, with a lock and a second null check.
     */
    public static SearchController getInstance() {
        if (instance == null) {
            synchronized (SearchController.class) {
                if (instance == null) {
                    instance = new SearchController();
                }
            }
        }
        return instance;
    }

    public void requestSearch() {
        if (!enabled) {
            return;
        }

        // While a search is in progress, requests are discarded rather than queued.
        if (!inProgress) {
            EventBus.getDefault().post(new OpenSearchEvent());
        }
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
