/*
 * Shows the genres section of an online page: a titled card holding a nested list of at most four
 * genres, plus a see-more control. A full bind rebuilds the nested GenresItemAdapter, while a
 * payload bind only notifies its rows. Tapping the title or see-more opens the full genre list,
 * and tapping a genre opens that genre's expanded list. Child clicks inside the nested list are
 * forwarded to the listener of the outer adapter captured in setAdapter.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.GenresFirst;
import offline.music.free.music.trending.iplay.data.GenresFirstType;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineCommonBinding;
import offline.music.free.music.trending.iplay.main.adapter.GenresItemAdapter;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.Navigator;

public class GenresHolder extends BaseQuickHolder<GenresFirstType, ItemOnlineCommonBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private GenresItemAdapter genresAdapter;
    /**
     * The outer adapter this holder belongs to, recorded by setAdapter so child clicks can reach
     * its listener.
     */
    private BaseQuickAdapter parentAdapter;

    public GenresHolder(ItemOnlineCommonBinding binding) {
        super(binding);
    }

    @Override
    public void bind(GenresFirstType item, List<Object> payloads) {
        super.bind(item, payloads);

        // An empty payload list means a full rebind. Otherwise every nested row is notified with
        // payload 1 instead of being rebuilt. That path needs genresAdapter, which is only created
        // by a full bind.
        if (payloads.isEmpty()) {
            bind(item);
        } else if (genresAdapter.getItemCount() > 0) {
            genresAdapter.notifyItemRangeChanged(0, genresAdapter.getItemCount(), 1);
        }
    }

    @Override
    public void bind(GenresFirstType item) {
        super.bind(item);

        // Created once and reused across rebinds of this holder; its listeners, layout manager and
        // attachment are reapplied on every bind.
        if (genresAdapter == null) {
            genresAdapter = new GenresItemAdapter(null);
        }
        genresAdapter.setOnItemChildClickListener(this);
        genresAdapter.setOnItemClickListener(this);
        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.requestFocus();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(genresAdapter);
        ArrayList<GenresFirst> genresFirsts = item.getGenres();
        // only the first four genres are shown here
        if (genresFirsts.size() > 4) {
            // subList gives a view of the first four entries; e.g. seven genres yields positions 0
            // to 3.
            genresAdapter.replaceData(genresFirsts.subList(0, 4));
        } else {
            genresAdapter.replaceData(genresFirsts);
        }
        genresAdapter.notifyDataSetChanged();

        binding.tvTitle.setText(R.string.genres_title);
        binding.tvSeeMore.setOnClickListener(this);
        binding.titleLayout.setOnClickListener(this);

        // The casts require this item to sit in a RecyclerView and tvSeeMore in a LinearLayout.
        // The title padding and both top margins are set to 8 dp on every bind.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) layoutParams;
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.tvSeeMore.getLayoutParams();

        binding.titleLayout.setVisibility(View.VISIBLE);
        binding.tvSeeMore.setVisibility(View.VISIBLE);
        binding.titleLayout.setPadding(0, DisplayUtil.dpToPx(8f), 0, 0);
        layoutParams1.topMargin = DisplayUtil.dpToPx(8f);
        layoutParams2.topMargin = DisplayUtil.dpToPx(8f);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        parentAdapter = adapter;
        return super.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_layout || id == R.id.tv_see_more) {
            Navigator.openGenresSecondList(context, data);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Until setAdapter has run there is no outer adapter and the click is dropped. The nested
        // adapter and position are passed on unchanged, so the outer listener sees positions
        // within the nested list.
        if (parentAdapter == null) {
            return;
        }
        BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = parentAdapter.getOnItemChildClickListener();
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(adapter, view, position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position with no item yields null and the tap is ignored.
        GenresFirst genresFirst = genresAdapter.getItem(position);
        if (genresFirst == null) {
            return;
        }
        Navigator.openGenresSecondExpandList(binding.getRoot().getContext(), genresFirst);
    }
}
