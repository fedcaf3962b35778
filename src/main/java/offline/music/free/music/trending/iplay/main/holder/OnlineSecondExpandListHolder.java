/*
 * Binds one playlist in a sub-category's expanded chooser: title, song count, cover and playing
 * indicator. A full bind shows the item's stored count, then loads its songs and, when any arrive,
 * replaces the count with the real number, takes the first song's cover as the display cover and
 * marks the playing state. Payload binds only redraw the playing indicator.
 */
package offline.music.free.music.trending.iplay.main.holder;

import rx.Subscription;
import rx.schedulers.Schedulers;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineSecondExpandListBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.playlist.OnlinePlayListLoader;
import offline.music.free.music.trending.iplay.event.RefreshEventSubscriber;
import offline.music.free.music.trending.iplay.util.CoverLoadListener;

public class OnlineSecondExpandListHolder extends BaseOnlinePlayHolder<PlayListData, ItemOnlineSecondExpandListBinding> {

    /**
     * Loader reused across binds and retargeted with setPlayList; its presence shows a full bind
     * has happened.
     */
    private OnlinePlayListLoader playListLoader;

    /**
     * Previous load, cancelled on rebind so a recycled holder is not painted with the old
     * playlist's songs.
     */
    private Subscription loadSubscription;

    public OnlineSecondExpandListHolder(ItemOnlineSecondExpandListBinding binding) {
        super(binding);
    }

    @Override
    public void bindWithPayloads(PlayListData item, List<Object> payloads) {
        super.bindWithPayloads(item, payloads);

        if(payloads.isEmpty()){
            bindData(item);
        } else {
            // Before any full bind there is no loader, so payload updates are ignored.
            if ((playListLoader != null) && (data != null)) {
                bindPlayingCover(data.getPlayingListId(), binding.ivPlay);
            }
        }
    }

    @Override
    public void bindData(PlayListData item) {
        super.bindData(item);

        binding.tvTitle.setText(item.getTitle());

        binding.tvCount.setText(context.getString(
                R.string.play_list_count,
                item.getMusicCount()));

        if (playListLoader == null) {
            playListLoader = new OnlinePlayListLoader(item);
        } else {
            playListLoader.setPlayList(item);
        }

        // fetch songs and show the first one's cover
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        // Songs load on a computation thread and arrive on the main thread; an empty or null
        // result leaves the stored count and the current cover as they are.
        loadSubscription = playListLoader.load()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new RefreshEventSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> data) {
                        super.onNext(data);

                        if ((data != null) &&
                                (data.size() > 0)) {
                            // 更新正在播放的动画显示
                            OnlineSecondExpandListHolder.this.bindPlayingCover(item.getPlayingListId(),
                                    OnlineSecondExpandListHolder.this.binding.ivPlay);

                            Music firstCoverPath = data.get(0);
                            // The callback parameter named data hides the field, hence the
                            // qualified access; this stores the first song's cover path as the
                            // bound playlist's display cover.
                            OnlineSecondExpandListHolder.this.data.setDisPlayCover(firstCoverPath.getCoverPath());

                            GlideHelper.with(OnlineSecondExpandListHolder.this.binding.getRoot())
                                    .load(firstCoverPath.getCoverPath())
                                    .listener(CoverLoadListener.expandListCover)
                                    .into(OnlineSecondExpandListHolder.this.binding.ivCover);

                            OnlineSecondExpandListHolder.this.binding.tvCount.setText(
                                    OnlineSecondExpandListHolder.this.context.getString(
                                    R.string.play_list_count,
                                    data.size()));
                        }
                    }
                });
    }
}
