/*
 * Lists items from LikeDataSource.loadLiked for multi-select editing; the extra_download_manager
 * flag picks what is loaded and which delete dialog texts appear. Each tap and the select-all box
 * flip item select flags, then the toolbar count and the add-to-playlist and delete buttons are
 * brought in step. Delete asks for confirmation, passes the selected items to the repository,
 * saves each item it emits and, on completion or error, returns result 2005 and closes.
 * Add-to-playlist opens PlayListSelectFragment with the selected songs.
 */
package offline.music.free.music.trending.iplay.like.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.Downloadable;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.like.impl.LikeDataSource;
import offline.music.free.music.trending.iplay.like.impl.LikeRepository;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.like.adapter.LikeManagerAdapter;
import offline.music.free.music.trending.iplay.like.adapter.LikeMusicManagerAdapter;
import offline.music.free.music.trending.iplay.main.fragment.BaseSelectedFragment;
import offline.music.free.music.trending.iplay.main.fragment.PlayListSelectFragment;

public class LikeManagerFragment extends BaseSelectedFragment<Downloadable> implements
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Builds the same argument bundle as newInstance, for callers that create the fragment
     * themselves.
     */
    public static Bundle createArguments(boolean isDownloadManager) {
        Bundle args = new Bundle();
        args.putBoolean("extra_download_manager", isDownloadManager);
        return args;
    }

    public static LikeManagerFragment newInstance(boolean isDownloadManager) {
        LikeManagerFragment like = new LikeManagerFragment();
        Bundle args = new Bundle();
        args.putBoolean("extra_download_manager", isDownloadManager);
        like.setArguments(args);
        return like;
    }
    /**
     * Read once in onCreate; it is passed to loadLiked and picks the play_music delete texts when
     * true, the downloading texts when false.
     */
    private boolean isDownloadManager;
    private LikeManagerAdapter adapter;
    private LikeDataSource repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments the fragment pops back and repository stays null.
        if (bundle == null) {
            this.popBack();
            return;
        }
        this.isDownloadManager = bundle.getBoolean("extra_download_manager");
        this.repository = new LikeRepository();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.select_all) {
            // select is the box's state before the tap, so every item and the box are set to its
            // opposite. The buttons follow !select even on an empty list, where count stays 0.
            final boolean select = binding.selectAllCheckBox.isChecked();
            List<Downloadable> datas = this.adapter.getData();
            int count = 0;
            if (datas.size() > 0) {
                for (Downloadable item : datas) {
                    item.setSelect(!select);
                }
                this.adapter.notifyDataSetChanged();
                binding.selectAllCheckBox.setChecked(!select);
                count = select ? 0 : datas.size();
            }

            this.updateTitleCount(count);
            binding.addPlaylist.setEnabled(!select);
            binding.deleteSelected.setEnabled(!select);
        } else if (id == R.id.delete_selected_parent) {
            confirmDelete();
        } else if(id == R.id.add_playlist_parent) {
            addSelectedToPlaylist();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Recounts all selected items after each toggle so the title, the select-all box (checked
        // only when every item is selected) and both buttons follow the adapter data.
        Downloadable item = (Downloadable) this.adapter.getItem(i);
        if (null != item) {
            item.setSelect(!item.isSelected());

            this.adapter.notifyItemChanged(i);
            int count = 0;
            for (Downloadable objectData : (List<Downloadable>) adapter.getData()) {
                if (objectData.isSelected()) {
                    count++;
                }
            }

            this.updateTitleCount(count);
            this.adapter.notifyDataSetChanged();
            binding.selectAllCheckBox.setChecked(count == adapter.getItemCount());
            binding.addPlaylist.setEnabled(count > 0);
            binding.deleteSelected.setEnabled(count > 0);
        }
    }

    /**
     * Returns the dialog title resource for the current flag.
     */
    private int setupToolbar() {
        if (isDownloadManager) {
            return R.string.play_music_delete_title;

        } else {
            return R.string.downloading_music_delete_title;
        }
    }

    private int getDeleteMessage() {
        if (isDownloadManager) {
            return R.string.play_music_delete_content;
        } else {
            return R.string.downloading_music_delete_des;
        }
    }

    @Override
    protected void loadData() {
        // Items load on io and arrive on the main thread; each non-empty list is appended to
        // selectedItems, which then becomes the adapter's data, so repeated emissions accumulate.
        repository
                .loadLiked(isDownloadManager)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Downloadable>>() {
                    @Override
                    public void onNext(List<Downloadable> list) {
                        super.onNext(list);

                        if (list != null && list.size() > 0) {
                            LikeManagerFragment.this.selectedItems.addAll(list);
                            LikeManagerFragment.this.adapter.replaceData(LikeManagerFragment.this.selectedItems);
                            LikeManagerFragment.this.adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    @Override
    protected void initViews() {
        // bindToRecyclerView attaches the adapter to the list; setAdapter below sets it again on
        // the same view.
        this.adapter = new LikeMusicManagerAdapter();
        this.adapter.bindToRecyclerView(binding.recyclerView);
        this.adapter.setOnItemClickListener(this);

        RecyclerView.LayoutManager layout = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layout);
        binding.recyclerView.setAdapter(this.adapter);
        binding.selectAll.setOnClickListener(this);

        // Both action buttons start disabled until an item is selected.
        this.updateTitleCount(0);

        binding.deleteSelectedParent.setOnClickListener(this);
        binding.deleteSelected.setEnabled(false);

        binding.addPlaylistParent.setOnClickListener(this);
        binding.addPlaylist.setEnabled(false);

    }

    /**
     * Only selected items that are Music are passed on; other Downloadable types are skipped, and
     * nothing opens when none remain.
     */
    private void addSelectedToPlaylist() {
        List<Downloadable> datas = this.adapter.getData();
        if (datas.size() <= 0) {
            return;
        }
        ArrayList<Music> selected = new ArrayList<>();
        for (Downloadable item : datas) {
            if ((item instanceof Music) && item.isSelected()) {
                selected.add((Music) item);
            }
        }
        if (selected.size() > 0) {
            //noinspection ConstantConditions
            Navigator.showFragment(getActivity(),
                    PlayListSelectFragment.class,
                    PlayListSelectFragment.newInstance(selected));
        }
    }

    private void confirmDelete() {
        // Returns without a dialog when the activity is gone, no adapter exists, or nothing is
        // selected; the selection is copied into a list before the dialog, and that list is what
        // the delete button passes on.
        if (!DialogUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (this.adapter == null) {
            return;
        }
        List<Downloadable> datas = this.adapter.getData();
        if (datas.size() <= 0) {
            return;
        }
        final ArrayList<Downloadable> selected = new ArrayList<>();
        for (Downloadable item : datas) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        if (selected.size() <= 0) {
            return;
        }

        //noinspection ConstantConditions
        new AlertDialog.Builder(getActivity())
                .setTitle(this.setupToolbar())
                .setMessage(getDeleteMessage())
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteDownloads(selected);
                    }
                })
                .show();
    }

    private void deleteDownloads(ArrayList<Downloadable> selected) {
        // updateMusicList runs on io and emits items one by one; each is passed to saveItem on the
        // main thread.
        this.repository.updateMusicList(selected)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Downloadable>() {

                    @Override
                    public void onNext(Downloadable item) {
                        super.onNext(item);

                        LikeManagerFragment.this.repository.saveItem(item);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error is routed to onCompleted so the fragment still reports result
                        // 2005 with no bundle and closes, the same as on success.
                        super.onError(throwable);
                        this.onCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        LikeManagerFragment.this.setFragmentResult(2005, (Bundle) null);
                        LikeManagerFragment.this.popBack();
                    }
                });
    }

    private void updateTitleCount(int selectedCount) {
        // Formats download_batch_manager_title with the count, e.g. 3 for three selected items.
        binding.toolbar.setTitle(getString(R.string.download_batch_manager_title, selectedCount));
    }

}
