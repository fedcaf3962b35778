/*
 * Lets the user select, reorder and delete play lists. A presenter built from a boolean argument
 * loads the lists, which are gathered into the inherited selectedItems list and then pushed into a
 * drag-enabled adapter. Taps on rows toggle each list's selected flag, and the select-all control
 * sets or clears every row. After each of these changes the toolbar title is recounted. Deleting
 * goes through a confirmation dialog and then the presenter. When the fragment stops, a changed
 * order is saved through the presenter.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.recyclerview.ItemTouchCallback;
import offline.music.free.music.trending.iplay.base.recyclerview.OnStartDragListener;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.main.adapter.PlayListManagerAdapter;
import offline.music.free.music.trending.iplay.main.presenter.PlayListContract;
import offline.music.free.music.trending.iplay.main.presenter.PlayListManagerPresenter;
import offline.music.free.music.trending.iplay.util.DialogUtils;

public class PlayListManagerFragment extends BaseSelectedFragment<IPlayList> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnStartDragListener {

    private PlayListManagerAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private PlayListContract.ManagerPresenter dataSource;
    /**
     * Read from the arguments in onCreate and handed to the presenter, which alone decides what it
     * changes.
     */
    private boolean playListData;

    /**
     * Returns only the argument Bundle, not a fragment, so the caller has to attach it with
     * setArguments.
     */
    public static Bundle newInstance(boolean playListData) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("PLAY_LIST_DATA", playListData);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            playListData = arguments.getBoolean("PLAY_LIST_DATA", false);
        }
        // The presenter is built after the flag is read, so the flag is fixed for the fragment's
        // life; when there are no arguments it stays false.
        dataSource = new PlayListManagerPresenter(playListData);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The order is written only when the adapter reports a drag change, and an empty list is
        // never saved.
        if (adapter.isOrderChanged()) {
            final List<IPlayList> playLists = adapter.getData();
            if (playLists.size() <= 0) {
                return;
            }
            dataSource.savePlayListOrder(playLists);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_selected_parent:
                confirmDelete();
                break;

            case R.id.select_all:
                // The checkbox is toggled by hand below, so its current state decides the action.
                // With 5 lists and the box checked, every row is cleared and the title shows 0.
                // With the box unchecked, all 5 rows are selected and the title shows 5.
                boolean selectAll = binding.selectAllCheckBox.isChecked();
                List<IPlayList> playLists = adapter.getData();
                if (playLists.size() > 0) {
                    for (IPlayList playList : playLists) {
                        playList.setSelect(!selectAll);
                    }
                    adapter.notifyDataSetChanged();
                    updateTitle(selectAll ? 0 : playLists.size());
                    binding.selectAllCheckBox.setChecked(!selectAll);
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        // Each non-empty emission is appended to selectedItems. Only on completion is the adapter
        // filled through setupToolbar, and it is left untouched if nothing arrived.
        dataSource.loadPlayLists().subscribe(new BaseSubscriber<List<IPlayList>>() {
            @Override
            public void onNext(List<IPlayList> playLists) {
                super.onNext(playLists);
                if (playLists != null && playLists.size() > 0) {
                    selectedItems.addAll(playLists);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (selectedItems.size() > 0) {
                    setupToolbar();
                }
            }
        });
    }

    @Override
    public void initViews() {
        // The adapter gets this fragment as its OnStartDragListener, so a drag started from a row
        // comes back to onStartDrag.
        adapter = new PlayListManagerAdapter(this);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // 创建Callback
        ItemTouchCallback mCallback = new ItemTouchCallback(adapter);
        // 创建ItemTouchHelper
        itemTouchHelper = new ItemTouchHelper(mCallback);
        // 绑定到RecyclerView
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        // The title starts with zero selected because no row is selected before the data loads.
        updateTitle(0);

        binding.selectAll.setOnClickListener(this);
        binding.deleteSelectedParent.setOnClickListener(this);

        // The add-to-playlist row and its divider are hidden, so this screen offers only
        // select-all and delete.
        binding.addPlaylistParent.setVisibility(View.GONE);
        binding.viewLine.setVisibility(View.GONE);

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // itemTouchHelper is created in initViews, which must run before any row can start a drag.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IPlayList entity = this.adapter.getItem(position);
        if (entity != null) {
            entity.setSelect(!entity.isSelected());
            this.adapter.notifyItemChanged(position);

            // The count is rebuilt from the whole list rather than adjusted by one, so the title
            // and checkbox stay right after any mix of taps and select-all.
            int count = 0;
            for (IPlayList playList : this.adapter.getData()) {
                if (playList.isSelected()) count++;
            }
            this.adapter.notifyDataSetChanged();
            updateTitle(count);
            // The checkbox is checked only when every row in the adapter is selected.
            binding.selectAllCheckBox.setChecked(count == this.adapter.getItemCount());
        }
    }

    private void confirmDelete() {
        if (!DialogUtils.isActivityAlive(getActivity())) {
            return;
        }

        if (adapter == null) {
            return;
        }

        List<IPlayList> playLists = adapter.getData();
        if (playLists.size() <= 0) {
            return;
        }

        int count = 0;
        for (IPlayList playList : adapter.getData()) {
            if (playList.isSelected()) count++;
        }

        // No dialog is shown unless at least one list is selected.
        if (count <= 0) {
            return;
        }

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.play_list_delete_title)
                .setMessage(R.string.play_list_delete_content)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSelectedPlayLists();
                    }
                })
                .show();
    }

    private void deleteSelectedPlayLists() {
        // The selected lists are copied before deletion so the same objects can be removed from
        // selectedItems once the database work completes.
        final List<IPlayList> playLists = new ArrayList<>();
        List<IPlayList> datas = adapter.getData();
        if (datas.size() > 0) {
            for (IPlayList playList : datas) {
                if (playList.isSelected()) {
                    playLists.add(playList);
                }
            }
        }
        dataSource.deletePlayLists(playLists).subscribe(new DbChangedSubscriber<Void>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // After completion the deleted lists are removed from selectedItems and the
                // adapter is refilled from it. The title goes back to 0 because only selected rows
                // were deleted.
                selectedItems.removeAll(playLists);
                setupToolbar();
                updateTitle(0);
            }
        });
    }

    /**
     * Formats the selected count into the batch-manager title string.
     */
    private void updateTitle(int total) {
        binding.toolbar.setTitle(getString(R.string.download_batch_manager_title, total));
    }

    /**
     * Replaces the adapter contents with selectedItems, the list filled by loadData and pruned by
     * deleteSelectedPlayLists.
     */
    public void setupToolbar() {
        adapter.replaceData(selectedItems);
    }


}
