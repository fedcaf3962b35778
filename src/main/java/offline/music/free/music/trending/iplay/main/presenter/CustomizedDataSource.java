/*
 * Fetches custom music categories for a language from the cached API and keeps the user's picks in
 * preferences as a JSON list of CustomClass. saveSelection turns selected indexes into the
 * matching objects and writes them. applySavedSelection reads them back, marks categories with
 * equal class ids as selected and sorts the list. An empty stored string means nothing is picked.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import offline.music.free.music.trending.iplay.data.CustomClass;
import offline.music.free.music.trending.iplay.data.GenericResponse;
import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.util.CollectionUtil;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

public class CustomizedDataSource implements CustomizedRepository {

    private Context context;

    private com.google.gson.Gson gson;

    public CustomizedDataSource(Context context) {
        this.context = context;

        gson = new com.google.gson.Gson();
    }

    @Override
    public rx.Observable<GenericResponse<ArrayList<CustomClass>>> search(String language) {
        // The language is sent upper-cased with 1 as the second argument; a null language throws
        // here.
        return RetrofitFactory.getCachedApi(context.getApplicationContext()).getCustomCategories(language.toUpperCase(), 1);
    }

    public List<CustomClass> getSavedSelection() {
        String saved = PrefsUtils.getString2("PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC", "");
        if (TextUtils.isEmpty(saved)) {
            return new ArrayList<>();
        }

        // The anonymous TypeToken subclass carries the generic List<CustomClass> type, so Gson
        // builds CustomClass elements rather than maps.
        return gson.fromJson(saved, new com.google.gson.reflect.TypeToken<List<CustomClass>>() {
        }.getType());
    }

    @Override
    public void saveSelection(List<CustomClass> datas, Set<Integer> selected) {
        if (CollectionUtil.isNullOrEmpty(datas)) {
            PrefsUtils.putString2("PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC", "");
            return;
        }

        if (selected == null || selected.isEmpty()) {
            PrefsUtils.putString2("PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC", "");
            return;
        }

        List<CustomClass> selectedClass = new ArrayList<>();

        for (int i : selected) {
            // Indexes past the end of datas are skipped: with 3 items and selected {0, 5}, only
            // item 0 is stored.
            if (i < datas.size()) {
                selectedClass.add(datas.get(i));
            }
        }

        PrefsUtils.putString2("PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC", gson.toJson(selectedClass));
    }

    @Override
    public List<CustomClass> applySavedSelection(List<CustomClass> classList) {
        List<CustomClass> savedList = getSavedSelection();
        if (CollectionUtil.isNullOrEmpty(savedList)) {
            return classList;
        }

        for (CustomClass c : classList) {
            for (CustomClass d : savedList) {
                // Matching is by class id, so saved copies and fresh server objects need not be
                // the same instances.
                if (c.getClassId() == d.getClassId()) {
                    c.setSelected(true);
                }
            }
        }

        // The list is sorted in place by CustomClass's natural order and returned as the same
        // object.
        Collections.sort(classList);

        return classList;
    }
}
