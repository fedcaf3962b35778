/*
 * Builds the home play-list screens from the local database as lists of MultiItemEntity rows.
 * These mix stored play lists with marker rows made from MultiItem with small negative codes.
 * loadRecommendations builds the full tree: system lists, a -4 row, a collapsible custom section
 * with imported lists and optional -1 and -3 rows, and a collapsible online section. loadCharts
 * gives a -1 row then custom and favourite lists. loadGenreTypes gives the download list and a -4
 * row, and loadMixedChoices a flatter variant. All but loadCharts query when called and wrap the
 * result in Observable.just.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;
import offline.music.free.music.trending.iplay.dao.entity.DaoSession;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayListDao;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.data.ExpandableItem;
import offline.music.free.music.trending.iplay.data.MultiItem;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

import org.greenrobot.greendao.query.QueryBuilder;

public class PlayMusicProvider implements HomeDataSource {

    @Override
    public rx.Observable<List<MultiItemEntity>> loadRecommendations() {
        List<MultiItemEntity> itemList = new ArrayList<>();

        DaoSession daoSession = DataStoreManager.getInstance().getDaoSession();
        PlayListDao playListDao = daoSession.getPlayListDao();
        OnlinePlayListDao onlinePlayListDao = daoSession.getOnlinePlayListDao();
        // All non-download lists, ordered by saved position, then list type, then newest first;
        // the result is added to and removed from below.
        List<PlayList> playLists = playListDao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.notEq(LocalPlayListType.DOWNLOAD.ordinal()))
                .orderAsc(PlayListDao.Properties.PlayListOrder, PlayListDao.Properties.LocalPlayListType)
                .orderDesc(PlayListDao.Properties.CreateTime)
                .list();
        List<OnlinePlayList> importPlayLists = onlinePlayListDao.queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlinePlayListType.eq(OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
                .list();

        // With downloads enabled at most one download list is kept: the first found goes to the
        // front and any others are deleted from the database, so three rows leave one shown and
        // two deleted.
        if (AppPrefs.isDownloadEnabled()) {
            List<PlayList> downloads = playListDao.queryBuilder()
                    .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                    .list();
            if (downloads != null && downloads.size() > 0) {
                playLists.add(0, downloads.get(0));
                downloads.remove(0);
                if (downloads.size() > 0) {
                    playListDao.deleteInTx(downloads);
                }
            }
        }

        List<PlayList> systemLists = new ArrayList<>();
        // System lists become top-level rows in query order and are removed from playLists, so
        // only user lists are left for the custom section.
        for (PlayList playList : playLists) {
            if (playList.isSystemPlayList()) {
                systemLists.add(playList);
                itemList.add(playList);
            }
        }
        if (systemLists.size() > 0) {
            playLists.removeAll(systemLists);
        }

        MultiItem recommendationItem = new MultiItem(-4);
        // The -4 row is inserted at index 1 when downloads are enabled, else at 0, so in the first
        // case it follows the first top-level row.
        itemList.add(AppPrefs.isDownloadEnabled() ? 1 : 0, recommendationItem);

        List<MultiItemEntity> playListItems = new ArrayList<>(playLists);
        // position counts the marker rows added to the custom section (0, 1 or 2) and is handed to
        // the ExpandableItem.
        int position = 0;
        if (importPlayLists != null && importPlayLists.size() > 0) {
            playListItems.addAll(importPlayLists);
        }
        if (playListItems.size() <= 0) {
            MultiItem cItem = new MultiItem(-1);
            playListItems.add(cItem);
            position++;
        }

        // The -3 row goes first only while neither preference flag is set; with no lists and no
        // flags the section holds -3 then -1 and position is 2.
        if (!PrefsUtils.getBoolean2("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", false)
                && !PrefsUtils.getBoolean2("PREFS_KEY_YOUTUBE_IMPORT_LIBRARY_CLOSE", false)) {
            MultiItem ytmItem = new MultiItem(-3);
            playListItems.add(0, ytmItem);
            position++;
        }

        ExpandableItem playListItem = new ExpandableItem(R.string.play_list_custom_title);
        playListItem.position = position;
        playListItem.setSubItems(playListItems);
        itemList.add(playListItem);

        // Online lists other than imported ones form a second section, added only if at least one
        // exists; imported lists already sit in the custom section.
        List<OnlinePlayList> onlinePlayLists = onlinePlayListDao.queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlinePlayListType.notEq(OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
                .orderAsc(OnlinePlayListDao.Properties.PlayListOrder)
                .orderDesc(OnlinePlayListDao.Properties.CreateTime)
                .list();

        if (onlinePlayLists != null && onlinePlayLists.size() > 0) {
            ExpandableItem onlineItem = new ExpandableItem(R.string.play_list_online_title);
            onlineItem.setSubItems(new ArrayList<>(onlinePlayLists));
            itemList.add(onlineItem);
        }
        return rx.Observable.just(itemList);
    }

    @Override
    public rx.Observable<List<MultiItemEntity>> loadCharts() {
        return DataStoreManager.getInstance()
                .getDaoSession()
                .getPlayListDao()
                .queryBuilder()
                .orderAsc(PlayListDao.Properties.PlayListOrder, PlayListDao.Properties.LocalPlayListType)
                .orderDesc(PlayListDao.Properties.CreateTime)
                .whereOr(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()),
                        PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()))
                .rx()
                .list()
                .map(new rx.functions.Func1<List<PlayList>, List<PlayList>>() {
                    @Override
                    public List<PlayList> call(List<PlayList> playLists) {
                        // A null result becomes an empty list before rows are built.
                        return playLists == null ? new ArrayList<PlayList>() : playLists;
                    }
                })
                .map(new rx.functions.Func1<List<PlayList>, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> call(List<PlayList> playLists) {
                        ArrayList<MultiItemEntity> data = new ArrayList<>();
                        MultiItem createPlayListItem = new MultiItem(-1);
                        // The -1 row is always first, so the result is never empty: two lists give
                        // three rows.
                        data.add(0, createPlayListItem);
                        if (playLists != null && playLists.size() > 0) {
                            data.addAll(playLists);
                        }
                        return data;
                    }
                });
    }

    @Override
    public rx.Observable<List<MultiItemEntity>> loadGenreTypes() {
        List<MultiItemEntity> data = new ArrayList<>();
        // Only the first download list found is taken, and nothing is deleted here, unlike
        // loadRecommendations.
        if (AppPrefs.isDownloadEnabled()) {
            List<PlayList> downloads = DataStoreManager.getInstance()
                    .getDaoSession()
                    .getPlayListDao()
                    .queryBuilder()
                    .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                    .list();
            if (downloads != null && downloads.size() > 0) {
                data.add(downloads.get(0));
            }
        }
        data.add(new MultiItem(-4));
        return rx.Observable.just(data);
    }

    @Override
    public rx.Observable<List<MultiItemEntity>> loadMixedChoices() {
        List<MultiItemEntity> data = new ArrayList<>();
        int position = 0;
        QueryBuilder<PlayList> playListQueryBuilder =
                DataStoreManager.getInstance().getDaoSession().getPlayListDao().queryBuilder();
        // With downloads disabled download lists are filtered out; with them enabled every
        // download list is kept, with no removal of extras.
        if (!AppPrefs.isDownloadEnabled()) {
            playListQueryBuilder.where(PlayListDao.Properties.LocalPlayListType.notEq(LocalPlayListType.DOWNLOAD.ordinal()));
        }
        List<PlayList> playLists = playListQueryBuilder
                .orderAsc(PlayListDao.Properties.PlayListOrder, PlayListDao.Properties.LocalPlayListType)
                .orderDesc(PlayListDao.Properties.CreateTime)
                .list();

        List<PlayList> systemLists = new ArrayList<>();
        for (PlayList playList : playLists) {
            if (playList.isSystemPlayList()) {
                systemLists.add(playList);
                data.add(playList);
            }
        }
        // Row order is system lists, -4, -5, then the custom section; there is no -3 row, no
        // imported lists and no online section here.
        data.add(new MultiItem(-4));
        if (systemLists.size() > 0) {
            playLists.removeAll(systemLists);
        }

        data.add(new MultiItem(-5));
        List<MultiItemEntity> playListItems = new ArrayList<>(playLists);
        // position is 1 only when the custom section is just the -1 row, else 0.
        if (playListItems.size() <= 0) {
            MultiItem cItem = new MultiItem(-1);
            playListItems.add(cItem);
            position++;
        }
        ExpandableItem playListItem = new ExpandableItem(R.string.play_list_custom_title);
        playListItem.position = position;
        playListItem.setSubItems(playListItems);
        data.add(playListItem);
        return rx.Observable.just(data);
    }
}
