/*
 * Binds one OnlineFirstType section of the online page: a title row plus a nested list of at most
 * two playlists. Each is the first playlist of one of the first two second-level types. The nested
 * RecommendationItemAdapter is created once per holder, and this holder listens for both its item
 * clicks and its child clicks. Item clicks open the playlist. Child clicks are passed on to the
 * child click listener of the outer adapter captured in setAdapter. Both kinds of click log an
 * analytics event chosen by position.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.analytics.AnalyticsHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineCommonBinding;
import offline.music.free.music.trending.iplay.main.adapter.RecommendationItemAdapter;
import offline.music.free.music.trending.iplay.util.Navigator;

public class RecommendationHolder extends BaseQuickHolder<OnlineFirstType, ItemOnlineCommonBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private RecommendationItemAdapter itemAdapter;
    private BaseQuickAdapter baseAdapter;

    public RecommendationHolder(ItemOnlineCommonBinding binding) {
        super(binding);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // Keeps the outer adapter so that onItemChildClick can reach its listener. It stays null
        // until setAdapter runs.
        baseAdapter = adapter;
        return super.setAdapter(adapter);
    }

    @Override
    public void bindWithPayloads(OnlineFirstType item, List<Object> payloads) {
        super.bindWithPayloads(item, payloads);
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            // Re-notifies every nested row with payload 1 so the nested holders do a partial
            // refresh instead of a full rebind.
            if (itemAdapter.getItemCount() > 0) {
                itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount(), 1);
            }
        }
    }

    @Override
    public void bind(OnlineFirstType item) {
        super.bind(item);
        // The nested adapter and layout manager are set up only on the first bind, and later binds
        // reuse them.
        if (itemAdapter == null) {
            itemAdapter = new RecommendationItemAdapter();
            itemAdapter.setOnItemClickListener(this);
            itemAdapter.setOnItemChildClickListener(this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.setAdapter(itemAdapter);
        }
        // Content is loaded only while the nested list is empty. Once it has rows, later binds,
        // even with a different item, only send the payload-1 refresh, so the title and rows from
        // the first bind stay.
        if (itemAdapter.getData().isEmpty()) {
            binding.tvTitle.setText(item.getName());
            itemAdapter.replaceData(collectTopPlaylists());
            binding.titleLayout.setOnClickListener(this);
            binding.tvSeeMore.setOnClickListener(this);
        } else {
            itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount(), 1);
        }
    }

    // first playlist of each of the first two second-level types; stops at the first failure
    private List<PlayListData> collectTopPlaylists() {
        ArrayList<PlayListData> result = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            try {
                // A null list, fewer second-level types than the loop index, or an empty playlist
                // list throws here. For example, with a single second-level type the result holds
                // one playlist.
                PlayListData playlist = item.getSecondTypes().get(i).getPlayLists().get(0);
                result.add(playlist);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        return result;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The nested adapter's data holds the PlayListData built by collectTopPlaylists, so the
        // cast matches it.
        PlayListData item = (PlayListData) adapter.getData().get(position);
        Navigator.openPlayList(context, item);
        trackRankingClick(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Without an outer adapter the click is neither tracked nor passed on.
        if (baseAdapter == null) {
            return;
        }
        trackRankingClick(position);

        BaseQuickAdapter.OnItemChildClickListener l = baseAdapter.getOnItemChildClickListener();
        if (l != null) {
            // The nested adapter and nested position are passed on, so the outer listener sees the
            // position within this section's list.
            l.onItemChildClick(adapter, view, position);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The title row and the see-more text both open the second-level list for the whole
        // section.
        if (viewId == R.id.title_layout || viewId == R.id.tv_see_more) {
            Navigator.openOnlineSecondList(context, item);
        }
    }

    private void trackRankingClick(int position) {
        String event = "首页排行榜";
        // Position 0 appends 1 to the event text. Any other position appends 2.
        String label = position == 0 ? event + 1 : event + 2;
        AnalyticsHelper.logEvent(context, label);
    }
}
