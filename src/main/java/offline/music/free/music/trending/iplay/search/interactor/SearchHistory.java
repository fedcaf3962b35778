/*
 * Contract for a stored keyword history: read the list, add one, remove one, or clear it.
 */
package offline.music.free.music.trending.iplay.search.interactor;

import java.util.List;

public interface SearchHistory {

    List<String> onConfirm();

    void addHistory(String keyword);

    void onCancel();

    void removeHistory(String keyword);
}
