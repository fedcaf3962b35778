/*
 * Lets the user pick songs from a source list and add them to a target play list. loadData reads
 * both ids from the arguments built by createArguments. On an IO thread it loads the target list
 * into the playList field, then fetches the candidates: local music when no source id was given,
 * downloaded music for a download-type source, or otherwise the source list's own songs. Those
 * land in selectedItems and then the adapter on the main thread. Row taps and select-all toggle
 * each Music's selected flag. The add button inserts rows for selected songs not yet in the
 * target, shows a toast and pops back.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTableDao;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.main.adapter.MusicSelectAdapter;

import com.android.business.subscriber.BaseSubscriber;

public class AddSelectedMusicFragment extends BaseSelectedFragment<Music>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private MusicSelectAdapter adapter;
    private PlayList playList;
    /**
     * Running total of rows inserted by addSelectedMusics; decides between the success and failure
     * toast.
     */
    private int addedCount;

    public static Bundle createArguments(long id1, long id2) {
        Bundle bundle = new Bundle();
        bundle.putLong("playListId", id1);
        bundle.putLong("selectPlayListId", id2);
        return bundle;
    }

    @Override
    protected void loadData() {
        Bundle args = getArguments();
        if (args == null) {
            popBack();
            return;
        }

        final long playListId = args.getLong("playListId", 0);
        // A missing source id falls back to -1, which means "no source list" below.
        final long selectPlayListId = args.getLong("selectPlayListId", -1);
        final boolean noSelectPlayList = selectPlayListId == -1;

        // Cleared before the async load so a reload does not append onto an earlier result.
        selectedItems.clear();

        final PlayListDao playListDao = DataStoreManager.getInstance().getDaoSession()
                .getPlayListDao();
        playListDao.queryBuilder()
                .where(PlayListDao.Properties.PlayListId.eq(selectPlayListId)).rx()
                .unique()
                .map(new Func1<PlayList, PlayList>() {
                    // Used only for its side effect of loading the target list into the playList
                    // field; the source list passes through unchanged. When the source id is -1
                    // the unique query may give null, which flatMap then ignores.
                    @Override public PlayList call(PlayList playList) {
                        // 目标歌单，选中的音乐会被加入其中
                        AddSelectedMusicFragment.this.playList = playListDao.queryBuilder()
                                .where(PlayListDao.Properties.PlayListId.eq(playListId)).unique();
                        return playList;
                    }
                })
                .flatMap(
                        new Func1<PlayList, Observable<List<Music>>>() {
                            @Override public Observable<List<Music>> call(PlayList playList) {
                                // 未指定来源歌单时加载本地音乐
                                if (noSelectPlayList) {
                                    return MusicUtils.loadLocalMusic("LOCAL_PLAY_LIST_ID");
                                }
                                // A download-type source is read from the downloaded music store
                                // instead of its stored song list.
                                if (playList.getLocalPlayListType() == LocalPlayListType.DOWNLOAD) {
                                    return MusicUtils.loadDownloadedMusics();
                                }
                                return Observable.<List<Music>>just(playList.getMusics());
                            }
                        }
                )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseSubscriber<List<Music>>() {
                            @Override public void onNext(List<Music> favoriteMusics) {
                                super.onNext(favoriteMusics);
                                // The chain emits a single list, so this runs at most once per
                                // load.
                                selectedItems.addAll(favoriteMusics);
                            }

                            @Override public void onCompleted() {
                                super.onCompleted();
                                // An empty result leaves the adapter showing whatever it held
                                // before.
                                if (selectedItems.size() > 0) {
                                    adapter.replaceData(selectedItems);
                                }
                            }

                            @Override public void onError(Throwable ex) {
                                super.onError(ex);
                                // Routes failures through onCompleted() so whatever was collected still
                                // reaches the adapter.
                                onCompleted();
                            }
                        }
                );
    }

    @Override public void initViews() {
        adapter = new MusicSelectAdapter();
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false)
        );
        binding.recyclerView.setAdapter(adapter);

        binding.selectAll.setOnClickListener(this);
        // The title starts at 0 selected; selection handlers rewrite it with the live count.
        setTitleText(getString(R.string.play_list_song_selected, 0));
        binding.deleteSelectedParent.setOnClickListener(this);
        // The shared delete bar is relabelled as an add action, and the add-to-playlist button and
        // its divider are hidden.
        binding.deleteSelected.setText(R.string.common_add);
        binding.deleteIcon.setImageResource(R.drawable.ic_add);

        binding.addPlaylistParent.setVisibility(View.GONE);
        binding.viewLine.setVisibility(View.GONE);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all:
                // The checkbox state before the click decides the new state. If it was unchecked,
                // every row becomes selected and the title shows the full count, e.g. 12. If it
                // was checked, all rows clear and the title shows 0.
                final boolean isChecked = binding.selectAllCheckBox.isChecked();

                final List<Music> musics = adapter.getData();
                // With no rows, the checkbox and title are left untouched.
                if (musics.size() > 0) {
                    for (Music music : musics) {
                        music.setSelect(!isChecked);
                    }
                    adapter.notifyDataSetChanged();
                    String msg = getString(R.string.play_list_song_selected, isChecked ? 0 : musics.size());
                    setTitleText(msg);
                    binding.selectAllCheckBox.setChecked(!isChecked);
                }
                break;
            case R.id.delete_selected_parent:
                addSelectedMusics();
                break;
        }
    }

    private void addSelectedMusics() {
        final List<Music> selectMusics = new ArrayList<>();
        final List<Music> musics = adapter.getData();
        if (musics.size() > 0) {
            for (Music music : musics) {
                if (music.isSelected()) {
                    selectMusics.add(music);
                }
            }
        }

        final PlayMusicTableDao playMusicTableDao = DataStoreManager.getInstance().getDaoSession().getPlayMusicTableDao();
        // The chain sets no scheduler, so all the work runs on the calling thread during
        // subscribe: duplicate removal by equals, per-song lookups, batch inserts and the toast.
        // It all finishes before popBack below.
        Observable.from(selectMusics)
                .distinct()
                // 跳过已在歌单中的音乐
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        final List<PlayMusicTable> tableList = playMusicTableDao.queryBuilder()
                                .where(
                                        PlayMusicTableDao.Properties.PlayListId.eq(
                                                playList.getPlayListId()),
                                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .list();

                        // Keeps a song only when no row links it to the target list yet.
                        return tableList == null || tableList.size() <= 0;
                    }
                })
                .flatMap(new Func1<Music, Observable<PlayMusicTable>>() {
                    @Override public Observable<PlayMusicTable> call(Music music) {
                        return Observable.just(new PlayMusicTable(
                                null,
                                playList.getPlayListId(),
                                0L,
                                System.currentTimeMillis(),
                                music.getMusicId()
                        ));
                    }
                })
                .buffer(100)
                .map(new Func1<List<PlayMusicTable>, Void>() {
                    // Batches of up to 100 new rows are inserted in one transaction each. Example:
                    // 3 selected with 1 already present inserts 2 and adds 2 to addedCount.
                    @Override public Void call(List<PlayMusicTable> playMusicTables) {
                        if (playMusicTables != null && playMusicTables.size() > 0) {
                            playMusicTableDao.insertInTx(playMusicTables);
                            addedCount += playMusicTables.size();
                        }
                        return null;
                    }
                })
                .subscribe(new DbChangedSubscriber<Void>("ADD_MUSIC_EVENT") {
                    @Override public void onCompleted() {
                        // With nothing selected, no toast is shown. If every selected song was
                        // already in the list, addedCount stays 0 and the failure text appears.
                        if (selectMusics.size() > 0) {
                            Toast.makeText(
                                    getAppContext(), addedCount > 0
                                            ? getAppContext().getString(R.string.play_list_add_success, playList.getDisPlayName())
                                            : getAppContext().getString(R.string.play_list_add_failed), Toast.LENGTH_SHORT
                            ).show();
                            // Favorite targets also pass all selected songs, including ones
                            // already in the list, to addMusics.
                            if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
                                DataStoreManager.getInstance().addMusics(selectMusics);
                            }
                        }
                        // A target without a cover path gets one refreshed after the insert.
                        if (TextUtils.isEmpty(playList.getCoverPath())) {
                            MusicUtils.refreshCoverPath(playList);
                        }
                        super.onCompleted();
                    }
                });
        popBack();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final Music music = this.adapter.getItem(position);
        if (music == null) {
            return;
        }
        // Flips one row, then recounts across all rows rather than tracking a delta.
        music.setSelect(!music.isSelected());
        this.adapter.notifyItemChanged(position);

        int selectCount = 0;
        for (Music liked : this.adapter.getData()) {
            if (liked.isSelected()) {
                selectCount++;
            }
        }
        this.adapter.notifyDataSetChanged();
        setTitleText(getString(R.string.play_list_song_selected, selectCount));
        // Select-all shows checked only when every row is selected, e.g. 5 of 5; 4 of 5 leaves it
        // unchecked.
        binding.selectAllCheckBox.setChecked(selectCount == this.adapter.getItemCount());
    }
}
