/*
 * Shows a list of play lists from which the user picks a target for one or more tracks passed in
 * the arguments, or creates a new list. The list comes from loadCharts on an IO thread and
 * includes an entry of type -1 that opens a name dialog. Picking a list, or finishing the dialog,
 * posts fragment result 1005 and closes the screen. The tracks are then deduplicated, filtered
 * against the list's existing rows and inserted in batches. Toasts and follow-up updates are
 * issued from the subscriber on the main thread.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.business.subscriber.BaseSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.base.BaseDialogBuilder;
import offline.music.free.music.trending.iplay.databinding.PlayListSelectBinding;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.DaoSession;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.MusicDao;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTableDao;
import offline.music.free.music.trending.iplay.dialog.AddPlaylistDialog;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.main.adapter.PlayListSelectAdapter;
import offline.music.free.music.trending.iplay.main.presenter.HomeDataSource;
import offline.music.free.music.trending.iplay.main.presenter.PlayMusicProvider;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.MusicUtils;

public class PlayListSelectFragment extends BaseFragment<PlayListSelectBinding> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The tracks to add, read from the "DATA" parcelable list in the arguments.
     */
    private ArrayList<Music> selectedMusics;
    private PlayListSelectAdapter adapter;
    private HomeDataSource provider;

    /**
     * Single-track form: it wraps the track in a one-element list so both forms share one argument
     * key.
     */
    public static Bundle newInstance(Music music) {
        ArrayList<Music> musics = new ArrayList<>();
        musics.add(music);
        return newInstance(musics);
    }

    public static Bundle newInstance(ArrayList<Music> musics) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DATA", musics);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        Bundle arguments = getArguments();
        // Without arguments the screen closes at once. The early return leaves selectedMusics and
        // provider unset, so initView must not depend on them in that case.
        if (arguments == null) {
            pop();
            return;
        }
        selectedMusics = arguments.getParcelableArrayList("DATA");
        provider = new PlayMusicProvider();
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist_select;
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        adapter = new PlayListSelectAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Loaded on the IO scheduler and applied on the main thread. The items mix PlayList
        // entities with other MultiItemEntity rows, which onItemClick tells apart.
        provider.loadCharts()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> weiboSongs) {
                        super.onNext(weiboSongs);
                        adapter.replaceData(weiboSongs);
                    }
                });
    }

    @Override
    protected View getContentView() {
        return binding.toolbar;
    }

    /**
     * Result 1005 is set and the screen popped before any database work begins, so the insertion
     * keeps running after the screen is gone. PlayMusicManagerFragment answers result 1005 by
     * popping itself too.
     */
    private void addMusicsToPlayList(final PlayList playList) {
        setFragmentResult(1005, (Bundle) null);
        pop();

        DaoSession session = DataStoreManager.getInstance().getDaoSession();
        final PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
        final MusicDao musicDao = session.getMusicDao();
        // distinct drops repeated Music objects by equals, so a track passed twice yields one row.
        Observable.from(selectedMusics)
                .distinct()
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        // Every track goes through MusicUtils.saveMusic before the membership
                        // check below.
                        MusicUtils.saveMusic(music);
                        return music;
                    }
                })
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        // Only tracks with no existing row for this play list id and music id
                        // pass, so adding a track that is already there creates no duplicate.
                        List<PlayMusicTable> list = playMusicTableDao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .list();
                        return list == null || list.size() <= 0;
                    }
                })
                .flatMap(new Func1<Music, Observable<PlayMusicTable>>() {
                    @Override
                    public Observable<PlayMusicTable> call(Music music) {
                        // Non-local tracks added to a FAVORITE or CUSTOM list get needCache set
                        // and are written back with musicDao. LOCAL_MP3 tracks, and lists of other
                        // types, are left unchanged.
                        if (music.getMusicType() != MusicType.LOCAL_MP3) {
                            if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE
                                    || playList.getLocalPlayListType() == LocalPlayListType.CUSTOM) {
                                music.setNeedCache(true);
                                musicDao.update(music);
                            }
                        }
                        // The null key lets greenDAO assign the row id on insert. The row carries
                        // the list id, the current time and the track's music id.
                        PlayMusicTable playMusicTable = new PlayMusicTable(null,
                                playList.getPlayListId(), 0L, System.currentTimeMillis(), music.getMusicId());
                        return Observable.just(playMusicTable);
                    }
                })
                // insert in batches of 100
                .buffer(100)
                .map(new Func1<List<PlayMusicTable>, Void>() {
                    @Override
                    public Void call(List<PlayMusicTable> playMusicTables) {
                        playMusicTableDao.insertInTx(playMusicTables);
                        return null;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // onNext fires once per inserted batch, so one toast appears per batch.
                        // For a FAVORITE list the localized favorite name replaces the stored list
                        // name.
                        super.onNext(aVoid);
                        Resources resources = getAppContext().getResources();
                        String defaultMsg = resources.getString(R.string.play_list_add_success, playList.getPlayListName());
                        String favoriteMsg = resources.getString(R.string.play_list_add_success, resources.getString(R.string.play_list_favorite));
                        String msg = playList.getLocalPlayListType() == LocalPlayListType.FAVORITE ? favoriteMsg : defaultMsg;
                        Toast.makeText(getAppContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // After every batch is written, favorites are reloaded, an empty cover
                        // path is filled from the list's contents, and the favorite-added flag is
                        // stored when the target is the favorite list.
                        DataStoreManager.getInstance().reloadFavoriteMusics();
                        if (TextUtils.isEmpty(playList.getCoverPath())) {
                            MusicUtils.refreshCoverPath(playList);
                        }
                        if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
                            AppPrefs.setFavoriteAdded();
                        }
                    }
                });
    }

    private void showCreatePlayListDialog() {
        if (!DialogUtils.isActivityAlive(getActivity())) {
            return;
        }

        new AddPlaylistDialog(getActivity())
                .setListener(new BaseDialogBuilder.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        Context context = PlayListSelectFragment.this.getAppContext();
                        String playListName = String.valueOf(result);
                        // Names that are empty or only whitespace are rejected with a toast and
                        // nothing is created.
                        if (TextUtils.isEmpty(playListName) || TextUtils.isEmpty(playListName.trim())) {
                            Toast.makeText(context, R.string.play_list_name_null, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The whereOr and where conditions are combined with AND: the type is
                        // CUSTOM or FAVORITE, and the name matches exactly. So a name that clashes
                        // with the favorite list is rejected too; unique() returns null when
                        // nothing matches.
                        PlayList existedPlayList = DataStoreManager.getInstance().getDaoSession().getPlayListDao()
                                .queryBuilder()
                                .whereOr(
                                        PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()),
                                        PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()))
                                .where(PlayListDao.Properties.PlayListName.eq(playListName))
                                .unique();
                        if (existedPlayList != null) {
                            String message = context.getString(R.string.play_list_already_existed, playListName);
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The new list is CUSTOM, has an empty cover path and uses the same
                        // current time for both timestamps. insert returns the row id, which is
                        // copied back because addMusicsToPlayList queries by getPlayListId.
                        PlayList playList = new PlayList(null, playListName, System.currentTimeMillis(),
                                System.currentTimeMillis(), "", LocalPlayListType.CUSTOM, 0L);
                        long playListId = DataStoreManager.getInstance().getDaoSession().getPlayListDao().insert(playList);
                        playList.setPlayListId(playListId);
                        // The new list is shown and then filled at once, so creating a list also
                        // counts as choosing it.
                        adapter.addData(playList);
                        adapter.notifyDataSetChanged();
                        addMusicsToPlayList(playList);
                    }
                })
                .setCancelable(true)
                .show(getActivity());
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This guard covers only an empty list; position is otherwise used as given.
        if (this.adapter.getData().size() <= 0) {
            return;
        }
        MultiItemEntity entity = (MultiItemEntity) this.adapter.getData().get(position);
        // item type -1 is the "create play list" entry
        if (entity.getItemType() == -1) {
            showCreatePlayListDialog();
        } else if (entity instanceof PlayList) {
            addMusicsToPlayList((PlayList) entity);
        }
    }
}
