/*
 * Supplies an endless-looking ViewPager of online category banners. It reports Integer.MAX_VALUE
 * pages and maps each index onto the list by modulo. Holders of destroyed pages go through
 * onRecycled and are queued for reuse by instantiateItem, and each holder is found again through
 * its view's tag. A tap opens the category and logs an analytics event keyed by list position.
 * Touches post timer stop and start strings on the default EventBus and update autoPlay.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import offline.music.free.music.trending.iplay.databinding.ItemBannerBinding;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.main.holder.ChatItemHolder;

import org.greenrobot.eventbus.EventBus;
import com.android.business.analytics.AnalyticsHelper;

public class OnlineBannerPagerAdapter extends PagerAdapter implements View.OnTouchListener {
    private List<OnlineSecondType> onlineBanners;
    /**
     * Recycled holders waiting for reuse; poll gives null when none are queued, which triggers a
     * fresh inflate.
     */
    private Queue<ChatItemHolder> holderPool;
    /**
     * Reads false while a finger is down on a page and true otherwise, including before any touch.
     */
    private boolean autoPlay = true;

    public OnlineBannerPagerAdapter(List<OnlineSecondType> banners) {
        this.onlineBanners = banners;
        holderPool = new ArrayDeque<>();
    }

    // 无限循环轮播
    @Override
    public int getCount() {
        // The huge count lets the user swipe in either direction for a long time, but positions
        // must be reduced with modulo.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        ChatItemHolder holder = holderPool.poll();
        if (holder == null) {
            ItemBannerBinding itemBannerBinding = ItemBannerBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            holder = new ChatItemHolder(itemBannerBinding);
        }
        // The tag is the only link destroyItem has from the removed view back to its holder.
        holder.itemView.setTag(holder);
        // Position 10 with 4 banners maps to index 2. The list must not be empty, or the modulo
        // divides by zero and throws.
        final int realPosition = position % onlineBanners.size();
        final OnlineSecondType banner = onlineBanners.get(realPosition);
        holder.itemView.setOnTouchListener(this);
        // The listener captures this bind's banner and index, so it is replaced each time a
        // recycled view is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openOnlineSecondType(v.getContext(), banner);
                reportBannerClick(realPosition);
            }
        });
        holder.setBanner(banner);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    private void reportBannerClick(int position) {
        // Indexes 3 and above fall through the switch and report the first banner's event.
        String event = "轮播Banner_1";
        switch (position) {
            case 0:
                event = "轮播Banner_1";
                break;
            case 1:
                event = "轮播Banner_2";
                break;
            case 2:
                event = "轮播Banner_3";
                break;
        }
        AnalyticsHelper.logEvent(AppContext.getInstance(), event);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            ChatItemHolder holder = (ChatItemHolder) view.getTag();
            holder.onRecycled();
            holderPool.add(holder);
        }
    }

    // 按下时暂停自动轮播，抬起或取消时恢复
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down touch pauses auto-advance through the bus message until the finger lifts
                // or the gesture is cancelled.
                autoPlay = false;
                EventBus.getDefault().post("STOP_ONLINE_BANNER_TIMER");
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                EventBus.getDefault().post("START_ONLINE_BANNER_TIMER");
                autoPlay = true;
        }
        // Not consuming the event keeps the click listener working.
        return false;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
