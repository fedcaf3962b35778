/*
 * Shows the "local music" entry in a playlist list: a fixed name, the track count, a cover taken
 * from the loaded tracks, the first track's title, and a play button. The button's selected state
 * shows whether the local list is the one now playing. The view type decides which buttons can
 * appear. A full bind starts an asynchronous load of local music on an IO thread and fills the row
 * on the main thread when the result arrives. A rebind with a payload only refreshes the play
 * button's selected state and does not reload.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.text.TextUtils;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import rx.Subscription;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.databinding.ItemLocalPlayListBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.CollectionUtil;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.ImageOptions;
import offline.music.free.music.trending.iplay.util.MusicUtils;

public class LocalPlayListHolder extends BasePlayListHolder<MultiItemEntity, ItemLocalPlayListBinding> {

    /**
     * Handle of the local-music load in flight. Keeping it lets a rebind unsubscribe the earlier
     * load before starting a new one, so an older result cannot arrive later and overwrite a row
     * that has been recycled.
     */
    private Subscription loadDisposable;

    public LocalPlayListHolder(ItemLocalPlayListBinding binding, int type) {
        super(binding, type);
    }

    @Override
    public void bind(MultiItemEntity item, List<Object> payloads) {
        super.bind(item, payloads);
        // A payload refreshes only the play button's selected state. An empty payload list runs
        // the full bind, which starts a new local-music load.
        if (!payloads.isEmpty()) {
            updateSelectedState();
        } else {
            bind(item);
        }
    }

    @Override
    public void bind(MultiItemEntity item) {
        super.bind(item);

        // Type 1 hides only the play button and type 2 hides both buttons. Any other type
        // registers the play button for child clicks. The play button can become visible again
        // only in the load result, and only for type 0.
        if (viewType == 1) {
            binding.playButton.setVisibility(View.GONE);
        } else if (viewType == 2) {
            binding.playButton.setVisibility(View.GONE);
            binding.moreButton.setVisibility(View.GONE);
        } else {
            addOnClickListener(binding.playButton.getId());
        }

        binding.nameText.setText(R.string.play_list_local_music);
        loadLocalMusic();
        updateSelectedState();
    }

    private void updateSelectedState() {
        // The button is selected only when the stored playing list id equals the local list id and
        // the float player reports busy. If either check fails, it is cleared.
        boolean inList = TextUtils.equals(AppPrefs.getPlayingListId(), "LOCAL_PLAY_LIST_ID")
                && FloatPlayerManager.getInstance().isBusy();

        binding.playButton.setSelected(inList);
    }

    private void loadLocalMusic() {
        // Cancel a previous load that is still running
        if (loadDisposable != null && !loadDisposable.isUnsubscribed()) {
            loadDisposable.unsubscribe();
        }

        loadDisposable = MusicUtils.loadLocalMusic("LOCAL_PLAY_LIST_ID")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new BaseSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);

                        // A null result is shown as a count of 0 rather than failing.
                        binding.countText.setText(context.getString(R.string.play_list_count, musics == null ? 0 : musics.size()));
                        String firstCoverPath = MusicUtils.getFirstCoverPath(musics);
                        GlideHelper.with(context)
                                .load(TextUtils.isEmpty(firstCoverPath)
                                        ? ImageOptions.smallPlaceholder
                                        : firstCoverPath)
                                .apply(ImageOptions.smallPlaceholder.transform(new MultiTransformation(
                                        new CenterCrop(),
                                        new RoundedCorners(DisplayUtil.dpToPx(4.0f))
                                )))
                                .into(binding.coverImage);

                        // The button is visible only for view type 0, when
                        // MusicUtils.useExternalPlayer() is false, and when at least one track was
                        // loaded. Every other case hides it.
                        binding.playButton.setVisibility(viewType == 0
                                && !MusicUtils.useExternalPlayer()
                                && !CollectionUtil.isNullOrEmpty(musics)
                                ? View.VISIBLE : View.GONE);
                        // A null or empty result hides the song line, so a recycled row never
                        // keeps the previous title.
                        if (!CollectionUtil.isNullOrEmpty(musics)) {
                            Music music = musics.get(0);
                            binding.songText.setText(music.getShowTitle());
                            binding.songText.setVisibility(View.VISIBLE);
                        } else {
                            binding.songText.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
