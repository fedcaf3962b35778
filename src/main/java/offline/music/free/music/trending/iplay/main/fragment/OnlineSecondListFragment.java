/*
 * Reads a Home section from "DATA" in onCreate and lists its entries in initView, showing the
 * empty image and text when the section is missing or has no entries. A tap looks at how many
 * playlists the entry holds and opens either that single playlist or the expand list for all of
 * them.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.databinding.GenresListBinding;
import offline.music.free.music.trending.iplay.main.adapter.OnlineSecondListAdapter;
import offline.music.free.music.trending.iplay.util.Navigator;

/**
 * The whole list of one Home section (the OnlineFirstType under "DATA"): a tap opens the entry's
 * only playlist, or its expand list when it holds several.
 */
public class OnlineSecondListFragment extends BaseFragment<GenresListBinding> implements
        BaseQuickAdapter.OnItemClickListener {

    private OnlineFirstType firstType;
    private OnlineSecondListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_sencond_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is built so the base class applies the themed style.
        themeEnabled = true;
        if (getArguments() != null) {
            firstType = getArguments().getParcelable("DATA");
        }
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        adapter = new OnlineSecondListAdapter();
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        adapter.bindToRecyclerView(binding.recyclerView);
        // A missing section and an empty section both count as empty.
        List<OnlineSecondType> seconds = firstType != null ? firstType.getSecondTypes() : null;
        boolean empty = seconds == null || seconds.isEmpty();
        binding.emptyImage.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Title and data are only set when a section was passed; otherwise the toolbar keeps its
        // default title.
        if (firstType != null) {
            binding.toolbar.setTitle(firstType.getTitle());
            adapter.replaceData(seconds);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OnlineSecondType second = (OnlineSecondType) this.adapter.getItem(position);
        // Entries with no playlist list are ignored.
        if (second == null || second.getPlayLists() == null) {
            return;
        }
        // One playlist opens it directly; with three playlists the expand list opens instead; an
        // empty list does nothing.
        if (second.getPlayLists().size() == 1) {
            PlayListData playList = second.getPlayLists().get(0);
            // The entry's cover is put on the playlist before it opens, so the list page shows the
            // same picture as this row.
            playList.setDisPlayCover(second.getCover());
            Navigator.openPlayList(getActivity(), playList);
        } else if (second.getPlayLists().size() > 1) {
            Navigator.openOnlineSecondExpandList(getActivity(), second);
        }
    }
}
