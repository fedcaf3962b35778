/*
 * Manages the tracks of one play list passed in the arguments, or runs with no list when none is
 * given. Rows are PlayMusicTable entries loaded and ordered by greenDAO, with their tracks
 * resolved on the IO thread. The rows can be dragged to reorder, toggled, or selected all at once.
 * Selected tracks can be sent to PlayListSelectFragment, whose result 1005 closes this screen.
 * Selected tracks can also be deleted after confirmation, and a changed order is written back in
 * onStop.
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

import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.recyclerview.ItemTouchCallback;
import offline.music.free.music.trending.iplay.base.recyclerview.OnStartDragListener;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTableDao;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.main.adapter.PlayMusicManagerAdapter;

public class PlayMusicManagerFragment extends BaseSelectedFragment<Music> implements BaseQuickAdapter.OnItemClickListener, OnStartDragListener {

    private PlayMusicManagerAdapter adapter;
    /**
     * Taken from the arguments. When it is null, loadData loads nothing and deleteMusics removes
     * the tracks themselves instead of list entries.
     */
    private PlayList playList;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Returns only the argument Bundle, which the caller attaches with setArguments.
     */
    public static Bundle newInstance(PlayList playList) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("PLAY_LIST_DATA", playList);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            playList = arguments.getParcelable("PLAY_LIST_DATA");
        }
    }

    @Override
    protected void loadData() {
        if (playList != null) {
            // Rows sort by PlayMusicOrder ascending, and ties sort by PlayMusicId descending. For
            // example, three rows with order 0 and ids 3, 7 and 5 appear as 7, 5, 3.
            DataStoreManager.getInstance().getDaoSession().getPlayMusicTableDao().queryBuilder()
                    .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()))
                    .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder)
                    .orderDesc(PlayMusicTableDao.Properties.PlayMusicId)
                    .rx()
                    .list()
                    .map(new Func1<List<PlayMusicTable>, List<PlayMusicTable>>() {
                        @Override
                        public List<PlayMusicTable> call(List<PlayMusicTable> playMusicTables) {
                            // load each music on the background thread
                            if (playMusicTables != null && playMusicTables.size() > 0) {
                                for (PlayMusicTable playMusicTable : playMusicTables) {
                                    // The return value is discarded; the call only resolves each
                                    // row's Music while still on the IO scheduler.
                                    playMusicTable.getMusic();
                                }
                            }
                            return playMusicTables;
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<List<PlayMusicTable>>() {
                        @Override
                        public void onNext(List<PlayMusicTable> playMusicTables) {
                            super.onNext(playMusicTables);
                            adapter.replaceData(playMusicTables);
                        }
                    });
        }
    }

    @Override
    protected void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PlayMusicManagerAdapter(this);
        // bindToRecyclerView sets this adapter on the RecyclerView itself, so no separate
        // setAdapter call is made.
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);

        // 创建Callback
        ItemTouchCallback mCallback = new ItemTouchCallback(adapter);
        // 创建ItemTouchHelper
        itemTouchHelper = new ItemTouchHelper(mCallback);
        // 绑定到RecyclerView
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        // Delete and add-to-playlist start disabled, and only onItemClick and select-all enable
        // them once a row is selected.
        binding.selectAll.setOnClickListener(this);
        updateTitle(0);
        binding.deleteSelectedParent.setOnClickListener(this);
        binding.deleteSelected.setEnabled(false);
        binding.addPlaylistParent.setOnClickListener(this);
        binding.addPlaylist.setEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every row the adapter holds is written back in one transaction, but only after a drag
        // changed the order and when the list is not empty. The subscriber is tagged
        // "MUSIC_SORT_CHANGED_EVENT".
        if (adapter != null && adapter.isOrderChanged() && adapter.getItemCount() > 0) {
            List<PlayMusicTable> pms = adapter.getData();
            DataStoreManager.getInstance().getDaoSession()
                    .getPlayMusicTableDao()
                    .rx()
                    .updateInTx(pms)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DbChangedSubscriber("MUSIC_SORT_CHANGED_EVENT"));
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_selected_parent:
                confirmDelete();
                break;

            case R.id.add_playlist_parent:
                // setupToolbar here opens the play-list picker for the selected tracks instead of
                // changing the toolbar.
                setupToolbar();
                break;

            case R.id.select_all:
                // With 4 rows and the box unchecked, all 4 rows are selected, the title shows 4
                // and both buttons are enabled. With the box checked, all rows are cleared, the
                // title shows 0 and both buttons are disabled.
                boolean selectAll = binding.selectAllCheckBox.isChecked();
                List<PlayMusicTable> playMusicTables = adapter.getData();
                int count = 0;
                if (playMusicTables.size() > 0) {
                    for (PlayMusicTable playMusicTable : playMusicTables) {
                        playMusicTable.setSelect(!selectAll);
                    }
                    adapter.notifyDataSetChanged();
                    binding.selectAllCheckBox.setChecked(!selectAll);
                    if (!selectAll) {
                        count = playMusicTables.size();
                    }
                }
                updateTitle(count);
                binding.addPlaylist.setEnabled(!selectAll);
                binding.deleteSelected.setEnabled(!selectAll);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlayMusicTable entity = this.adapter.getItem(position);
        if (entity == null) {
            return;
        }
        entity.setSelect(!entity.isSelected());
        this.adapter.notifyItemChanged(position);

        // The count is recomputed over every row so that the title, checkbox and buttons agree
        // after any sequence of taps.
        int count = 0;
        for (PlayMusicTable playMusicTable : this.adapter.getData()) {
            if (playMusicTable.isSelected()) count++;
        }
        updateTitle(count);
        this.adapter.notifyDataSetChanged();
        binding.selectAllCheckBox.setChecked(count == this.adapter.getItemCount());
        // Both actions are enabled exactly when at least one row is selected.
        binding.addPlaylist.setEnabled(count > 0);
        binding.deleteSelected.setEnabled(count > 0);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1005 is started by setupToolbar. PlayListSelectFragment sets result 1005
            // before popping, so after tracks are added this screen closes as well.
            case 1005:
                if (resultCode == 1005) {
                    pop();
                }
                break;
        }
    }

    /**
     * Collects the Music of every selected row and opens the picker for result 1005; nothing is
     * started when no row is selected.
     */
    private void setupToolbar() {
        List<PlayMusicTable> datas = adapter.getData();
        if (datas.size() <= 0) {
            return;
        }
        ArrayList<Music> selected = new ArrayList<>();
        for (PlayMusicTable pm : datas) {
            if (pm.isSelected()) {
                selected.add(pm.getMusic());
            }
        }
        if (selected.size() > 0) {
            PlayListSelectFragment fragment = new PlayListSelectFragment();
            fragment.setArguments(PlayListSelectFragment.newInstance(selected));
            startForResult(fragment, 1005);
        }
    }

    private void confirmDelete() {
        if (!DialogUtils.isActivityAlive(getActivity())) {
            return;
        }

        if (adapter == null) {
            return;
        }

        final List<PlayMusicTable> playMusicTables = adapter.getData();
        if (playMusicTables.size() <= 0) {
            return;
        }
        // The tracks are gathered before the dialog opens, and the delete button acts on that
        // captured list.
        final ArrayList<Music> selected = new ArrayList<>();
        for (PlayMusicTable pt : playMusicTables) {
            if (pt.isSelected()) {
                selected.add(pt.getMusic());
            }
        }

        if (selected.size() <= 0) {
            return;
        }

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.play_music_delete_title)
                .setMessage(R.string.play_music_delete_content)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMusics(selected);
                    }
                })
                .show();
    }

    /**
     * Without a play list, each track is deleted through MusicUtils on the IO scheduler, together
     * with its local file, and the subscriber is tagged "DELETE_MUSIC_EVENT". With a play list,
     * the tracks are only removed from that list. In both cases pop runs at once without waiting
     * for the work.
     */
    private void deleteMusics(ArrayList<Music> selected) {
        if (playList == null) {
            Observable.<ArrayList<Music>>just(selected)
                    .map(new Func1<ArrayList<Music>, Void>() {
                        @Override
                        public Void call(ArrayList<Music> musics) {
                            for (Music music : musics) {
                                MusicUtils.deleteMusic(music);
                                MusicUtils.deleteLocalFile(getAppContext(), music);
                            }
                            return null;
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DbChangedSubscriber<Void>("DELETE_MUSIC_EVENT") {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }
                    });
        } else {
            MusicUtils.removeMusicsFromPlayList(playList, selected, AppContext.get());
        }
        pop();
    }

    /**
     * Uses the same batch-manager title format as PlayListManagerFragment, filled with the
     * selected count.
     */
    private void updateTitle(int total) {
        binding.toolbar.setTitle(getString(R.string.download_batch_manager_title, total));
    }

}
