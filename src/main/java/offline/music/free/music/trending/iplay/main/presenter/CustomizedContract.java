/*
 * Pairs the category picker's view and presenter: the view receives its presenter as a
 * ValueCallback value and shows loading, items or an error, while the presenter schedules the
 * loading state and stores the chosen categories.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;
import java.util.Set;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.data.CustomClass;

public interface CustomizedContract {

    interface CustomizedView extends ValueCallback<CustomizedPresenter> {

        void showLoading();

        void showItems(List<CustomClass> classes);

        void showError();
    }

    interface CustomizedPresenter extends ConfirmCallback {

        void scheduleSearch();

        void saveSelection(List<CustomClass> classes, Set<Integer> selected);
    }
}
