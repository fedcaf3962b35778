/*
 * Lists the genres of one GenresFirstType passed in the arguments and opens a genre's playlist
 * grid when a row is tapped. The list is first filled straight from the genres already held by
 * that type. loadData, which asks GenresTypePresenter.loadGenres for further pages, runs only when
 * the adapter requests load-more. Its subscriber appends each page, ends or fails the load-more
 * footer, and on completion hides the spinner and chooses an empty state based on network type.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.base.recyclerview.SimpleLoadMoreView;
import offline.music.free.music.trending.iplay.data.GenresFirst;
import offline.music.free.music.trending.iplay.data.GenresFirstType;
import offline.music.free.music.trending.iplay.databinding.GenresListBinding;
import offline.music.free.music.trending.iplay.main.presenter.GenresTypePresenter;
import offline.music.free.music.trending.iplay.main.adapter.GenresSecondListAdapter;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.NetworkUtils;

public class GenresSecondListFragment extends BaseFragment<GenresListBinding> implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private GenresFirstType genresType;

    private GenresTypePresenter presenter;
    private GenresSecondListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_sencond_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        Bundle bundle = getArguments();
        // Without arguments the fragment pops and returns, leaving genresType and presenter null.
        if (bundle == null) {
            pop();
            return;
        }
        // The genre type arrives under the "DATA" key and drives both the presenter and the
        // initial rows.
        genresType = bundle.getParcelable("DATA");
        presenter = new GenresTypePresenter(genresType);
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // The title is a fixed string resource, not taken from genresType.
        binding.toolbar.setTitle(R.string.genres_title);

        adapter = new GenresSecondListAdapter();
        adapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getAppContext());
        binding.recyclerView.setLayoutManager(manager);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Keeps load-more from firing while the rows do not fill the visible page.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        // The initial rows come from the type itself, with no request at startup; for example, a
        // type holding 4 genres shows 4 rows at once.
        adapter.replaceData(genresType.getGenres());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped genre is looked up by position in the adapter's data and passed to the
        // expand-list screen.
        GenresFirst genres = this.adapter.getData().get(position);
        Navigator.openGenresSecondExpandList(getActivity(), genres);
    }

    @Override
    public void onLoadMoreRequested() {
        // Passing false keeps the rows already shown and appends the next page.
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        if (!presenter.hasMorePages()) {
            // With no more pages the footer is ended. The boolean is true when 5 or fewer items
            // are shown and false otherwise.
            adapter.loadMoreEnd(adapter.getItemCount() <= 5 ? true : false);
            return;
        }
        if (isRefresh) {
            adapter.getData().clear();
            binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            binding.emptyImage.setVisibility(View.GONE);
        }
        presenter.loadGenres().subscribe(new BaseSubscriber<ArrayList<GenresFirst>>() {
            @Override
            public void onNext(ArrayList<GenresFirst> genresFirstArrayList) {
                super.onNext(genresFirstArrayList);

                // A null or empty page ends load-more.
                if (genresFirstArrayList == null || genresFirstArrayList.size() <= 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(genresFirstArrayList);
                    // Only a pending load-more is marked complete.
                    if (adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more marks the footer as failed instead of ending it.
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                adapter.notifyDataSetChanged();
                // onError calls onCompleted itself because RxJava delivers only one of the two
                // terminal calls, so the spinner and empty state still get updated.
                onCompleted();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Once the fragment is detached, its views are not touched.
                if (!isAdded()) {
                    return;
                }
                binding.loadingLayout.loadingView.setVisibility(View.GONE);
                showEmptyState(adapter.getData().isEmpty());
            }
        });
    }

    protected void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            // The image chosen for an empty list depends on connectivity, while the empty text
            // shows either way.
            int networkType = NetworkUtils.getNetworkType(getAppContext());
            // 0: no network connection
            if (networkType == 0) {
                binding.emptyImage.setImageResource(R.drawable.ic_no_network);
            } else {
                binding.emptyImage.setImageResource(R.drawable.ic_no_songs);
            }
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        }
    }
}
