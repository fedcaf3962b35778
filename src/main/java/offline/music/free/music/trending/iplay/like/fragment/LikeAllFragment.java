/*
 * Lets the user pick songs from a passed-in list and hands the picked ones to MusicDownloadEngine.
 * loadData keeps only songs that are not local MP3s and not yet downloaded, clears their selection
 * and fills the list. Taps and the select-all box then flip each song's select flag and keep the
 * title count and download button in step. The download button runs downloadSelected, which may
 * ask about Wi-Fi, then setupToolbar, which may ask for a quality, then downloadMusic, which
 * records each selected song in the download playlist and queues it.
 */
package offline.music.free.music.trending.iplay.like.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;
import com.android.business.video.VideoResolution;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.ads.AdManager;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.DaoSession;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTableDao;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.NetworkUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.util.ToastUtils;
import offline.music.free.music.trending.iplay.like.adapter.LikeAllAdapter;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.like.engine.StreamQualityDialog;
import offline.music.free.music.trending.iplay.main.fragment.BaseSelectedFragment;

public class LikeAllFragment extends BaseSelectedFragment<Music> implements
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private LikeAllAdapter adapter;
    /**
     * Download playlist, looked up on the first song downloadMusic checks and refreshed for each
     * later one.
     */
    private PlayList playList;
    /**
     * Both DAOs come from the shared DaoSession in loadData and are used by downloadMusic's
     * pipeline to find the download playlist and insert its song rows.
     */
    private PlayListDao playListDao;
    private PlayMusicTableDao playMusicTableDao;

    /**
     * Stores the list under "DATA", the key loadData reads back; a null list there makes the
     * fragment pop itself.
     */
    public static LikeAllFragment newInstance(ArrayList<Music> arrayList) {
        LikeAllFragment like = new LikeAllFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("DATA", arrayList);
        like.setArguments(args);
        return like;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.delete_selected_parent) {
            downloadSelected();
        } else if (id == R.id.select_all){
            // select is the box's state before this tap, so every song, the box and the button are
            // set to its opposite; with true the title drops to 0, with false it shows the full
            // count. An empty list leaves everything untouched.
            boolean select = binding.selectAllCheckBox.isChecked();
            List<Music> datas = this.adapter.getData();
            if (datas.size() > 0) {
                for (Music item : datas) {
                    item.setSelect(!select);
                }
                this.adapter.notifyDataSetChanged();
                this.setTitle2(getString(R.string.play_list_song_selected, select ? 0 : datas.size()));
                binding.selectAllCheckBox.setChecked(!select);
                binding.deleteSelectedParent.setEnabled(!select);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Recounts every selected song after each toggle rather than keeping a running total, so
        // the title, the select-all box (checked only when all items are selected) and the
        // download button follow the adapter data; e.g. selecting the last unselected of 5 songs
        // gives count 5 and checks the box.
        int count = 0;
        Music music = this.adapter.getItem(i);
        if (music != null) {
            music.setSelect(!music.isSelected());
            this.adapter.notifyItemChanged(i);
            for(Music m: this.adapter.getData()) {
                if (m.isSelected()) {
                    count++;
                }
            }
            this.adapter.notifyDataSetChanged();
            this.setTitle2(getString(R.string.play_list_song_selected, count));
            binding.selectAllCheckBox.setChecked(count == this.adapter.getItemCount());
            binding.deleteSelectedParent.setEnabled(count > 0);
        }
    }

    @Override
    protected View getContentView() {
        return binding.toolbar;
    }

    @Override
    protected void loadData() {
        // The DAOs are set before any early return, since downloadMusic needs them later.
        DaoSession qualityDialog = DataStoreManager.getInstance().getDaoSession();
        this.playListDao = qualityDialog.getPlayListDao();
        this.playMusicTableDao = qualityDialog.getPlayMusicTableDao();
        Bundle arguments = getArguments();
        // Without arguments the list simply stays empty; without the "DATA" list the fragment
        // closes instead.
        if (arguments == null) {
            return;
        }
        ArrayList<Music> arrayList = arguments.getParcelableArrayList("DATA");
        if (arrayList == null) {
            this.popBack();
            return;
        }
        // distinct drops repeated songs by equals; the filter resets every song's select flag,
        // even for songs it rejects, and keeps only non-local-MP3 songs not yet downloaded.
        // Filtering runs on the io scheduler and results arrive on the main thread in batches of
        // up to 100.
        Observable.from(arrayList).distinct().filter(new Func1() {
            @Override
            public Object call(Object item) {
                return isDownloadCandidate((Music) item);
            }

            public Boolean isDownloadCandidate(Music music) {
                music.setSelect(false);
                return music.getMusicType() != MusicType.LOCAL_MP3 && !music.isDownloaded();
            }
        }).buffer(100).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new BaseSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> list) {
                super.onNext(list);
                if (list != null && list.size() > 0) {
                    // Batches accumulate in selectedItems; the adapter gets the whole list only
                    // once, on completion.
                    LikeAllFragment.this.selectedItems.addAll(list);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LikeAllFragment.this.adapter.replaceData(LikeAllFragment.this.selectedItems);
            }
        });
    }

    @Override
    protected void initViews() {
        this.adapter = new LikeAllAdapter();
        this.adapter.setOnItemClickListener(this);
        // Vertical list (orientation 1), not reversed.
        RecyclerView.LayoutManager layout = new LinearLayoutManager(getAppContext(), 1, false);
        binding.recyclerView.setLayoutManager(layout);
        binding.recyclerView.setAdapter(this.adapter);
        binding.selectAll.setOnClickListener(this);
        this.setTitle2(getString(R.string.play_list_song_selected, 0));
        binding.deleteSelectedParent.setOnClickListener(this);
        binding.deleteSelectedParent.setEnabled(false);
        // Reuses the shared bottom bar of the selection layout: the delete action becomes Download
        // with the like icon, and the add-to-playlist action and its divider are hidden.
        binding.deleteSelected.setText(R.string.common_download);
        binding.deleteIcon.setImageResource(R.drawable.ic_file_like);
        binding.addPlaylistParent.setVisibility(View.GONE);
        binding.viewLine.setVisibility(View.GONE);

    }

    /**
     * Unless quality is chosen automatically, asks for a stream quality with index 1 preselected
     * and downloads with the picked value; when quality is automatic or the activity is gone,
     * downloads at once with null, which leaves each song's quality unchanged.
     */
    private void setupToolbar() {
        if (!AppPrefs.isAutoLikeQuality()) {
            if (DialogUtils.isActivityAlive(getActivity())) {
                //noinspection ConstantConditions
                StreamQualityDialog qualityDialog = new StreamQualityDialog();
                qualityDialog.setSelectedIndex(1);
                qualityDialog.show(getFragmentManager());
                qualityDialog.setListener(new StreamQualityDialog.OnQualitySelectedListener() {
                    @Override
                    public void onQualitySelected(VideoResolution type) {
                        downloadMusic(type);
                    }
                });
                return;
            }
        }

        downloadMusic(null);
    }

    private void downloadSelected() {
        int state = NetworkUtils.getNetworkType(getAppContext());
        // With Wi-Fi-only downloads on and a network type of 4, the user is asked first; accepting
        // stores false under "WIFI_DOWNLOAD_ONLY" and calls this method again.
        if (AppPrefs.isWifiDownloadOnly() && state == 4) {
            DialogUtils.showWifiTipsDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PrefsUtils.putBoolean2("WIFI_DOWNLOAD_ONLY", false);
                    downloadSelected();
                }
            });
            return;
        }
        setupToolbar();
    }

    private void downloadMusic(final VideoResolution type) {
        List<Music> musics = this.adapter.getData();
        // The interstitial is requested before the pipeline starts, whether or not any song passes
        // the filters.
        AdManager.getInstance().showInterstitial("reward_mutiple_rate", R.array.down_intervatial_ad_ids, 1.0f);
        // Order matters: only selected songs go on; each is saved before the playlist check so it
        // has a music id for the row inserted next, and songs already in the download playlist are
        // dropped so no second row is made for them.
        Observable.from(musics).distinct().filter(new Func1() {
            @Override
            public Object call(Object item) {
                return isMarked((Music) item);
            }

            public Boolean isMarked(Music music) {
                return music.isSelected();
            }
        }).filter(new Func1() {
            @Override
            public Object call(Object item) {
                return isNewToDownloadList((Music) item);
            }

            public Boolean isNewToDownloadList(Music music) {
                MusicUtils.saveMusic(music);
                // The first call queries the unique playlist whose type is DOWNLOAD; later calls
                // reset its cached musics so rows inserted for earlier songs in this run are seen
                // by contains.
                if (LikeAllFragment.this.playList == null) {
                    LikeAllFragment.this.playList = LikeAllFragment.this.playListDao.queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).unique();
                } else {
                    LikeAllFragment.this.playList.resetMusics();
                }
                List<Music> list1 = LikeAllFragment.this.playList.getMusics();
                return list1 != null && !list1.contains(music);
            }
        }).map(new Func1() {
            @Override
            public Object call(Object item) {
                return insertIntoDownloadList((Music) item);
            }

            public Music insertIntoDownloadList(Music music) {
                // Links the song to the download playlist with the current time. The quality is
                // set only when a value was picked and the song supports quality. Example: 3
                // selected songs, one already in the playlist, give 2 rows, 2 queued downloads and
                // one toast.
                PlayMusicTable playMusicTable = new PlayMusicTable(null, LikeAllFragment.this.playList.getPlayListId().longValue(), 0L, System.currentTimeMillis(), music.getMusicId().longValue());
                LikeAllFragment.this.playMusicTableDao.insert(playMusicTable);
                if (type != null && music.isSupportQuality()) {
                    music.setQuality(type.videoResolution);
                }
                return music;
            }
        }).buffer(100).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DbChangedSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> list) {
                super.onNext(list);
                for (Music music : list) {
                    // addDownload queues directly, without the engine's own quality and network
                    // prompts, since this fragment has already handled both.
                    MusicDownloadEngine.getInstance().addDownload(music);
                }

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                ToastUtils.showToast(R.string.download_add_to_download);
            }
        });
        // Closes right after subscribing; the io work and queueing continue after the fragment has
        // left.
        this.popBack();
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }
}
