/*
 * Edits the name of one playlist handed in through the fragment arguments. onCreate reads the list
 * and leaves the screen at once when none came. initView fills the text field with the current
 * name, and the save button runs saveName, which lets the screen close only when the name is
 * accepted. An accepted new name is written to the playlist table through the DAO and then
 * announced on the default EventBus, so other screens hear of it only once the database already
 * holds the change.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.databinding.PlayListEditBinding;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.wrapper.PlayListHolder;

/**
 * Renames a custom playlist. The new name is refused when empty or when another custom or
 * favourite list already has it, the same checks as creating a list.
 */
public class PlayListEditFragment extends BaseFragment<PlayListEditBinding> implements View.OnClickListener {

    private PlayList playList;

    /**
     * Returns only the arguments; the playlist travels under "PLAY_LIST_DATA".
     */
    public static Bundle newInstance(PlayList playList) {
        // The bundle is meant to be set as this fragment's arguments. Its key must match the one
        // onCreate reads, or the fragment closes itself.
        Bundle bundle = new Bundle();
        bundle.putParcelable("PLAY_LIST_DATA", playList);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        Bundle arguments = getArguments();
        if (arguments != null) {
            playList = arguments.getParcelable("PLAY_LIST_DATA");
        }
        // A missing list closes the screen, but playList stays null, which is why initView and
        // onClick check it before use.
        if (playList == null) {
            pop();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_list_edit;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected View getContentView() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        binding.toolbar.setTitle(R.string.play_list_edit_info);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        if (playList != null) {
            binding.nameEdit.setText(playList.getPlayListName());
        }
        binding.saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A refused name keeps the screen open with the toast saveName showed; only an accepted or
        // unchanged name pops it.
        if (playList != null && saveName(String.valueOf(binding.nameEdit.getText()))) {
            pop();
        }
    }

    /**
     * Stores the new name and tells the library and the open list; false when it is refused.
     */
    boolean saveName(String name) {
        // The second check refuses names made only of spaces, such as "   ". The name that passes
        // is stored untrimmed, so " Rock" is saved with its leading space.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            Toast.makeText(getAppContext(), R.string.play_list_name_null, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Exact, case-sensitive match: an unchanged name counts as success with no database write
        // and no events, while "rock" for "Rock" goes on to the duplicate check.
        if (name.equals(playList.getPlayListName())) {
            return true;
        }
        PlayListDao dao = DataStoreManager.getInstance().getDaoSession().getPlayListDao();
        // The query reads as (type is CUSTOM or FAVORITE) and name equals the new name, with enum
        // ordinals as the stored type. Since an unchanged name already returned, any hit is a
        // different list, so the edited list can never block its own rename.
        List<PlayList> existed = dao.queryBuilder()
                .whereOr(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()),
                        PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()))
                .where(PlayListDao.Properties.PlayListName.eq(name))
                .list();
        if (existed != null && existed.size() > 0) {
            Toast.makeText(getAppContext(), getString(R.string.play_list_already_existed, name), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The entity is changed in memory first and dao.update writes it back by its key. The
        // events are posted only after the write, so subscribers that query again see the new
        // name.
        playList.setPlayListName(name);
        playList.setUpdateTime(System.currentTimeMillis());
        dao.update(playList);
        EventBus.getDefault().post(new PlayListHolder(playList));
        EventBus.getDefault().post(new DbChangedSubscriber<Void>("EDIT_PLAY_LIST_EVENT"));
        return true;
    }
}
