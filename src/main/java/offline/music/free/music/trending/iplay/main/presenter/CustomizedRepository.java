/*
 * Supplies the category picker with server categories for a language, marks them with saved picks,
 * and stores new picks given as indexes into the shown list.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import offline.music.free.music.trending.iplay.data.CustomClass;
import offline.music.free.music.trending.iplay.data.GenericResponse;

public interface CustomizedRepository {

    rx.Observable<GenericResponse<ArrayList<CustomClass>>> search(String language);

    List<CustomClass> applySavedSelection(List<CustomClass> classList);

    void saveSelection(List<CustomClass> classList, Set<Integer> selected);
}
