/*
 * The presenter loads all list groups and hands them back through showPlayLists, which replaces
 * the adapter's data. Each database change, each playlist-changed event, a newly created list and
 * a closed import prompt trigger the same reload. A tap is routed by item type: the create row
 * opens a name dialog, the local row opens LocalMusicFragment, and any IPlayList opens its list.
 * The YouTube import runs through MyLibraryPermissions, which asks for the accounts permission and
 * calls back into the three public permission methods, and YouTubeImporter then takes over through
 * onActivityResult.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseDialogBuilder;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.base.CommonTitleFragment;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.data.ExpandableItem;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.databinding.RecyclerBaseBinding;
import offline.music.free.music.trending.iplay.dialog.AddPlaylistDialog;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.k.youtube.YouTubeImporter;
import offline.music.free.music.trending.iplay.main.adapter.PlayListAdapter;
import offline.music.free.music.trending.iplay.main.presenter.PlayListContract;
import offline.music.free.music.trending.iplay.main.presenter.PlayListPresenterImpl;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.wrapper.PlayListChangedEvent;

/**
 * "My library" page of the library tab: system lists (favourite, recent, downloads), the local
 * music row, custom lists with the create row and the YouTube-import prompt, and saved online
 * lists, loaded by PlayListPresenterImpl into PlayListAdapter. Reloads on every database change.
 */
public class MyLibraryFragment extends BaseFragment<RecyclerBaseBinding> implements PlayListContract.View,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private PlayListContract.Presenter presenter;
    private PlayListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    protected void initView() {
        adapter = new PlayListAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycler.setAdapter(adapter);
        // A presenter kept from an earlier view is reused; otherwise one is made and stored
        // through the same onResult path a presenter would use.
        if (presenter == null) {
            onResult(new PlayListPresenterImpl(this));
        }
        // false is passed on every load from this fragment.
        presenter.loadPlayLists(false);
    }

    @Override
    public void onResult(PlayListContract.Presenter result) {
        presenter = result;
    }

    @Override
    public void showPlayLists(List<MultiItemEntity> playLists) {
        adapter.replaceData(playLists);
        // After the data is swapped, the rows are redrawn to mark whichever list is playing now.
        adapter.refreshPlayingState();
    }

    @Override
    public void showNameExists(String name) {
        android.widget.Toast.makeText(getAppContext(), getString(R.string.play_list_already_existed, name),
                android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPlayListCreated(PlayList playList) {
        presenter.loadPlayLists(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DbChangedSubscriber event) {
        // Events can arrive before initView has built the adapter or the presenter; then the
        // reload is skipped and initView loads the lists anyway.
        if (presenter != null && adapter != null) {
            presenter.loadPlayLists(false);
        }
    }

    /** Posted by YouTubeImporter once imported lists are saved. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayListChangedEvent event) {
        if (presenter != null && adapter != null) {
            presenter.loadPlayLists(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Type -1 is the row that opens the create dialog and -4 the row that opens local music;
        // the checks come before the IPlayList test, so these rows open nothing else.
        if (item.getItemType() == -1) {
            showCreateDialog();
        } else if (item.getItemType() == -4) {
            Navigator.showFragment(getActivity(), CommonTitleFragment.class,
                    CommonTitleFragment.buildArguments(LocalMusicFragment.class, R.string.play_list_local_music));
        } else if (item instanceof IPlayList) {
            Navigator.openPlayList(getActivity(), (IPlayList) item);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
        // Child views are told apart by id; any other child of a row that is an IPlayList opens
        // that list, like a tap on the row.
        switch (view.getId()) {
            case R.id.add_playlist_btn:
                showCreateDialog();
                break;
            case R.id.playlist_sort_btn:
                // The online group's sort opens the saved online lists, the custom group's the custom lists.
                boolean online = item instanceof ExpandableItem
                        && ((ExpandableItem) item).itemType == R.string.play_list_online_title;
                Navigator.showFragment(getActivity(), PlayListManagerFragment.class,
                        PlayListManagerFragment.newInstance(online));
                break;
            case R.id.tv_import:
                // The import only starts after the permission check; the result comes back through
                // onRequestPermissionsResult.
                MyLibraryPermissions.requestAccountsPermission(this);
                break;
            case R.id.iv_clear:
                // Closing the import prompt hides it for good.
                PrefsUtils.putBoolean2("PREFS_KEY_YOUTUBE_IMPORT_LIBRARY_CLOSE", true);
                // The reload rebuilds the groups, and the prompt row is left out now that the flag
                // is stored.
                presenter.loadPlayLists(false);
                break;
            default:
                if (item instanceof IPlayList) {
                    Navigator.openPlayList(getActivity(), (IPlayList) item);
                }
                break;
        }
    }

    private void showCreateDialog() {
        new AddPlaylistDialog(getActivity()).setListener(new BaseDialogBuilder.ResultCallback() {
            @Override
            public void onResult(Object name) {
                // An empty or blank name is refused, as in PlayListSelectFragment.
                if (name == null || TextUtils.isEmpty(String.valueOf(name).trim())) {
                    android.widget.Toast.makeText(getAppContext(), R.string.play_list_name_null,
                            android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                // The untrimmed name is passed on; a duplicate name comes back through
                // showNameExists, a new list through onPlayListCreated, which reloads the lists.
                presenter.createPlayList(String.valueOf(name));
            }
        }).show(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is cancelled here so that work it still has running stops with the
            // fragment.
            presenter.onCancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to YouTubeImporter together with this fragment, which is
        // how the import continues after the account chooser or sign-in screen returns.
        YouTubeImporter.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // MyLibraryPermissions reads the grant results and calls one of the three methods below.
        MyLibraryPermissions.onMyLibraryPermissionResult(this, requestCode, grantResults);
    }

    // Called by MyLibraryPermissions
    public void onAccountsPermissionGranted() {
        // The pending flag stops a second import from starting while one is still running;
        // authorization is reset so each import asks again.
        if (!YouTubeImporter.getInstance().isPending()) {
            YouTubeImporter.getInstance().setPending(true);
            YouTubeImporter.getInstance().setAuthorized(false);
            YouTubeImporter.getInstance().startImport(this);
        }
    }

    // Called by MyLibraryPermissions
    public void onAccountsPermissionNeverAskAgain() {
        // The system dialog will no longer show, so PermissionUtils shows its own dialog about the
        // accounts permission instead.
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_account);
    }

    // Called by MyLibraryPermissions
    public void showAccountsPermissionRationale() {
        // After the explanation, the runnable asks for the permission again through the same entry
        // point as the import button.
        PermissionUtils.requestPermissionWithCallback(getActivity(), R.string.permission_dialog_account, new Runnable() {
            @Override
            public void run() {
                MyLibraryPermissions.requestAccountsPermission(MyLibraryFragment.this);
            }
        });
    }
}
