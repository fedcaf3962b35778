package offline.music.free.music.trending.iplay.search.contract;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;

/**
 * The keyword presenter owns the search history. Records are added, removed and cleared by their
 * keyword string.
 */
public interface KeywordSearchContract {
    interface KeywordSearchView extends ValueCallback<KeywordSearchPresenter> {
    }

    interface KeywordSearchPresenter extends ConfirmCallback{
        void addHistory(String keyword);
        void removeHistory(String keyword);
        List<String> getRecords();
        void clearRecords();
    }
}
