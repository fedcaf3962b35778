/*
 * Supplies a ViewPager with track-info pages built around PlayService's current song: either one
 * page with the current track, or three pages for the previous, current and next tracks.
 * refreshCount decides the count and forces every page to be rebuilt, because getItemPosition
 * always reports POSITION_NONE. Page views are recycled through a queue of holders: destroyItem
 * clears a holder and enqueues it, and instantiateItem takes one back before inflating a new one.
 * Clicks on any page are forwarded to the single listener set from outside.
 */
package offline.music.free.music.trending.iplay.play;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import offline.music.free.music.trending.iplay.databinding.PlayInfoBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.enums.PlayMode;
import offline.music.free.music.trending.iplay.service.PlayService;

public class PlayerPagerAdapter extends PagerAdapter implements View.OnClickListener {

    // Either 1 page or 3 pages: previous, current and next.
    private int pageCount;
    private View.OnClickListener clickListener;
    private PlayService playService;
    /**
     * Holders of removed pages waiting to be reused, taken back first-in first-out by
     * instantiateItem.
     */
    private Queue<MusicInfoHolder> pageHolders;

    PlayerPagerAdapter(PlayService playService) {
        this.playService = playService;
        pageHolders = new ArrayDeque<>();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MusicInfoHolder holder = pageHolders.poll();
        if (holder == null) {
            holder = new MusicInfoHolder(
                    PlayInfoBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        }

        // The holder is stored as the view's tag so destroyItem can recover it from the page
        // object, which is the root view itself, as isViewFromObject expects.
        holder.rootView.setTag(holder);
        holder.rootView.setOnClickListener(this);
        // Position 1 is the current track, 2 is the next and 0 is the previous. A single page
        // shows the current track.
        holder.bind(pageCount == 1 || position == 1 ? (playService != null ? playService.getCurrentMusic() : null)
                : position > 1 ? getNextMusic() : getPreviousMusic());
        container.addView(holder.rootView);
        return holder.rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View pageView = (View) object;
            container.removeView(pageView);
            MusicInfoHolder holder = (MusicInfoHolder) pageView.getTag();
            holder.clear();
            pageHolders.add(holder);
        }
    }

    public void refreshCount() {
        // Three pages need a service, a current track and a non-empty play list. Without any one
        // of these, only the single current-track page is shown.
        pageCount = playService != null && playService.getCurrentMusic() != null
                && !playService.getPlayList().isEmpty() ? 3 : 1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate every page on
        // notifyDataSetChanged, so the neighbour pages are recomputed after the count or track
        // changes.
        return POSITION_NONE;
    }

    private Music getNextMusic() {
        if (playService == null) {
            return null;
        }
        // In single-repeat mode both neighbour pages show the current track again.
        if (playService.getPlayMode() == PlayMode.SINGLE) {
            return playService.getCurrentMusic();
        }

        List<Music> list = playService.getPlayList();
        if (list != null && list.size() > 0) {
            int nextPosition = 0;
            int currentPosition = playService.getCurrentIndex();
            // Wraps to the start. With 5 tracks, index 2 gives 3, while the last index 4 or an
            // invalid index such as -1 gives 0.
            if (currentPosition >= 0 && currentPosition < list.size() - 1) {
                nextPosition = currentPosition + 1;
            }
            return list.get(nextPosition);
        }
        return null;
    }

    private Music getPreviousMusic() {
        if (playService == null) {
            return null;
        }
        if (playService.getPlayMode() == PlayMode.SINGLE) {
            return playService.getCurrentMusic();
        }

        List<Music> list = playService.getPlayList();
        if (list != null && list.size() > 0) {
            int previousPosition;
            int currentPosition = playService.getCurrentIndex();
            // Wraps to the end. With 5 tracks, index 3 gives 2, while index 0 or an out-of-range
            // index gives the last index, 4.
            if (currentPosition >= 1 && currentPosition < list.size()) {
                previousPosition = currentPosition - 1;
            } else {
                previousPosition = list.size() - 1;
            }
            return list.get(previousPosition);
        }
        return null;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
