/*
 * Binds SoundCloud playlist search results. The cover loads with a cross-fade, and the title and
 * favourite state are set at once. The track-count line is filled later by an RxJava stream that
 * calls getMusicCount on an io thread and delivers the result on the main thread. Only taps on the
 * favourite button are routed to the adapter's child-click listener.
 */
package offline.music.free.music.trending.iplay.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import com.android.business.subscriber.BaseSubscriber;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.util.ImageOptions;

public class SoundCloudSearchPlayListAdapter extends BaseQuickAdapter<IPlayList, BaseViewHolder> {
    public SoundCloudSearchPlayListAdapter(@LayoutRes int layoutResId, @Nullable List<IPlayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlayList item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder, IPlayList playList){
        ImageView ivCover = (ImageView) holder.getView(R.id.search_playlist_result_cover);
        ImageView imageView = (ImageView) holder.getView(R.id.search_playlist_result_item_favorite);
        GlideHelper.with(ivCover)
                .load(playList.getDisPlayCover())
                .apply(ImageOptions.smallPlaceholder)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(ivCover);
        // The track count is loaded asynchronously.
        Observable.create((Subscriber<? super Integer> subscriber) -> {
            // getMusicCount runs here on an io scheduler thread, not the UI thread. The stream
            // emits exactly one value and then completes.
            subscriber.onNext(playList.getMusicCount());
            subscriber.onCompleted();
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer trackCount) {
                        super.onNext(trackCount);
                        // A null count is shown as 0, and otherwise the number fills the
                        // play_list_count format string; for example, 12 tracks puts 12 into it.
                        // The holder used is the one captured when this bind started the request.
                        holder.setText(R.id.search_playlist_result_item_content,mContext.getString(R.string.play_list_count,trackCount == null ? 0 : trackCount));
                    }
                });
        // The cast requires every item in this adapter to also implement IOnlinePlayList, or
        // binding throws ClassCastException. The selected state marks playlists that
        // DataStoreManager already holds.
        imageView.setSelected(DataStoreManager.getInstance().containsOnlinePlayList((IOnlinePlayList) playList));
        holder.setText(R.id.search_playlist_result_item_title,playList.getDisPlayName());
        holder.addOnClickListener(R.id.search_playlist_result_item_favorite);
    }
}
