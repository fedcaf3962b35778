/*
 * Shows the home feed's daily-songs card: the first playlist of the section's first sub-category,
 * loaded online into an inner song list. The first full bind that finds that playlist builds the
 * inner adapter and starts loadMusic; later binds keep that playlist and only redraw rows and the
 * play-all selection. loadMusic drives the loading, list, empty and retry views through
 * showMusicList and showEmptyState. Clicks inside the list are forwarded to the outer adapter's
 * listeners and logged through trackClick.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;
import com.android.business.analytics.AnalyticsHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.functions.Func1;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.ItemDailySongsBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.playlist.OnlinePlayListLoader;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.main.adapter.OnlineDailyItemAdapter;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;

public class OnlineDailyItemViewHolder extends BaseQuickHolder<OnlineFirstType, ItemDailySongsBinding>
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Owning adapter, captured in setAdapter, whose listeners receive forwarded clicks.
     */
    private BaseQuickAdapter adapter;
    /**
     * First playlist of the first sub-category; while it is null, bindData repeats its one-time
     * setup.
     */
    private PlayListData playList;
    private OnlineDailyItemAdapter dailyAdapter;
    /**
     * Current load, unsubscribed before each new load so an older result cannot overwrite a newer
     * one.
     */
    private Subscription subscription;
    /**
     * Songs shown in the card, cleared and refilled by each load.
     */
    private List<Music> musicList = new ArrayList<>();
    private OnlineSecondType secondType;
    private OnlinePlayListLoader playListLoader;

    public OnlineDailyItemViewHolder(ItemDailySongsBinding binding) {
        super(binding);

        initClickListeners();
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return super.setAdapter(adapter);
    }

    private void initClickListeners() {
        binding.ivRefresh.setOnClickListener(this);
        binding.tvSeeMore.setOnClickListener(this);
        binding.dailyTitle.setOnClickListener(this);

        // Play-all is hidden when an external player is used; this is decided once, at
        // construction.
        binding.ivPlayAll.setVisibility(MusicUtils.useExternalPlayer() ? View.GONE : View.VISIBLE);
    }

    /**
     * Never rebinds fully; it re-notifies existing rows with payload 1 and refreshes the play-all
     * selection.
     */
    @Override
    public void bindWithPayloads(OnlineFirstType item, List<Object> payloads) {
        super.bindWithPayloads(item, payloads);

        if (dailyAdapter != null && dailyAdapter.getItemCount() > 0) {
            dailyAdapter.notifyItemRangeChanged(0, dailyAdapter.getItemCount(), 1);
        }

        // update playing state
        updateSelectedState();
    }

    @Override
    public void bindData(OnlineFirstType item) {
        super.bindData(item);

        // Setup runs only while no playlist has been found; if extraction throws, the stack trace
        // is printed, playList stays null and the next bind tries again with a fresh adapter.
        if (playList == null) {

            try {
                // A missing level, such as null or empty sub-categories or playlists, throws and
                // lands in the catch.
                playList = item.getSecondTypes().get(0).getPlayLists().get(0);
                secondType = item.getSecondTypes().get(0);
                playList.setDisPlayCover(secondType.getCover());

            } catch (Exception e) {
                e.printStackTrace();
            }

            dailyAdapter = new OnlineDailyItemAdapter(null);
            dailyAdapter.setOnItemClickListener(this);
            dailyAdapter.setOnItemChildClickListener(this);

            dailyAdapter.replaceData(musicList);

            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            gridLayoutManager.setAutoMeasureEnabled(true);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            binding.recyclerView.setAdapter(dailyAdapter);

            if (secondType != null) {
                binding.tvTitle.setText(secondType.getName());
            }

            // Without a playlist there is nothing to load, so the retry icon is shown instead of
            // the spinner.
            if (playList != null) {
                loadMusic();
            } else {
                binding.ivRefresh.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.GONE);
            }
        }

        if (dailyAdapter != null) {
            dailyAdapter.notifyDataSetChanged();
        }

        // Play-all is forwarded as a child click at position 0 of the inner adapter, with the
        // play-all view as the clicked view; the listener is replaced on each bind.
        binding.ivPlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClick(dailyAdapter, binding.ivPlayAll, 0);
            }
        });

        // 播放 状态
        updateSelectedState();
    }

    /**
     * Success state: refreshes rows from musicList, shows see-more, hides the empty, retry and
     * loading views, and detaches the retry listener.
     */
    private void showMusicList() {
        if (dailyAdapter != null) {
            dailyAdapter.replaceData(musicList);
            dailyAdapter.notifyDataSetChanged();
        }

        binding.tvSeeMore.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        binding.ivRefresh.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
        binding.ivRefresh.setOnClickListener(null);
    }

    /**
     * If the spinner is showing, it stays another 1000 ms before the retry icon replaces it, so
     * the animation is still seen after a quick failure; otherwise the swap is immediate.
     */
    private void showEmptyState() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.tvSeeMore.setVisibility(View.GONE);

        // 提示刷新动画结束
        if (binding.loadingView.getVisibility() == View.VISIBLE) {
            binding.ivRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.ivRefresh.setVisibility(View.VISIBLE);
                    binding.loadingView.setVisibility(View.GONE);
                }
            }, 1000);
        } else {
            // 可重试
            binding.ivRefresh.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the spinner, points the reused loader at the current playlist and hands it to the
     * inner adapter before subscribing.
     */
    private void loadMusic() {
        if (playList == null)
            return;
        // 开启动画
        binding.ivRefresh.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);

        if (playListLoader == null) {
            playListLoader = new OnlinePlayListLoader(playList);
        } else {
            playListLoader.setPlayList(playList);
        }

        dailyAdapter.setPlayListLoader(playListLoader);

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // The map step clears musicList and copies the results into it; a null result returns the
        // now-empty field list, so onNext sees an empty list and shows the empty state. No
        // scheduler is set here, so threads are those of the loader's observable.
        subscription = playListLoader
                .load()
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musicList) {
                        OnlineDailyItemViewHolder.this.musicList.clear();

                        if ((musicList == null))
                            return OnlineDailyItemViewHolder.this.musicList;

                        OnlineDailyItemViewHolder.this.musicList.addAll(musicList);
                        return musicList;
                    }
                })
                .subscribe(new BaseSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musicList) {
                        super.onNext(musicList);

                        if (!musicList.isEmpty()) {
                            showMusicList();
                        } else {
                            showEmptyState();
                        }
                    }

                    // A failed load also ends in the empty state with retry visible.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        showEmptyState();
                    }
                });
    }

    /**
     * Forwards the inner adapter and position to the outer listener, then logs; nothing is
     * forwarded or logged before setAdapter has run.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter == null)
            return;

        BaseQuickAdapter.OnItemClickListener listener = this.adapter.getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(adapter, view, position);
        }

        trackClick();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter == null)
            return;

        BaseQuickAdapter.OnItemChildClickListener listener = this.adapter.getOnItemChildClickListener();
        if (listener != null) {
            listener.onItemChildClick(adapter, view, position);
        }

        trackClick();
    }

    /**
     * The title case falls through to see-more, so tapping the title logs and opens the playlist
     * while see-more opens it without logging; nothing opens if no playlist was found.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daily_title:
                trackClick();
            case R.id.tv_see_more:
            if (playList != null) {
                Navigator.openPlayList(context, playList);
            }
            break;

            case R.id.iv_refresh:
                loadMusic();
                break;
        }

    }

    /**
     * Play-all is selected only when the saved playing-list id equals this playlist's id and the
     * floating player reports busy.
     */
    private void updateSelectedState() {
        if (playList == null)
            return;

        boolean busy = TextUtils.equals(AppPrefs.getPlayingListId(), playList.getPlayingListId()) &&
                FloatPlayerManager.getInstance().isBusy();
        binding.ivPlayAll.setSelected(busy);
    }

    private void trackClick() {
        AnalyticsHelper.logEvent(context, "首页每日歌曲");
    }
}
