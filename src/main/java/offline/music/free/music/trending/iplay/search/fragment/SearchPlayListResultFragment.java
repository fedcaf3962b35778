/*
 * Shows online playlist search results for either YouTube or SoundCloud, choosing the adapter by
 * the flag the base class reads from the arguments. The presenter handed in through onResult does
 * the fetching. Search and load-more requests go to presenter.showResult, and the presenter calls
 * back into the view methods to append or replace rows, end or fail paging, and toggle the
 * loading, no-network and empty views. Tapping a row opens the playlist. Tapping its favorite icon
 * toggles the favorite through the presenter and redraws the list after 100 ms, and onDestroy
 * cancels any redraw still pending.
 */
package offline.music.free.music.trending.iplay.search.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.search.contract.PlayListSearchContract;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.TimerUtils;
import offline.music.free.music.trending.iplay.search.adapter.SoundCloudSearchPlayListAdapter;
import offline.music.free.music.trending.iplay.search.adapter.YouTubeSearchPlayListAdapter;

public class SearchPlayListResultFragment extends SearchResultBaseFragment
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        PlayListSearchContract.PlayListSearchView {
    /**
     * Initial backing list given to the adapter at creation; later code reads rows through
     * adapter.getData rather than this field.
     */
    private List<IPlayList> playLists = new ArrayList<>();

    private PlayListSearchContract.PlayListSearchPresenter presenter;

    /**
     * Handle to the pending delayed redraw, kept so a newer favorite toggle or onDestroy can
     * cancel it.
     */
    private Subscription refreshTask;

    /**
     * The source flag goes into the arguments so it survives fragment recreation; the base
     * initView reads it back into isYouTube.
     */
    public static SearchPlayListResultFragment newInstance(boolean isYouTube) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_YOUTUBE", isYouTube);
        SearchPlayListResultFragment fragment = new SearchPlayListResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // isYouTube is already set here because the base initView reads the arguments before it
        // calls createAdapter.
        if (isYouTube) {
            return new YouTubeSearchPlayListAdapter(R.layout.search_playlist_result_item, playLists);
        }
        return new SoundCloudSearchPlayListAdapter(R.layout.search_playlist_result_item, playLists);
    }

    @Override
    public void search(boolean reset, String query) {
        // Null or empty queries are ignored, so neither the stored query nor the rows change.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        this.query = query;
        // On reset the old rows are cleared and redrawn at once, before the presenter answers, so
        // earlier results don't stay on screen.
        if (reset) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        presenter.showResult(reset, query);
    }

    @Override
    protected void reload() {
        // Runs when the no-network image is tapped and repeats the last query from scratch; if no
        // query was ever set, search returns without doing anything.
        search(true, query);
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging continues the stored query; reset false asks the presenter for the next page
        // instead of a restart.
        presenter.showResult(false, query);
    }

    @Override
    public void onResult(PlayListSearchContract.PlayListSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void addPlayLists(List<IPlayList> playLists) {
        // Appends the rows of a further page after the existing ones.
        adapter.addData(playLists);
    }

    @Override
    public void showPlayLists(List<IPlayList> playLists) {
        // Replaces every row, as for a fresh first page.
        adapter.replaceData(playLists);
    }

    @Override
    public void retry() {
        // Shows the load-more failure footer so the user can retry that page.
        adapter.loadMoreFail();
    }

    @Override
    public void loadMore() {
        // Ends the current load-more cycle so the next scroll to the bottom can request another
        // page.
        adapter.loadMoreComplete();
    }

    @Override
    public void clearPlayLists() {
        // Marks paging as finished; the rows already shown stay as they are.
        adapter.loadMoreEnd();
    }

    @Override
    public void setRefreshing(boolean loading) {
        binding.loadingLayout.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean noNetwork) {
        // The flag controls the no-network layout.
        binding.noNetwork.getRoot().setVisibility(noNetwork ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyState(boolean empty) {
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        hideSoftInput();
        // Hides the keyboard, then casts the tapped row from this fragment's adapter to IPlayList
        // and opens it.
        Navigator.openPlayList(getActivity(), (IPlayList) this.adapter.getData().get(position));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the favorite icon reacts. Its selected state is read as "already a favorite".
        if (view.getId() == R.id.search_playlist_result_item_favorite) {
            IOnlinePlayList playList = (IOnlinePlayList) adapter.getData().get(position);
            // Removing a favorite asks for confirmation, while adding one happens at once. The
            // dialog is not built when the activity is no longer alive.
            if (view.isSelected()) {
                if (!DialogUtils.isActivityAlive(getActivity())) {
                    return;
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_list_cancel_favorite_tips_title)
                        .setMessage(R.string.play_list_cancel_favorite_tips_des)
                        .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirmed removal follows the same path as adding: toggle through the
                        // presenter, then schedule a redraw so the icon state refreshes.
                        presenter.toggleFavorite(playList);
                        scheduleNotifyDataChanged();
                    }
                }).show();
            } else {
                presenter.toggleFavorite(playList);
                scheduleNotifyDataChanged();
            }
        }
    }

    // Cancels any pending refresh and redraws the list after a short delay.
    private void scheduleNotifyDataChanged() {
        // The earlier redraw is cancelled before a new one is scheduled, so rapid taps collapse
        // into one notifyDataSetChanged 100 ms after the last tap.
        TimerUtils.unsubscribeQuietly(refreshTask);
        refreshTask = TimerUtils.scheduleDelayed(100L, new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending redraw so it doesn't run after the fragment is destroyed.
        TimerUtils.unsubscribeQuietly(refreshTask);
    }

}
