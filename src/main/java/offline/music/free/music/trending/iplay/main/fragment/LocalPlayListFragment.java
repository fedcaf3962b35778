/*
 * Detail screen for one local playlist, whose behaviour depends on its type: recent plays,
 * favourites, custom lists and downloads. The base class supplies the list, presenter, header and
 * default click handling. This subclass picks the presenter and row adapter, changes the header
 * button text and action bar visibility as the app bar expands, and builds the per-song and
 * per-list popup menus. It also filters database change events by playlist type before passing
 * them on, and reloads the header images when an update arrives for the same playing list.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.Subscribe;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.enums.MenuAction;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.data.ILocalPlayList;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.main.adapter.LocalMusicAdapter;
import offline.music.free.music.trending.iplay.main.presenter.LocalPlayListPresenter;
import offline.music.free.music.trending.iplay.main.presenter.PlayListPresenter;
import offline.music.free.music.trending.iplay.dialog.PopupMenuHelper;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.ShareUtils;
import offline.music.free.music.trending.iplay.wrapper.PlayListHolder;

public class LocalPlayListFragment extends BasePlayListFragment<ILocalPlayList> {

    @Override
    protected PlayListPresenter createPresenter(ILocalPlayList iLocalPlayList) {
        // Every local playlist type uses the same presenter class.
        return new LocalPlayListPresenter(iLocalPlayList);
    }

    @Override
    protected BaseQuickAdapter<Music, BaseViewHolder> createAdapter(ILocalPlayList iLocalPlayList) {
        // The adapter is configured from the playList field rather than the argument. The
        // recent-play list sets the ignore-playing-list flag, and the favourites list hides the
        // favourite control.
        LocalMusicAdapter localMusicAdapter = new LocalMusicAdapter(R.layout.local_music_item);
        LocalPlayListType type = playList.getLocalPlayListType();
        localMusicAdapter.setIgnorePlayingList(type == LocalPlayListType.RECENT_PLAY);
        localMusicAdapter.setHideFavorite(type == LocalPlayListType.FAVORITE);
        return localMusicAdapter;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Replaces the header menu icon after the base class has set up its listeners.
        binding.menuIcon.setImageResource(R.drawable.ic_vertical_menu_white);
    }

    @Override
    protected void updateAppBarScroll(boolean fullyExpanded) {
        super.updateAppBarScroll(fullyExpanded);
        // For lists the user can fill, the main header button reads add while the bar is fully
        // expanded and play once it collapses. The extra action row is shown only when the bar is
        // fully expanded, for every list type.
        if (playList.getLocalPlayListType() == LocalPlayListType.CUSTOM ||
                playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
            binding.playText.setText(fullyExpanded ? R.string.common_add : R.string.common_play);
        }
        binding.actionLayout.setVisibility(fullyExpanded ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void showMusicMenu(View v, final Music music) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), v);
        Menu menu = popupMenu.getMenu();
        // Play next is offered only for songs the app can play itself; add to playlist, share and
        // remove are always present.
        if (MusicUtils.canPlayInApp(music)) {
            menu.add(MenuAction.PLAY_NEXT.titleId)
                    .setIcon(MenuAction.PLAY_NEXT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            playService.playNext(music);
                            return false;
                        }
                    });
        }

        menu.add(MenuAction.ADD_PLAY_LIST.titleId)
                .setIcon(MenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        showPlayListSelect(music);
                        return false;
                    }
                });

        menu.add(MenuAction.SHARE.titleId)
                .setIcon(MenuAction.SHARE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Shares the app's general share text with a link filled into it, not
                        // anything about this song.
                        ShareUtils.share(getActivity(), getString(R.string.app_share_content,
                                "https://app.appsflyer.com/APP_ID_PLACEHOLDER?pid=inappshare"));
                        return false;
                    }
                });

        menu.add(MenuAction.REMOVE.titleId)
                .setIcon(MenuAction.REMOVE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The row is removed from the adapter first so the list updates at once,
                        // then storage is changed. For favourites the song's favourite flag is
                        // toggled, and for any other type the song is removed from this playlist.
                        // An index below 0 means the row is already gone, yet the storage step
                        // still runs.
                        int index = adapter.getData().indexOf(music);
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                        if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
                            MusicUtils.toggleFavorite(music);
                        } else {
                            // playList is cast to PlayList here, so every non-favourite list that
                            // reaches this branch must be a PlayList instance.
                            MusicUtils.removeMusicFromPlayList((PlayList) playList, music, getAppContext());
                        }
                        return false;
                    }
                });
        popupMenu.show();
    }

    @Override
    public void onClick(View v) {
        // An empty list that is not the download list turns the play button into a shortcut to the
        // song picker, seeded with this playlist's id. The iv_favorite_playlist view opens the
        // list menu, and every other click, including play on a non-empty list, goes to the base
        // class.
        if (v.getId() == R.id.play && adapter.getData().isEmpty()
                && playList.getLocalPlayListType() != LocalPlayListType.DOWNLOAD) {
            Navigator.showFragment(getActivity(), SelectPlayListFragment.class,
                    SelectPlayListFragment.createArguments(((PlayList) playList).getPlayListId().longValue()));
        } else if (v.getId() == R.id.iv_favorite_playlist) {
            showPlayListMenu(v);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Batch manage is always offered. Add song appears only for custom and favourites lists, and
     * delete and edit only for custom lists.
     */
    private void showPlayListMenu(View v) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), v);
        Menu menu = popupMenu.getMenu();
        menu.add(MenuAction.BATCH_MANAGER.titleId)
                .setIcon(MenuAction.BATCH_MANAGER.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Navigator.showFragment(getActivity(), PlayMusicManagerFragment.class,
                                PlayMusicManagerFragment.newInstance((PlayList) playList));
                        return false;
                    }
                });

        if (playList.getLocalPlayListType() == LocalPlayListType.CUSTOM
                || playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
            menu.add(MenuAction.ADD_SONG.titleId)
                    .setIcon(MenuAction.ADD_SONG.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            Navigator.showFragment(getActivity(), SelectPlayListFragment.class,
                                    SelectPlayListFragment.createArguments(((PlayList) playList).getPlayListId()
                                            .longValue()));
                            return false;
                        }
                    });
        }

        if (playList.getLocalPlayListType() == LocalPlayListType.CUSTOM) {
            menu.add(MenuAction.DELETE.titleId)
                    .setIcon(MenuAction.DELETE.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            FragmentActivity activity = getActivity();
                            // A missing or finishing activity cannot host the confirmation dialog,
                            // so the item does nothing then.
                            if (activity == null || activity.isFinishing()) {
                                return false;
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
                                            // The delete runs on the IO scheduler with an unnamed
                                            // DbChangedSubscriber, and refreshData closes this
                                            // screen straight away without waiting for it.
                                            MusicUtils.deletePlayLists(new PlayList[]{(PlayList) playList})
                                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                                    .subscribe(new DbChangedSubscriber());
                                            refreshData();
                                        }
                                    }).show();
                            return false;
                        }
                    });
            menu.add(MenuAction.EDIT.titleId)
                    .setIcon(MenuAction.EDIT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            Navigator.showFragment(getActivity(), PlayListEditFragment.class,
                                    PlayListEditFragment.newInstance((PlayList) playList));
                            return false;
                        }
                    });
        }
        popupMenu.show();
    }

    /**
     * Called once this list has been deleted: its screen closes.
     */
    private void refreshData() {
        pop();
    }

    @Override
    @Subscribe
    public void onEvent(DbChangedSubscriber changedEvent) {
        // Events with an empty name are dropped. The recent-play list swallows its own update and
        // add events, so they never reach the base handler. The favourites list answers the
        // favourite event by refreshing the presenter and reloading with true, and stops there as
        // well. Every other event, and these same events on other list types, goes to the base
        // class.
        String eventName = changedEvent.getEventName();
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (playList.getLocalPlayListType() == LocalPlayListType.RECENT_PLAY) {
            switch (eventName) {
                case "RECENT_PLAY_UPDATE_EVENT":
                case "RECENT_PLAY_ADD_EVENT":
                    return;
            }
        } else if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
            if (TextUtils.equals("MUSIC_FAVORITE_EVENT", eventName)) {
                presenter.refresh();
                loadData(true);
                return;
            }
        }
        super.onEvent(changedEvent);
    }

    @Subscribe
    public void onEvent(PlayListHolder playListHolder) {
        // Only a holder whose playing-list id equals this list's triggers a reload of the header
        // images; TextUtils.equals treats two null ids as equal.
        if (playListHolder.playList == null) {
            return;
        }
        if (!TextUtils.equals(playListHolder.playList.getPlayingListId(), playList.getPlayingListId())) {
            return;
        }
        loadHeaderImages();
    }
}
