package offline.music.free.music.trending.iplay.main.holder;

import android.text.TextUtils;
import android.view.View;

import com.android.business.rx.BaseSubscriber;
import com.bumptech.glide.c.d.a.g_2;
import com.bumptech.glide.c.d.a.t;
import com.bumptech.glide.c.i;

import h.f_2;
import h.l;
import h.m;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.databinding.ItemLocalPlayListBinding;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.CollectionUtil;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.ImageOptions;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.TimerUtils;

public class SystemPlayListHolder extends BasePlayListHolder<PlayList, ItemLocalPlayListBinding> {
    private m downloadSubscription;
    private m playListSubscription;

    public SystemPlayListHolder(ItemLocalPlayListBinding binding, int viewType) {
        super(binding, viewType);
    }

    @Override
    public void bindWithPayloads(PlayList item, List<Object> payloads) {
        super.bindWithPayloads(item, payloads);
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            refreshPlayingState();
        }
    }

    @Override
    public void bind(PlayList item) {
        super.bind(item);
        if (viewType == 1) {
            binding.playButton.setVisibility(View.GONE);
        } else if (viewType == 2) {
            binding.playButton.setVisibility(View.GONE);
            binding.moreButton.setVisibility(View.GONE);
        } else {
            addOnClickListener(binding.playButton.getId());
        }
        binding.nameText.setText(item.getDisPlayName());
        if (item.getLocalPlayListType() == LocalPlayListType.DOWNLOAD) {
            String prefix = context.getString(R.string.play_list_count, MusicDownloadEngine.hasActiveTasks().getPrimaryKeyCount());
            binding.countText.setText(prefix);
            loadDownloadedMusic();
        } else {
            loadPlayListMusic(item);
        }
        refreshPlayingState();
    }

    private void loadDownloadedMusic() {
        TimerUtils.unsubscribeQuietly(downloadSubscription);
        downloadSubscription = f_2.a(new f_2.a_2<List<Music>>() {
            @Override
            public void call(l<? super List<Music>> subscriber) {
                PlayList playList = DataStoreManager.getInstance().getDaoSession().getPlayListDao().queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).unique();
                List<PlayMusicTable> playMusicTables = playList.getPlayMusicTables();
                List<Music> musicList = new ArrayList<>();
                for (PlayMusicTable playMusicTable : playMusicTables) {
                    musicList.add(playMusicTable.getMusic());
                }
                subscriber.a(musicList);
                subscriber.I_();
            }
        }).b(h.h.a_2.c())
                .a(h.a.b.a_2.a())
                .a(new BaseSubscriber<List<Music>>() {
                    @Override
                    public void a(List<Music> musicList) {
                        super.a(musicList);
                        updateHeader(musicList, true);
                    }
                });
    }

    private void loadPlayListMusic(final PlayList playList) {
        TimerUtils.unsubscribeQuietly(playListSubscription);
        playListSubscription = f_2.a(new f_2.a_2<List<Music>>() {
            @Override
            public void call(l<? super List<Music>> subscriber) {
                List<PlayMusicTable> playMusicTables = playList.getPlayMusicTables();
                List<Music> musicList = new ArrayList<>();
                for (PlayMusicTable playMusicTable : playMusicTables) {
                    musicList.add(playMusicTable.getMusic());
                }
                subscriber.a(musicList);
                subscriber.I_();
            }
        }).b(h.h.a_2.c())
                .a(h.a.b.a_2.a())
                .a(new BaseSubscriber<List<Music>>() {
                    @Override
                    public void a(List<Music> musics) {
                        super.a(musics);
                        binding.countText.setText(context.getString(R.string.play_list_count, musics.size()));
                        updateHeader(musics, false);
                    }
                });
    }

    private void updateHeader(List<Music> musics, boolean isLikeAllPlayList) {
        String coverPath = MusicUtils.getFirstCoverPath(musics);
        Object model;
        if (TextUtils.isEmpty(coverPath)) {
            model = R.mipmap.ic_music_default_place_holder_small;
        } else {
            model = coverPath;
        }

        if (isLikeAllPlayList) {
            model = R.mipmap.library_like_default;
        }
        binding.playButton.setVisibility(viewType == 0 && !MusicUtils.useExternalPlayer() && !CollectionUtil.isNullOrEmpty(musics) ? View.VISIBLE : View.GONE);
        GlideHelper.with(context)
                .load(model)
                .apply(ImageOptions.smallPlaceholder.a(new i(new g_2(), new t(DisplayUtil.dpToPx(4.0F)))))
                .into(binding.coverImage);

        if (!CollectionUtil.isNullOrEmpty(musics)) {
            Music music = musics.get(0);
            binding.songText.setText(music.getShowTitle());
            binding.songText.setVisibility(View.VISIBLE);
        } else {
            binding.songText.setVisibility(View.GONE);
        }
    }

    private void refreshPlayingState() {
        boolean playing = TextUtils.equals(AppPrefs.getPlayingListId(), item.getPlayingListId()) && FloatPlayerManager.getInstance().isBusy();
        binding.playButton.setSelected(playing);
    }
}
