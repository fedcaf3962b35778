/*
 * Batch screen for the device's local songs. It loads the songs off the main thread into a
 * selectable list and keeps each song's selected flag on the Music objects themselves. The
 * selection count is mirrored into the toolbar title, the select-all box and whether the delete
 * and add-to-playlist buttons are enabled. Tapping a row toggles one song, and the select-all row
 * flips every song at once. Deleting asks for confirmation, then removes each selected song's
 * database record and file on an IO thread, while the list drops the selected rows at once without
 * waiting for that work.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.like.adapter.LikeMusicManagerAdapter;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.Navigator;

public class LocalMusicManagerFragment extends BaseSelectedFragment<Music>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in initViews; loadData and every click handler dereference it, so they rely on
     * initViews having run before them.
     */
    private LikeMusicManagerAdapter adapter;

    @Override
    protected void loadData() {
        // Queries the songs of the local list on the IO scheduler and hands the result to the
        // adapter on the main thread; replaceData swaps the whole list, so the rows shown
        // afterwards carry whatever selected flags the loaded objects have.
        MusicUtils.loadLocalMusic("LOCAL_PLAY_LIST_ID")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> data) {
                        super.onNext(data);
                        adapter.replaceData(data);
                    }
                });
    }

    @Override
    protected void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LikeMusicManagerAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
        binding.selectAll.setOnClickListener(this);
        // The title starts with a count of 0 and both action buttons start disabled. The clicks
        // are taken by the parent views, while the enabled state is set on the child views.
        showSelectedCount(0);
        binding.deleteSelectedParent.setOnClickListener(this);
        binding.deleteSelected.setEnabled(false);
        binding.addPlaylistParent.setOnClickListener(this);
        binding.addPlaylist.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_selected_parent:
                deleteSelected();
                break;
            case R.id.add_playlist_parent:
                setupToolbar();
                break;
            case R.id.select_all:
                // The box's state before this tap decides the direction: unchecked selects every
                // song, checked clears them all. For 5 songs with the box unchecked, each song
                // becomes selected, the box turns checked and the title shows 5.
                boolean allSelected = binding.selectAllCheckBox.isChecked();
                List<Music> allMusic = adapter.getData();
                int size = allMusic.size();
                int selectCount = 0;
                // With an empty list nothing is toggled, the box is left as it is and the count
                // shown is 0.
                if (size > 0) {
                    for (Music bean : allMusic) {
                        bean.setSelect(!allSelected);
                    }
                    adapter.notifyDataSetChanged();
                    binding.selectAllCheckBox.setChecked(!allSelected);
                    selectCount = allSelected ? 0 : allMusic.size();
                }
                showSelectedCount(selectCount);
                binding.addPlaylist.setEnabled(!allSelected);
                binding.deleteSelected.setEnabled(!allSelected);
                break;
        }
    }

    /**
     * The title comes from a format string that takes the count as its only argument.
     */
    private void showSelectedCount(int selectCount) {
        binding.toolbar.setTitle(getString(R.string.download_batch_manager_title, selectCount));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Music music = this.adapter.getItem(position);
        // A null item means there is nothing to toggle, so the tap is ignored.
        if (music == null) {
            return;
        }
        boolean select = !music.isSelected();
        music.setSelect(select);
        this.adapter.notifyItemChanged(position);
        // The count is recomputed by scanning every song rather than adjusted by one, so it
        // matches the flags whatever set them before. The select-all box is checked only when
        // every row is selected, for example 3 of 3.
        int selectCount = 0;
        for (Music bean : this.adapter.getData()) {
            if (bean.isSelected()) {
                selectCount += 1;
            }
        }
        showSelectedCount(selectCount);
        this.adapter.notifyDataSetChanged();
        boolean allSelected = selectCount == this.adapter.getItemCount();
        binding.selectAllCheckBox.setChecked(allSelected);
        // Both actions stay enabled while at least one song is selected and are disabled again
        // once the count drops to 0.
        binding.addPlaylist.setEnabled(selectCount > 0);
        binding.deleteSelected.setEnabled(selectCount > 0);
    }

    /**
     * Collects the selected songs in list order and opens the playlist picker with them; with no
     * songs, or none selected, it does nothing.
     */
    private void setupToolbar() {
        List<Music> allMusic = adapter.getData();
        int size = allMusic.size();
        if (size <= 0) {
            return;
        }

        ArrayList<Music> selectedMusic = new ArrayList<>();
        for (Music bean : allMusic) {
            if (bean.isSelected()) {
                selectedMusic.add(bean);
            }
        }

        if (selectedMusic.size() > 0) {
            Navigator.showFragment(getActivity(), PlayListSelectFragment.class, PlayListSelectFragment.newInstance(selectedMusic));
        }
    }

    private void deleteSelected() {
        // The confirmation dialog needs a live activity, so the method stops early otherwise; it
        // also stops on a missing adapter, an empty list or an empty selection.
        if (!DialogUtils.isActivityAlive(getActivity())) {
            return;
        }

        if (adapter == null) {
            return;
        }

        List<Music> allLocalMusics = adapter.getData();
        int size = allLocalMusics.size();
        if (size <= 0) {
            return;
        }

        ArrayList<Music> selected = new ArrayList<>();
        for (Music bean : allLocalMusics) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }

        if (selected.size() <= 0) {
            return;
        }

        // Only the positive button starts the deletion; the negative button just closes the
        // dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(2131689730)
                .setMessage(2131689729)
                .setNegativeButton(2131689515, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(2131689517, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMusic(selected);
                    }
                }).show();
    }

    private void deleteMusic(ArrayList<Music> arrayList) {
        // Each selected song flows through map, which removes its database entry and then its
        // local file on the IO scheduler and passes the same song on; the subscriber is given the
        // delete event name for this change.
        Observable.from(arrayList)
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        return deleteAndReturn((Music) o);
                    }

                    public Music deleteAndReturn(Music musicBean) {
                        MusicUtils.deleteMusic(musicBean);
                        MusicUtils.deleteLocalFile(getAppContext(), musicBean);
                        return musicBean;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Music>("DELETE_MUSIC_EVENT") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        // Runs right after subscribing, before the IO work has finished, so the rows vanish from
        // the list at once; it works only because the songs still carry their selected flags at
        // this point.
        refreshData();
    }

    /**
     * Drops the rows just sent for deletion and resets the count, the select-all box and the
     * buttons.
     */
    private void refreshData() {
        // Keeps the unselected songs in their original order; for 10 songs with 3 selected, 7
        // remain.
        List<Music> remaining = new ArrayList<>();
        for (Music bean : adapter.getData()) {
            if (!bean.isSelected()) {
                remaining.add(bean);
            }
        }
        adapter.replaceData(remaining);
        showSelectedCount(0);
        binding.selectAllCheckBox.setChecked(false);
        binding.addPlaylist.setEnabled(false);
        binding.deleteSelected.setEnabled(false);
    }
}
