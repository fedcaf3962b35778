/*
 * Binds a built-in local playlist row with its name, track count, cover, first song title and play
 * button. The download playlist takes its count from MusicDownloadEngine and its songs from the
 * DOWNLOAD PlayList stored in the DAO. Every other playlist reads its own tracks. Both loads run
 * on the io scheduler, post on the main thread and end in updateHeader. Each load has its own
 * Subscription, which is cancelled before a new load starts so a late result cannot overwrite a
 * recycled row.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.text.TextUtils;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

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
    private Subscription downloadSubscription;
    private Subscription playListSubscription;

    public SystemPlayListHolder(ItemLocalPlayListBinding binding, int viewType) {
        super(binding, viewType);
    }

    @Override
    public void bindWithPayloads(PlayList item, List<Object> payloads) {
        super.bindWithPayloads(item, payloads);
        // An empty payload list means a full rebind. Any payload only updates the play button's
        // selected state.
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            refreshPlayingState();
        }
    }

    @Override
    public void bind(PlayList item) {
        super.bind(item);
        // Type 1 hides the play button but keeps the more button, and type 2 hides both. Other
        // types register the play button for child clicks. updateHeader later decides whether play
        // is visible, showing it only for type 0.
        if (viewType == 1) {
            binding.playButton.setVisibility(View.GONE);
        } else if (viewType == 2) {
            binding.playButton.setVisibility(View.GONE);
            binding.moreButton.setVisibility(View.GONE);
        } else {
            addOnClickListener(binding.playButton.getId());
        }
        binding.nameText.setText(item.getDisPlayName());
        // For downloads, the count comes from the engine's primary key count and is set before the
        // list loads. loadDownloadedMusic never rewrites countText, so this number stays even if
        // the song list found has a different size.
        if (item.getLocalPlayListType() == LocalPlayListType.DOWNLOAD) {
            String prefix = context.getString(R.string.play_list_count, MusicDownloadEngine.getInstance().getPrimaryKeyCount());
            binding.countText.setText(prefix);
            loadDownloadedMusic();
        } else {
            loadPlayListMusic(item);
        }
        refreshPlayingState();
    }

    private void loadDownloadedMusic() {
        TimerUtils.unsubscribeQuietly(downloadSubscription);
        downloadSubscription = Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                // The DOWNLOAD playlist is looked up by its enum ordinal, so the stored column
                // must hold ordinals. unique() asks for a single matching row.
                PlayList playList = DataStoreManager.getInstance().getDaoSession().getPlayListDao().queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).unique();
                List<PlayMusicTable> playMusicTables = playList.getPlayMusicTables();
                List<Music> musicList = new ArrayList<>();
                // Table order is kept, so the first entry here is the song whose title and cover
                // updateHeader shows.
                for (PlayMusicTable playMusicTable : playMusicTables) {
                    musicList.add(playMusicTable.getMusic());
                }
                subscriber.onNext(musicList);
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musicList) {
                        super.onNext(musicList);
                        // Passing true makes updateHeader show the like-default image instead of
                        // any song cover.
                        updateHeader(musicList, true);
                    }
                });
    }

    private void loadPlayListMusic(final PlayList playList) {
        TimerUtils.unsubscribeQuietly(playListSubscription);
        playListSubscription = Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                List<PlayMusicTable> playMusicTables = playList.getPlayMusicTables();
                List<Music> musicList = new ArrayList<>();
                for (PlayMusicTable playMusicTable : playMusicTables) {
                    musicList.add(playMusicTable.getMusic());
                }
                subscriber.onNext(musicList);
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        // The count is the number of mapped songs. For example, a playlist with 7
                        // tables shows 7.
                        binding.countText.setText(context.getString(R.string.play_list_count, musics.size()));
                        updateHeader(musics, false);
                    }
                });
    }

    private void updateHeader(List<Music> musics, boolean isLikeAllPlayList) {
        // An empty or null first cover path falls back to the small placeholder drawable resource.
        String coverPath = MusicUtils.getFirstCoverPath(musics);
        Object model;
        if (TextUtils.isEmpty(coverPath)) {
            model = R.mipmap.ic_music_default_place_holder_small;
        } else {
            model = coverPath;
        }

        // This replaces whichever model was chosen above. Only the download load passes true.
        if (isLikeAllPlayList) {
            model = R.mipmap.library_like_default;
        }
        // Play is shown only for view type 0, when no external player is used and there is at
        // least one song. For example, type 0 with an empty list gives GONE.
        binding.playButton.setVisibility(viewType == 0 && !MusicUtils.useExternalPlayer() && !CollectionUtil.isNullOrEmpty(musics) ? View.VISIBLE : View.GONE);
        GlideHelper.with(context)
                .load(model)
                .apply(ImageOptions.smallPlaceholder.transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(DisplayUtil.dpToPx(4.0F)))))
                .into(binding.coverImage);

        // Shows the first song's title, and hides the line when the list is null or empty.
        if (!CollectionUtil.isNullOrEmpty(musics)) {
            Music music = musics.get(0);
            binding.songText.setText(music.getShowTitle());
            binding.songText.setVisibility(View.VISIBLE);
        } else {
            binding.songText.setVisibility(View.GONE);
        }
    }

    private void refreshPlayingState() {
        // This has the same rule as the list row: the playlist's id must match the id stored in
        // AppPrefs and the floating player must be busy. Two null ids count as equal.
        boolean playing = TextUtils.equals(AppPrefs.getPlayingListId(), item.getPlayingListId()) && FloatPlayerManager.getInstance().isBusy();
        binding.playButton.setSelected(playing);
    }
}
