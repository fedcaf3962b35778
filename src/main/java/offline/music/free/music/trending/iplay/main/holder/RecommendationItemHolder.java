/*
 * Binds one recommended online playlist: its name, play button state, cover and the titles of up
 * to three songs. A full bind loads the songs through an OnlinePlayListLoader that is kept and
 * reused across binds. A payload bind only refreshes the play button through bindPlayingCover.
 */
package offline.music.free.music.trending.iplay.main.holder;

import java.util.List;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.databinding.ItemRecommendationBinding;
import offline.music.free.music.trending.iplay.event.RefreshEventSubscriber;
import offline.music.free.music.trending.iplay.playlist.OnlinePlayListLoader;
import offline.music.free.music.trending.iplay.util.ImageOptions;

public class RecommendationItemHolder extends BaseOnlinePlayHolder<PlayListData, ItemRecommendationBinding> {
    private OnlinePlayListLoader musicLoader;

    public RecommendationItemHolder(ItemRecommendationBinding binding) {
        super(binding);
    }

    @Override
    public void bindWithPayloads(PlayListData item, List<Object> payloads) {
        super.bindWithPayloads(item, payloads);
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            // musicLoader exists only after a full bind, so a payload that arrives before one is
            // ignored.
            if (musicLoader != null && this.item != null) {
                bindPlayingCover(this.item.getPlayingListId(), binding.playButton);
            }
        }
    }

    @Override
    public void bind(final PlayListData data) {
        super.bind(data);
        binding.nameText.setText(data.getName());

        if (musicLoader == null) {
            musicLoader = new OnlinePlayListLoader(data);
        } else {
            // A recycled holder points the existing loader at the new playlist instead of creating
            // another one.
            musicLoader.setData(data);
        }
        musicLoader.loadMusics()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.computation())
                .subscribe(new RefreshEventSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        // A null or empty result leaves the cover, song titles and play button as
                        // they were.
                        if (musics != null && musics.size() > 0) {
                            bindPlayingCover(data.getPlayingListId(), binding.playButton);
                            // only the first three songs are previewed
                            for (int i = 0; i < musics.size(); i++) {
                                if (i == 0) {
                                    Music first = musics.get(i);
                                    // The first song's cover is also stored on the holder's
                                    // current item as its display cover, so later readers of
                                    // getDisPlayCover see it.
                                    item.setDisPlayCover(first.getCoverPath());
                                    GlideHelper.with(binding.getRoot())
                                            .load(first.getCoverPath())
                                            .apply(ImageOptions.lightPlaceholder)
                                            .into(binding.coverImage);
                                    binding.firstSongText.setText(first.getShowTitle());
                                } else if (i == 1) {
                                    Music second = musics.get(i);
                                    binding.secondSongText.setText(second.getShowTitle());
                                } else if (i == 2) {
                                    Music third = musics.get(i);
                                    binding.thirdSongText.setText(third.getShowTitle());
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                });
    }
}
