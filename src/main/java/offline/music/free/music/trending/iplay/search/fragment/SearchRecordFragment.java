/*
 * Lists past search keywords under a header that has a clear-all button. The presenter received in
 * onResult stores the history. This fragment writes each QueryState's query into it and rebuilds
 * the list from presenter.getRecords after every change, hiding the list when there are no
 * records. Tapping a keyword posts it as a SearchKeyword event. Its close icon removes that one
 * entry, and the header button clears all entries after a confirmation.
 */
package offline.music.free.music.trending.iplay.search.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.RecyclerBaseBinding;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.CollectionUtil;
import offline.music.free.music.trending.iplay.search.contract.KeywordSearchContract;
import offline.music.free.music.trending.iplay.search.adapter.SearchRecordAdapter;
import offline.music.free.music.trending.iplay.search.bean.QueryState;
import offline.music.free.music.trending.iplay.search.bean.SearchKeyword;

import org.greenrobot.eventbus.Subscribe;

public class SearchRecordFragment extends BaseFragment<RecyclerBaseBinding> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        KeywordSearchContract.KeywordSearchView {
    /**
     * Initial backing list for the adapter; refreshes replace the adapter's data rather than this
     * list.
     */
    private List<String> history = new ArrayList<>();
    private SearchRecordAdapter adapter;
    /**
     * Added to the adapter as a header, so it sits inside the recycler and is hidden with it when
     * there is no history.
     */
    private View headerView;
    private KeywordSearchContract.KeywordSearchPresenter presenter;

    @Override
    protected void initView() {
        // The list is built once per instance. refreshHistory at the end reads the presenter
        // unchecked, so onResult must be called before initView.
        if (adapter == null) {
            headerView = View.inflate(getActivity(), R.layout.search_record_header, null);
            binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new SearchRecordAdapter(R.layout.search_record_item, history);
            binding.recycler.setAdapter(adapter);
            adapter.addHeaderView(headerView);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemChildClickListener(this);
            headerView.findViewById(R.id.search_record_header_delete).setOnClickListener(this);
            refreshHistory();
        }
    }

    @Subscribe
    public void onEvent(QueryState state) {
        // Every QueryState posted on the bus records its query in the history.
        saveHistory(state.getQuery());
    }

    public void saveHistory(String keyword) {
        // Events that arrive before a presenter is set are dropped instead of stored.
        if (presenter == null) {
            return;
        }
        presenter.addHistory(keyword);
        // After adding, the list is reloaded from the presenter, so it shows the records in the
        // presenter's own order.
        refreshHistory();
    }


    private void refreshHistory() {
        List<String> records = presenter.getRecords();
        // When records are null or empty, the recycler, header included, is hidden and the adapter
        // keeps its old rows; otherwise the records replace the rows.
        if (!CollectionUtil.isNullOrEmpty(records)) {
            adapter.replaceData(records);
            binding.recycler.setVisibility(View.VISIBLE);
        } else {
            binding.recycler.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    public void onResult(KeywordSearchContract.KeywordSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Posts the tapped keyword as a SearchKeyword event.
        EventBus.getDefault().post(new SearchKeyword(this.adapter.getData().get(position)));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.search_record_item_close) {
            // The bounds check drops taps whose position no longer fits the current rows.
            if (position >= 0 && position < this.adapter.getData().size()) {
                // The entry leaves the store first, then the adapter; refreshHistory then reloads
                // from the store, which hides the list once the last entry is gone.
                presenter.removeHistory(this.adapter.getData().get(position));
                this.adapter.remove(position);
                refreshHistory();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_record_header_delete) {
            showClearHistoryDialog();
        }
    }

    private void showClearHistoryDialog() {
        // No dialog is shown when the activity is no longer alive.
        if (!DialogUtils.isActivityAlive(getActivity())) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.search_clear_history_tips_title)
                .setMessage(R.string.search_clear_history_tips_content)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the store, then the local rows; refreshHistory then reads the records
                // again and hides the list when none remain.
                presenter.clearRecords();
                adapter.getData().clear();
                refreshHistory();
            }
        }).show();
    }
}
