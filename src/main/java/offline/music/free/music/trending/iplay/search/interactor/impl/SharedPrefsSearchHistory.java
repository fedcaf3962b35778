/*
 * Keeps the search history as one JSON array of strings under a single preferences key, newest
 * first. Each add or remove reads the whole list through onConfirm, edits it in memory and writes
 * it back serialized with Gson. onCancel wipes the history by storing an empty string, which
 * onConfirm then reads as no history.
 */
package offline.music.free.music.trending.iplay.search.interactor.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.search.interactor.SearchHistory;
import offline.music.free.music.trending.iplay.util.CollectionUtil;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/**
 * @desc SharedPrefsSearchHistory 保存搜索历史列表到本地sp
 */

public class SharedPrefsSearchHistory implements SearchHistory {

    private static final String PREFS_KEY_SEARCH_RECORD = "PREFS_KEY_SEARCH_RECORD";

    private Gson gson;

    {
        gson = new Gson();
    }

    @Override
    public List<String> onConfirm() {
        String recordsStr = PrefsUtils.getString2(PREFS_KEY_SEARCH_RECORD, "");
        // An absent or empty stored value yields null rather than an empty list, so callers of
        // onConfirm must check for null.
        if (TextUtils.isEmpty(recordsStr)) {
            return null;
        }
        // The TypeToken lets Gson rebuild a List<String> despite generic type erasure.
        Type listType = new TypeToken<List<String>>() {}.getType();
        return gson.fromJson(recordsStr, listType);
    }

    @Override
    public void addHistory(String keyword) {
        List<String> list = onConfirm();
        if (CollectionUtil.isNullOrEmpty(list)) {
            list = new ArrayList<>();
        }

        // 如果已经存在这个查询词，则先移除，然后再添加到第一个元素
        if (list.contains(keyword)) {
            list.remove(keyword);
        }
        // Index 0 keeps the newest keyword first; for example, stored [b, a] plus a becomes [b]
        // after the removal and then [a, b].
        list.add(0, keyword);

        PrefsUtils.putString2(PREFS_KEY_SEARCH_RECORD, gson.toJson(list));
    }

    @Override
    public void onCancel() {
        PrefsUtils.putString2(PREFS_KEY_SEARCH_RECORD, "");
    }

    @Override
    public void removeHistory(String keyword) {
        List<String> list = onConfirm();
        if (CollectionUtil.isNullOrEmpty(list)) {
            // With no stored history there is nothing to remove, and nothing is written back.
            return;
        }

        if (list.contains(keyword)) {
            // remove(Object) drops only the first match, which is enough because addHistory never
            // stores a keyword twice.
            list.remove(keyword);
        }

        PrefsUtils.putString2(PREFS_KEY_SEARCH_RECORD, gson.toJson(list));
    }
}
