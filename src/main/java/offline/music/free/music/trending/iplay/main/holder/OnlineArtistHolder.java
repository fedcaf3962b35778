/*
 * Builds the artists section of the online page: a header, a see-more link and a nested list of
 * artists fetched from the cached API with arguments 1 and 4. The row starts at zero height. It is
 * expanded and wired up only when a non-empty artist list arrives, so an empty or null result
 * leaves it invisible. Header and see-more clicks open the full artist list, and an artist click
 * opens that artist. Child clicks inside the nested list are handed to the outer adapter's
 * child-click listener, which is why setAdapter keeps the outer adapter.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.business.net.model.ApiResponse;
import com.android.business.subscriber.BaseSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.OnlineArtist;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineCommonBinding;
import offline.music.free.music.trending.iplay.main.adapter.OnlineArtistAdapter;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.Navigator;

public class OnlineArtistHolder extends BaseQuickHolder<OnlineFirstType, ItemOnlineCommonBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The nested adapter is created once per holder with no data. The fetched artists replace its
     * contents, and it is reused across rebinds of this holder.
     */
    private OnlineArtistAdapter artistAdapter;
    /**
     * The outer adapter that hosts this row. It stays null until setAdapter runs, and child clicks
     * are dropped while it is null.
     */
    private BaseQuickAdapter parentAdapter;

    public OnlineArtistHolder(ItemOnlineCommonBinding binding) {
        super(binding);
        // Kept hidden until artists have been loaded
        itemView.getLayoutParams().height = 0;
        artistAdapter = new OnlineArtistAdapter(null);
        loadArtists();
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        parentAdapter = adapter;
        return super.setAdapter(adapter);
    }

    private void showArtistList() {
        // The zero-height check makes this one-time setup. A later non-empty result only replaces
        // the adapter data.
        if (itemView.getLayoutParams().height == 0) {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            binding.recyclerView.setFocusableInTouchMode(false);
            binding.recyclerView.requestFocus();
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.titleLayout.setPadding(0, DisplayUtil.dpToPx(16.0f), 0, 0);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.tvSeeMore.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dpToPx(8.0f);
            binding.recyclerView.setAdapter(artistAdapter);
            artistAdapter.setOnItemClickListener(this);
            artistAdapter.setOnItemChildClickListener(this);
            binding.titleLayout.setOnClickListener(this);
            binding.tvSeeMore.setOnClickListener(this);
        }
    }

    private void loadArtists() {
        RetrofitFactory.getCachedApi(context.getApplicationContext())
                .getSingerList(1, 4)
                .map(new Func1<ApiResponse<ArrayList<OnlineArtist>>, List<OnlineArtist>>() {
                    @Override
                    public List<OnlineArtist> call(ApiResponse<ArrayList<OnlineArtist>> response) {
                        return response.getData();
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<OnlineArtist>>() {
                    @Override
                    public void onNext(List<OnlineArtist> artists) {
                        super.onNext(artists);
                        // A null or empty list leaves the row at zero height.
                        if(artists != null && artists.size() > 0) {
                            showArtistList();
                            artistAdapter.replaceData(artists);
                        }
                    }
                });
    }

    @Override
    public void bind(OnlineFirstType item, List<Object> payloads) {
        super.bind(item, payloads);

        if (payloads.isEmpty()) {
            bind(item);
        } else {
            if (artistAdapter.getItemCount() > 0) {
                // A payload rebind refreshes every nested row with payload 1. In
                // OnlineArtistItemHolder, any non-empty payload refreshes only the play button.
                artistAdapter.notifyItemRangeChanged(0, artistAdapter.getItemCount(), 1);
            }
        }
    }

    @Override
    public void bind(OnlineFirstType item) {
        super.bind(item);

        // A null title leaves the text that was already in the view.
        if (item.getTitle() != null) {
            binding.tvTitle.setText(item.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_layout || id == R.id.tv_see_more) {
            Navigator.openArtistList(context);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the nested adapter's own data. The adapter argument is not
        // consulted.
        OnlineArtist artist = artistAdapter.getData().get(position);
        if (artist != null) {
            Navigator.openArtist(context, artist);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (parentAdapter == null) {
            return;
        }

        // Forward child clicks to the listener of the outer adapter
        BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = parentAdapter.getOnItemChildClickListener();
        if (onItemChildClickListener != null) {
            // The nested adapter and its position are passed on unchanged, so the outer listener
            // receives a position within the artist list rather than the outer list.
            onItemChildClickListener.onItemChildClick(adapter, view, position);
        }
    }
}
