/*
 * Base for online list rows that carry a play button. It decides whether the button is shown, and
 * marks it selected when the row's play list is the one AppPrefs records as playing while
 * FloatPlayerManager reports busy. Subclasses call bindOnlineSecondType or bindPlayingCover from
 * their bind methods. Both register the button as a child-click target, so taps reach the
 * adapter's child-click listener.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.MusicUtils;

public abstract class BaseOnlinePlayHolder<D, V extends ViewDataBinding> extends BaseQuickHolder<D, V> {

    public BaseOnlinePlayHolder(V binding) {
        super(binding);
    }

    protected void bindOnlineSecondType(OnlineSecondType secondType, ImageView playingCover) {
        // The button is offered only when exactly one play list backs the entry. A null entry, a
        // null list, or zero or several lists hide it and clear any listener left from an earlier
        // row this recycled view showed.
        if (secondType == null || secondType.getPlayLists() == null || secondType.getPlayLists().size() != 1) {
            playingCover.setVisibility(View.GONE);
            playingCover.setOnClickListener(null);
            return;
        }
        // Hidden while an external player is in use, yet the selected state and the click target
        // are still set below.
        playingCover.setVisibility(MusicUtils.useExternalPlayer() ? View.GONE : View.VISIBLE);
        if (secondType.isPlayList()) {
            bindPlayingState(playingCover, secondType.getPlayLists(), FloatPlayerManager.getInstance().isBusy());
            addOnClickListener(playingCover.getId());
        } else {
            bindPlayingState(playingCover, secondType.getPlayLists(), FloatPlayerManager.getInstance().isBusy());
            addOnClickListener(playingCover.getId());
        }
    }

    protected void bindPlayingCover(String playListId, ImageView playingCover) {
        playingCover.setVisibility(MusicUtils.useExternalPlayer() ? View.GONE : View.VISIBLE);
        bindPlayingState(playingCover, playListId, FloatPlayerManager.getInstance().isBusy());
        addOnClickListener(playingCover.getId());
    }

    protected void bindPlayingState(ImageView playingCover, ArrayList<PlayListData> playListDatas, boolean isBusyMusic) {
        if (playingCover == null || playListDatas == null) {
            return;
        }
        // Selection is reset before the search so a reused view does not keep an earlier row's
        // state. Example: with playing id "a", lists "b" and "a", and busy true, the button ends
        // selected; with busy false it stays unselected.
        playingCover.setEnabled(true);
        playingCover.setSelected(false);
        for (PlayListData playListData : playListDatas) {
            // TextUtils.equals treats two nulls as equal, so a missing playing id matches a list
            // whose id is also null.
            if (TextUtils.equals(AppPrefs.getPlayingListId(), playListData.getPlayingListId())) {
                playingCover.setSelected(isBusyMusic);
                break;
            }
        }
    }

    /**
     * Single-id form of the same rule: reset first, then select only on a matching id while the
     * player is busy.
     */
    protected void bindPlayingState(ImageView playingCover, String playListId, boolean isBusyMusic) {
        if (playingCover == null) {
            return;
        }
        playingCover.setEnabled(true);
        playingCover.setSelected(false);
        if (TextUtils.equals(AppPrefs.getPlayingListId(), playListId)) {
            playingCover.setSelected(isBusyMusic);
        }
    }
}
