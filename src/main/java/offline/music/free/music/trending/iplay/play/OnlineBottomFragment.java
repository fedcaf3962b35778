/*
 * Shows the play queue in a bottom dialog and keeps it in step with the PlayQueue singleton.
 * Tapping an item passes a YouTube watch URL, built from the track's path, to the registered
 * callback and makes that position the queue's current index. The remove button drops the item
 * from both the adapter and the queue at the same position. More items are paged in through
 * PlayQueue.loadMore, and refreshList marks the playing row again and updates the count after each
 * change.
 */
package offline.music.free.music.trending.iplay.play;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseBottomDialog;
import offline.music.free.music.trending.iplay.base.recyclerview.SimpleLoadMoreView;
import offline.music.free.music.trending.iplay.databinding.PlayingBottomBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.playlist.PlayListLoader;
import offline.music.free.music.trending.iplay.playlist.PlayQueue;

public class OnlineBottomFragment extends BaseBottomDialog<PlayingBottomBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener {

    public static OnlineBottomFragment newInstance() {
        return new OnlineBottomFragment();
    }

    private PlayingBottomAdapter adapter;
    /**
     * Receives the URL of a tapped item; while it is null, taps do nothing.
     */
    private UrlCallback callback;

    public interface UrlCallback{
        void onUrlSelected(String url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Empties the shown list and resets the queue to index 0 with no loader.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                PlayQueue.getInstance().setSource(0, (PlayListLoader) null);
                break;
        }
    }

    @Override
    public void initView() {
        binding.ivClear.setOnClickListener(this);
        adapter = new PlayingBottomAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // The dialog opens with the queue's current list; a null or empty list leaves the adapter
        // empty.
        List<Music> musicList = PlayQueue.getInstance().getMusicList();
        if (musicList != null && musicList.size() > 0) {
            adapter.replaceData(musicList);
            adapter.notifyDataSetChanged();
            refreshList();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Music music = this.adapter.getItem(position);
        if (music==null)return;
        // The URL hand-off and the index change happen only when a callback is set.
        if (callback != null) {
            callback.onUrlSelected("https://m.youtube.com/watch?v="+music.getPath());
            PlayQueue.getInstance().setIndex(position);
            refreshList();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_remove:
                // Adapter and queue remove the same position, so row positions keep matching queue
                // indexes.
                this.adapter.remove(position);
                PlayQueue.getInstance().removeMusic(position);
                refreshList();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playing_bottom;
    }

    @Override
    public void onLoadMoreRequested() {
        // When the queue has nothing more, load-more is switched off and the end state is shown,
        // so the request does not repeat.
        if (PlayQueue.getInstance().canLoadMore()) {
            loadMore();
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd(true);
        }
    }

    private void loadMore() {
        PlayQueue.getInstance().loadMore(new BaseSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> musicList) {
                super.onNext(musicList);
                // Only non-empty pages are appended; onCompleted still ends the loading state
                // either way.
                if (musicList != null && musicList.size() > 0) {
                    adapter.addData(musicList);
                    adapter.notifyDataSetChanged();
                    refreshList();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The footer is closed only if it is still loading.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private void refreshList(){
        // Marks the row at the queue's current index as playing, then sets the count text to the
        // adapter's size.
        adapter.setPlayingState(PlayQueue.getInstance().getIndex(), false);
        adapter.notifyDataSetChanged();
        binding.tvCount.setText(getString(R.string.play_list_count, adapter.getData().size()));
    }

    public void setCallback(UrlCallback callback) {
        this.callback = callback;
    }
}
