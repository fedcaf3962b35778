/*
 * Binds one home-feed section: a title row plus an inner vertical list of at most four
 * sub-categories taken from an OnlineFirstType. A full bind reuses or creates the inner adapter
 * and fills it from a capped copy of the section's sub-categories, while a payload bind only asks
 * the inner rows to redraw. Child clicks inside the inner list are forwarded to the outer adapter
 * captured by setAdapter. Row clicks open either a single playlist directly or an expanded list of
 * several.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineCommonBinding;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.main.adapter.OnlineCommonItemAdapter;

/**
 * 包含一行或多行
 */
public class OnlineCommonHolder extends BaseQuickHolder<OnlineFirstType, ItemOnlineCommonBinding>
        implements View.OnClickListener,
                   BaseQuickAdapter.OnItemChildClickListener,
                   BaseQuickAdapter.OnItemClickListener {

    /**
     * Inner adapter, created on the first full bind and reused afterwards; payload binds expect it
     * to exist already.
     */
    private OnlineCommonItemAdapter itemAdapter;
    private List<OnlineSecondType> secondTypes;
    /**
     * Adapter that owns this holder, kept so inner child clicks can be handed to its listener.
     */
    private BaseQuickAdapter adapter;

    public OnlineCommonHolder(ItemOnlineCommonBinding binding) {
        super(binding);
    }

    /**
     * With no payloads everything is rebound; any payload only re-notifies every inner row with
     * payload 1.
     */
    @Override
    public void bindWithPayloads(OnlineFirstType item, List<Object> payloads) {
        super.bindWithPayloads(item, payloads);

        if(payloads.isEmpty()){
            bindData(item);
        } else {
            if (itemAdapter.getItemCount() > 0){
                itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount(), 1);
            }
        }
    }

    @Override
    public void bindData(OnlineFirstType item) {
        super.bindData(item);

        if(itemAdapter == null){
            itemAdapter = new OnlineCommonItemAdapter(null);
        }
        itemAdapter.setOnItemChildClickListener(this);
        itemAdapter.setOnItemClickListener(this);

        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.requestFocus();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(itemAdapter);

        // Reads the data field set by super.bindData, not the item argument, then replaces the
        // inner list and notifies the whole adapter.
        fillSecondTypes(data);
        itemAdapter.replaceData(secondTypes);
        itemAdapter.notifyDataSetChanged();

        // A null title leaves whatever text the recycled view already showed.
        if(data.getTitle() != null){
            binding.tvTitle.setText(data.getTitle());
        }

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // 无标头
        if(TextUtils.equals("Recommendation", data.getType())){
            // For the "Recommendation" type the see-more label is hidden but keeps its space, and
            // the title row gets no click handler; other types make the title row open the full
            // list.
            binding.tvSeeMore.setVisibility(View.INVISIBLE);

            binding.titleLayout.setOnClickListener(null);
        }
        else{
            binding.titleLayout.setOnClickListener(this);
            binding.tvSeeMore.setVisibility(View.VISIBLE);
        }
        // 头部padding, itemView 上下间距
        binding.titleLayout.setVisibility(View.VISIBLE);
        // 8 dp is converted to pixels for both vertical paddings and the top margin, so spacing
        // follows screen density.
        binding.titleLayout.setPadding(0, DisplayUtil.dpToPx(8.0F), 0, DisplayUtil.dpToPx(8.0F));
        params.topMargin = DisplayUtil.dpToPx(8.0F);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;

        return super.setAdapter(adapter);
    }

    /**
     * The buffer is cleared or created first, so a section whose sub-categories are null shows an
     * empty list rather than the previous rows. Example: 7 sub-categories give subList(0, 4); 3
     * give all 3.
     */
    private void fillSecondTypes(OnlineFirstType type){
        if (secondTypes == null) {
            secondTypes = new ArrayList<>();
        } else {
            secondTypes.clear();
        }

        if(type.getSecondTypes() == null){
            return;
        }

        // 仅填充四个 item
        int size = type.getSecondTypes().size();
        int num = size > 4 ? 4 : size;

        secondTypes.addAll(type.getSecondTypes().subList(0, num));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout :
            case R.id.tv_see_more:
                Navigator.openOnlineSecondList(context, data);
                break;
        }
    }

    /**
     * Passes the inner adapter and the inner row position to the outer child-click listener;
     * nothing happens before setAdapter has run.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(this.adapter == null)
            return;

        BaseQuickAdapter.OnItemChildClickListener listener = this.adapter.getOnItemChildClickListener();
        if(listener != null){
            listener.onItemChildClick(adapter, view, position);
        }
    }

    /**
     * Position indexes the inner adapter. Exactly one playlist is opened after it receives the
     * sub-category's cover; more than one opens the expanded chooser; zero or null does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OnlineSecondType secondType = itemAdapter.getItem(position);
        if(secondType == null)
            return;

        ArrayList<PlayListData> playLists = secondType.getPlayLists();
        if(playLists == null)
            return;

        // 进入歌单，设置歌单封面路径
        if(playLists.size() == 1){
            PlayListData playListData = playLists.get(0);
            playListData.setDisPlayCover(secondType.getCover());

            Navigator.openPlayList(context, playListData);
        } else if(playLists.size() > 1){
            // 弹出子项
            Navigator.openOnlineSecondExpandList(binding.getRoot().getContext(), secondType);
        }
    }
}
