/*
 * BasePlayListFragment drives the screen and calls the factory methods here for its presenter and
 * adapter. This class sets up an OnlinePlayListPresenter and a plain song list, hides the list
 * menu, and keeps the header button in step with whether the list is saved. The button press goes
 * to the presenter's toggleFavorite; the database change event that follows redraws the button
 * through updateFavoriteButton. The song menu offers play-next only for songs the app can play
 * itself, plus add-to-list and share.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.Subscribe;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.dialog.PopupMenuHelper;
import offline.music.free.music.trending.iplay.enums.MenuAction;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.main.adapter.LocalMusicAdapter;
import offline.music.free.music.trending.iplay.main.presenter.OnlinePlayListPresenter;
import offline.music.free.music.trending.iplay.main.presenter.PlayListPresenter;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.ShareUtils;

/**
 * Screen for an online list (server list, genre playlist, artist, banner, custom mix, YouTube or
 * SoundCloud playlist), read from "FRAGMENT_BUNDLE" by the base class. Its songs come page by page
 * from the loader PlayListLoaderFactory picks; the header button saves or removes the list as a
 * saved online list.
 */
public class OnlinePlayListFragment extends BasePlayListFragment<IOnlinePlayList> {

    @Override
    protected PlayListPresenter createPresenter(IOnlinePlayList playList) {
        // The presenter loads the list's songs and handles saving or removing it.
        return new OnlinePlayListPresenter(playList);
    }

    @Override
    protected BaseQuickAdapter<Music, BaseViewHolder> createAdapter(IOnlinePlayList playList) {
        // Online lists use the same song row as local music.
        return new LocalMusicAdapter(R.layout.local_music_item);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // The online list has no list menu, only the favourite toggle.
        binding.actionLayout.setVisibility(View.GONE);
        updateFavoriteButton();
    }

    @Override
    public void onClick(View v) {
        // Only the favourite button is handled here; every other click keeps the base class
        // behaviour.
        if (v.getId() == R.id.iv_favorite_playlist) {
            ((OnlinePlayListPresenter) presenter).toggleFavorite(playList);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void showMusicMenu(View v, final Music music) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), v);
        Menu menu = popupMenu.getMenu();
        // Songs the app cannot play in-app get no play-next entry, since the player could not
        // queue them.
        if (MusicUtils.canPlayInApp(music)) {
            menu.add(MenuAction.PLAY_NEXT.titleId)
                    .setIcon(MenuAction.PLAY_NEXT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The play service may not be bound yet, and then the tap does
                            // nothing.
                            if (playService != null) {
                                playService.playNext(music);
                            }
                            // Returning false leaves the menu to its default handling after the
                            // action.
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
                        // The share text is filled from a string resource with the app's share
                        // link as its argument.
                        ShareUtils.share(getActivity(), getString(R.string.app_share_content,
                                "https://app.appsflyer.com/APP_ID_PLACEHOLDER?pid=inappshare"));
                        return false;
                    }
                });
        popupMenu.show();
    }

    @Override
    @Subscribe
    public void onEvent(DbChangedSubscriber changedEvent) {
        // Only the favourite-list event redraws the button; every event still reaches the base
        // class, which handles its own reloads.
        if (TextUtils.equals("PLAY_LIST_FAVORITE_EVENT", changedEvent.getEventName())) {
            updateFavoriteButton();
        }
        super.onEvent(changedEvent);
    }

    private void updateFavoriteButton() {
        // The selected state marks a list that is stored among the saved online lists.
        binding.headerActionButton.setSelected(DataStoreManager.getInstance().containsOnlinePlayList(playList));
    }
}
