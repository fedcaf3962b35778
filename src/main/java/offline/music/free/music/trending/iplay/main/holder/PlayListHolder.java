/*
 * Binds a PlayList row with its cover, name, track count and a play button whose visibility and
 * selected state depend on the view type and on playback. A full bind fills every view and starts
 * an asynchronous track count load. A payload bind only updates the play button's selected state.
 * The count load runs on the io scheduler and posts its result on the main thread.
 * loadSubscription holds the pending load, so a rebind cancels it before loading the new list.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.databinding.ItemPlayListBinding;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.ImageOptions;
import offline.music.free.music.trending.iplay.util.MusicUtils;

public class PlayListHolder extends BasePlayListHolder<PlayList, ItemPlayListBinding> {
    public PlayListHolder(ItemPlayListBinding binding, int viewType) {
        super(binding, viewType);
        // Every view type other than 0 gets a 16dp left indent. The root's layout params must be
        // RecyclerView.LayoutParams, otherwise the cast throws a ClassCastException.
        if (viewType != 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            layoutParams.leftMargin = DisplayUtil.dpToPx(16.0F);
        }
    }

    @Override
    public void bindWithPayloads(PlayList item, List<Object> payloads) {
        super.bindWithPayloads(item, payloads);

        // An empty payload list means a full rebind. Any payload, whatever it contains, is treated
        // as a playback change and only updates the play button.
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            refreshPlayingState();
        }
    }

    @Override
    public void bind(PlayList item) {
        super.bind(item);
        // View type 1 swaps the play and more buttons for a drag handle, and type 2 hides both
        // buttons. Every other type registers the play and more buttons so their clicks reach the
        // adapter's child click listener.
        if (viewType == 1) {
            binding.playButton.setVisibility(View.GONE);
            binding.dragHandle.setVisibility(View.VISIBLE);
            binding.moreButton.setVisibility(View.GONE);
        } else if (viewType == 2) {
            binding.playButton.setVisibility(View.GONE);
            binding.moreButton.setVisibility(View.GONE);
        } else {
            addOnClickListener(binding.playButton.getId());
            addOnClickListener(binding.moreButton.getId());
        }

        GlideHelper.with(context)
                .load(item.getCoverPath())
                .apply(ImageOptions.smallPlaceholder)
                .into(binding.coverImage);

        binding.nameText.setText(item.getDisPlayName());
        // The count view is shown at once, but its text is filled in later by loadMusicCount.
        binding.countText.setVisibility(View.VISIBLE);

        loadMusicCount(item);
        refreshPlayingState();
    }

    private Subscription loadSubscription;

    private void loadMusicCount(final PlayList playList) {
        // Cancels a load left over from an earlier bind, so a slow result for the previous list
        // cannot overwrite this recycled row.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = Observable.create(new Observable.OnSubscribe<List<PlayMusicTable>>() {
            @Override
            public void call(Subscriber<? super List<PlayMusicTable>> subscriber) {
                // Resetting first makes getPlayMusicTables fetch the tracks again instead of
                // returning a list already held by the entity, so the count reflects changes since
                // the last bind.
                playList.resetPlayMusicTables();
                subscriber.onNext(playList.getPlayMusicTables());
                subscriber.onCompleted();
            }
        }).filter(new Func1<List<PlayMusicTable>, Boolean>() {
            @Override
            public Boolean call(List<PlayMusicTable> playMusicTables) {
                // A null list is dropped, so onNext never runs and the count text keeps whatever
                // it showed before.
                return playMusicTables != null;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<PlayMusicTable>>() {
            @Override
            public void onNext(List<PlayMusicTable> playMusicTables) {
                super.onNext(playMusicTables);
                // For example, a list of 12 tracks formats play_list_count with 12.
                binding.countText.setText(context.getString(R.string.play_list_count, playMusicTables.size()));
                // the play button is only offered for non-empty lists in the normal view type
                binding.playButton.setVisibility(playMusicTables.size() == 0 || MusicUtils.useExternalPlayer() || viewType != 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void refreshPlayingState() {
        // The row counts as playing only when its playing-list id matches the one stored in
        // AppPrefs and the floating player is busy. TextUtils.equals treats two null ids as equal.
        boolean playing = TextUtils.equals(AppPrefs.getPlayingListId(), item.getPlayingListId()) && FloatPlayerManager.getInstance().isBusy();
        binding.playButton.setSelected(playing);
    }
}
