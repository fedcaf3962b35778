/*
 * Shows a list of play lists loaded in the background and displayed fully expanded. Picking an
 * entry opens AddSelectedMusicFragment with two ids: the one received in this fragment's arguments
 * and the one of the chosen entry. The fragment closes itself when the toolbar's navigation is
 * pressed or when a database-changed event named ADD_MUSIC_EVENT arrives. One Rx subscription
 * field holds the current load, so it can be cancelled on reload or destroy.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.subscriber.BaseSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import rx.Subscription;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BasePlayerFragment;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.databinding.SelectPlayListBinding;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.main.adapter.SelectPlayListAdapter;
import offline.music.free.music.trending.iplay.main.presenter.HomeDataSource;
import offline.music.free.music.trending.iplay.main.presenter.PlayMusicProvider;
import offline.music.free.music.trending.iplay.util.Navigator;

import org.greenrobot.eventbus.Subscribe;

public class SelectPlayListFragment extends BasePlayerFragment<SelectPlayListBinding> implements
        BaseQuickAdapter.OnItemClickListener {

    /**
     * The key must match the one readArguments reads back; e.g. createArguments(42) yields a
     * Bundle holding playListId=42.
     */
    public static Bundle createArguments(long playListId) {
        Bundle args = new Bundle();
        args.putLong("playListId", playListId);
        return args;
    }

    private Subscription subscription;
    private SelectPlayListAdapter adapter;
    /**
     * Stays 0 when no arguments, or no playListId key, were supplied.
     */
    private long playListId;
    private HomeDataSource presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        presenter = new PlayMusicProvider();
    }

    @Override
    protected void initView() {
        // Arguments are read first because clicks forward playListId. setupViews creates the
        // adapter before loadPlayLists subscribes, so onNext always finds an adapter.
        readArguments();
        setupViews();
        loadPlayLists();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a load that is still running, so its onNext does not write into the adapter
        // after the fragment is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onPlayServiceConnected() {
        onMusicChanged(playService.getPlayingMusic());
    }

    @Override
    public void onMusicChanged(Music music) {
        // Either may still be null if the service connects or the music changes before the views
        // are set up; the whole list is redrawn rather than a single row.
        if (playService != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter shadows the field, so the fragment's own adapter is reached through
        // SelectPlayListFragment.this.
        MultiItemEntity playList = (MultiItemEntity) SelectPlayListFragment.this.adapter.getItem(position);
        if (playList == null) {
            return;
        }
        switch (playList.getItemType()) {
            // Types 0 and 1 are cast to PlayList to read their id, so entries of those types must
            // be PlayList instances. Item types other than 0, 1 and -4 are ignored.
            case 0:
            case 1:
                Navigator.showFragment(getActivity(), AddSelectedMusicFragment.class,
                        AddSelectedMusicFragment.createArguments(playListId, ((PlayList) playList).getPlayListId()));
                break;
            case -4:
                // this entry has no play list of its own
                Navigator.showFragment(getActivity(), AddSelectedMusicFragment.class,
                        AddSelectedMusicFragment.createArguments(playListId, -1L));
                break;
        }
    }

    @Override
    protected View getContentView() {
        return binding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_play_list;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Subscribe
    public void onEvent(DbChangedSubscriber event) {
        // Any other event name is ignored. With the constant first, a null name simply compares
        // false.
        if ("ADD_MUSIC_EVENT".equals(event.getEventName())) {
            pop();
        }
    }

    private void setupViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (adapter == null) {
            adapter = new SelectPlayListAdapter();
            adapter.setOnItemClickListener(this);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    private void loadPlayLists() {
        // Dropping the previous subscription keeps an older load from overwriting the list after a
        // newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // The load runs on the io scheduler and its result is delivered on the main thread, where
        // the adapter may be touched.
        subscription = presenter.loadMixedChoices().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> playLists) {
                        super.onNext(playLists);
                        // A null or empty result leaves the current list as it is rather than
                        // clearing it. expandAll opens every group so its children show at once.
                        if (playLists != null && playLists.size() > 0) {
                            adapter.replaceData(playLists);
                            adapter.expandAll();
                        }
                    }
                });
    }

    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        playListId = arguments.getLong("playListId", 0L);
    }
}
