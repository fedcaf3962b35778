/*
 * newInstance stores the artist under "DATA"; onCreate reads it back and builds the presenter
 * before initView runs. initView sets up the list with load-more and asks for the first page. The
 * presenter answers through showAlbums, which appends a page or ends paging, and through showError
 * or hideLoading, which switch between the spinner and the empty view. Each load-more request
 * calls the same presenter method again.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.base.recyclerview.SimpleLoadMoreView;
import offline.music.free.music.trending.iplay.data.OnlineArtist;
import offline.music.free.music.trending.iplay.data.OnlineArtistAlbum;
import offline.music.free.music.trending.iplay.databinding.FragmentOnlineArtistSongsBinding;
import offline.music.free.music.trending.iplay.main.adapter.OnlineArtistAlbumAdapter;
import offline.music.free.music.trending.iplay.main.presenter.ArtistAlbumContract;
import offline.music.free.music.trending.iplay.main.presenter.ArtistAlbumPresenter;
import offline.music.free.music.trending.iplay.util.Navigator;

/**
 * Albums tab of the artist page: paged albums of the artist under "DATA"; a tap opens the album's
 * playlist, the row button adds it to or removes it from the favourite playlists.
 */
public class OnlineArtistAlbumFragment extends BaseFragment<FragmentOnlineArtistSongsBinding> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, ArtistAlbumContract.View2 {
    /**
     * Holds every album loaded so far; its data also decides whether the empty view shows.
     */
    private OnlineArtistAlbumAdapter adapter;
    private ArtistAlbumPresenter presenter;

    public static OnlineArtistAlbumFragment newInstance(OnlineArtist artist) {
        OnlineArtistAlbumFragment fragment = new OnlineArtistAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", artist);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The songs tab's layout, without its download bar.
        return R.layout.fragment_online_artist_songs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument bundle gives the presenter a null artist.
        OnlineArtist artist = getArguments() != null ? (OnlineArtist) getArguments().getParcelable("DATA") : null;
        presenter = new ArtistAlbumPresenter(getAppContext(), this, artist);
    }

    @Override
    protected void initView() {
        // The shared layout's download bar has no use on the albums tab.
        binding.downloadContainer.setVisibility(View.GONE);
        adapter = new OnlineArtistAlbumAdapter(R.layout.item_online_artist_album);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Load-more stays off while the first page does not fill the screen, so a short list does
        // not ask for more at once.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // Passing the RecyclerView lets the adapter trigger the request when the last row scrolls
        // into view.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // Start state: spinner visible and empty view hidden until the first answer arrives.
        binding.loadingState.progressBar.setVisibility(View.VISIBLE);
        binding.emptyState.container.setVisibility(View.GONE);
        presenter.loadAlbums();
    }

    @Override
    public void onLoadMoreRequested() {
        // The same call as the first load; this fragment keeps no page number, so which page comes
        // back is left to the presenter.
        presenter.loadAlbums();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OnlineArtistAlbum album = this.adapter.getItem(position);
        if (album != null) {
            Navigator.openPlayList(getActivity(), album);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OnlineArtistAlbum album = this.adapter.getItem(position);
        if (album != null && view.getId() == R.id.iv_menu) {
            presenter.addToPlayList(album);
            // The row is redrawn so its button shows the new favourite state right away.
            this.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onResult(ArtistAlbumContract.Presenter result) {
    }

    @Override
    public void showAlbums(List<OnlineArtistAlbum> albums) {
        // A null or empty page ends paging; otherwise the page is appended.
        if (albums == null || albums.size() <= 0) {
            // loadMoreEnd stops further requests; if this is the first answer the list simply
            // stays empty.
            adapter.loadMoreEnd();
        } else {
            adapter.addData(albums);
            // loadMoreComplete is only called during a load-more, because the first page does not
            // put the adapter into a loading state.
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError() {
        // A failed load-more shows the retry footer; a failed first load just drops the spinner.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        hideLoading();
    }

    @Override
    public void hideLoading() {
        // The empty view depends on all loaded data, not on the last page, so a failed later page
        // keeps the earlier albums shown.
        binding.emptyState.container.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        binding.loadingState.progressBar.setVisibility(View.GONE);
    }
}
