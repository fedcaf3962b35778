/*
 * Base list screen for stored songs; subclasses supply loadMusicData, deleteMusic and
 * getPlayListKey. initView builds the list adapter, wires the click handlers and runs the first
 * load. A DbChangedSubscriber event on the bus reloads at once while the page is visible.
 * Otherwise it sets pendingRefresh, which onStart and setUserVisibleHint act on later. Playback
 * callbacks refresh the rows and the play-all icon, which shows as selected only when this list's
 * key matches the playing list id. Tapping a row plays the list from that row. Tapping a row's
 * child view opens a menu: play next, add to play list, share, and delete after confirmation.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.Subscription;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BasePlayerFragment;
import offline.music.free.music.trending.iplay.base.CommonTitleFragment;
import offline.music.free.music.trending.iplay.databinding.MusicItemBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.wrapper.PlayListItemClickEvent;
import offline.music.free.music.trending.iplay.util.ShareUtils;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.like.adapter.LikeMusicAdapter;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.dialog.PopupMenuHelper;
import offline.music.free.music.trending.iplay.enums.MenuAction;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.util.Navigator;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseOfflineMusicFragment extends BasePlayerFragment<MusicItemBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Unsubscribed in onDestroy when non-null.
     */
    protected Subscription subscription;
    /**
     * Created in initView; null until the view is set up.
     */
    protected BaseQuickAdapter<Music, BaseViewHolder> adapter;

    /**
     * Marks a database change that arrived while the page was hidden; onStart and becoming visible
     * both reload when it is set.
     */
    protected boolean pendingRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liked_music;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingRefresh) {
            loadMusicData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && pendingRefresh) {
            loadMusicData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        switch (resId) {
            case R.id.iv_play_all:
                // 当前列表正在播放时切换播放/暂停，否则从第一首开始播放
                if (TextUtils.equals(getPlayListKey(), AppPrefs.getPlayingListId())) {
                    if (FloatPlayerManager.getInstance().isBusy()) {
                        playService.pause();
                    } else {
                        playService.play();
                    }
                    return;
                }
                playService.playMusics(null, adapter.getData(), 0);
                break;
            case R.id.empty_layout:
                // The empty view sends the user to MainActivity, asking for HomeFragment through
                // an extra; SINGLE_TOP reuses an instance already on top. It then closes the
                // hosting CommonTitleFragment, if that is the parent.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("FRAGMENT_OPEN", HomeFragment.class.getName());
                getActivity().startActivity(intent);

                Fragment fragment = getParentFragment();
                if (fragment instanceof CommonTitleFragment) {
                    ((CommonTitleFragment) fragment).popBack();
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row's Music from the adapter that raised the click, by its position.
        final Music music = (Music) adapter.getData().get(position);
        final PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), view);
        final Menu menu = popupMenu.getMenu();
        menu.add(MenuAction.PLAY_NEXT.titleId)
                .setIcon(MenuAction.PLAY_NEXT.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The service may not be connected yet, in which case play-next does
                        // nothing.
                        if (playService != null) {
                            playService.playNext(music);
                        }
                        return false;
                    }
                });

        menu.add(MenuAction.ADD_PLAY_LIST.titleId)
                .setIcon(MenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Navigator.showFragment(getActivity(), PlayListSelectFragment.class, PlayListSelectFragment.newInstance(music));
                        return false;
                    }
                });

        menu.add(MenuAction.SHARE.titleId)
                .setIcon(MenuAction.SHARE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Shares the app's fixed share text, not the chosen song.
                        ShareUtils.share(getActivity(), getString(R.string.app_share_content,
                                "https://app.appsflyer.com/YOUR_APP_ID?pid=inappshare"));
                        return false;
                    }
                });

        menu.add(MenuAction.DELETE.titleId)
                .setIcon(MenuAction.DELETE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The confirmation dialog is built only while the activity is alive, so
                        // nothing is shown on a finishing activity.
                        if (!DialogUtils.isActivityAlive(getActivity())) {
                            return false;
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
                                        // Deletion is left to the subclass and runs only after the
                                        // user confirms.
                                        deleteMusic(music);
                                    }
                                })
                                .show();
                        return false;
                    }
                });
        popupMenu.show();
    }

    /**
     * 删除音乐
     */
    protected abstract void deleteMusic(Music music);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (playService != null) {
            List<Music> musics = this.adapter.getData();
            // An empty list does nothing. Otherwise PlayListItemClickEvent is posted before
            // playback starts from the tapped position.
            if (musics.size() > 0) {
                EventBus.getDefault().post(new PlayListItemClickEvent());
                playService.playMusics(musics, position);
            }
        }
    }

    @Override
    protected void onPlayServiceConnected() {
        // The service can connect before the view exists, so the state refresh waits for binding.
        if (binding != null) {
            updateMusicState(playService.getCurrentMusic());
        }
    }

    @Override
    protected void initView() {
        adapter = new LikeMusicAdapter(R.layout.like_music_item);
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(binding.itemList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        // The play-all title starts with a count of 0 and the icon starts disabled.
        binding.titleText.setText(getString(R.string.play_list_play_all, 0));
        binding.iconImage.setEnabled(false);
        binding.iconImage.setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);

        // The first load runs here regardless of pendingRefresh.
        loadMusicData();
    }

    @Override
    public void onPlayStart() {
        if (playService != null) {
            updateMusicState(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlayPause() {
        if (playService != null) {
            updateMusicState(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlayListCleared() {
        adapter.notifyDataSetChanged();
    }

    protected abstract void loadMusicData();

    // 数据库变化时刷新，不可见时延后到可见再刷新
    @Subscribe
    public void onEvent(DbChangedSubscriber subscriber) {
        // Visible pages reload immediately; hidden ones defer the work to the next onStart or
        // visibility change.
        if (getUserVisibleHint()) {
            loadMusicData();
            return;
        }
        pendingRefresh = true;
    }

    private void updateMusicState(Music music) {
        // Without a service or a current song, neither the rows nor the play-all icon are
        // refreshed.
        if (playService == null || music == null) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        updatePlayAllState(FloatPlayerManager.getInstance().isBusy());
    }

    /**
     * 更新播放全部的状态 如果具体列表有返回key的 去判断播放状态
     */
    private void updatePlayAllState(boolean isBusy) {
        // Only the list whose key equals the playing list id mirrors the busy state; every other
        // list shows unselected. TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(getPlayListKey(), AppPrefs.getPlayingListId())) {
            binding.iconImage.setSelected(isBusy);
        } else {
            binding.iconImage.setSelected(false);
        }
    }

    /**
     * 用于区别显示上次播放的列表
     */
    protected abstract String getPlayListKey();
}
