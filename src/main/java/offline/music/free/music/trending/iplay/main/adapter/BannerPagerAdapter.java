/*
 * Feeds a ViewPager with banner pages that appear endless. It reports Integer.MAX_VALUE pages and
 * wraps each page index onto the banner list by modulo. When a page leaves the pager, its holder
 * goes through onRecycled and into a queue, and instantiateItem reuses a queued holder before
 * inflating a new one. A tap opens the banner's play list and logs an analytics event. Touch down
 * and up on any page post stop and start timer strings on the default EventBus and toggle
 * autoPlay.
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
import offline.music.free.music.trending.iplay.data.BannerType;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.main.holder.BannerItemHolder;

import org.greenrobot.eventbus.EventBus;
import com.android.business.analytics.AnalyticsHelper;

public class BannerPagerAdapter extends PagerAdapter implements View.OnTouchListener {
    private List<BannerType> banners;
    /**
     * Holders of removed pages, reused in FIFO order; the queue stays empty until the pager
     * destroys its first page.
     */
    private Queue<BannerItemHolder> holderPool;
    /**
     * Starts true and is false only between a touch down and the following up or cancel.
     */
    private boolean autoPlay = true;

    public BannerPagerAdapter(List<BannerType> banners) {
        this.banners = banners;
        holderPool = new ArrayDeque<>();
    }

    // 无限循环轮播
    @Override
    public int getCount() {
        // With this count, instantiateItem receives raw positions far beyond the list size and has
        // to wrap them.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        BannerItemHolder holder = holderPool.poll();
        if (holder == null) {
            ItemBannerBinding itemBannerBinding = ItemBannerBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            holder = new BannerItemHolder(itemBannerBinding);
        }
        // destroyItem reads this tag back to recover and pool the holder, so every page view must
        // carry it.
        holder.itemView.setTag(holder);
        // Wraps the raw page index: position 7 with 3 banners gives 7 % 3 = 1. An empty list would
        // make this integer modulo throw ArithmeticException.
        final int realPosition = position % banners.size();
        final BannerType banner = banners.get(realPosition);
        holder.itemView.setOnTouchListener(BannerPagerAdapter.this);
        // Set again on every bind, so a reused view opens the banner it now shows and not the one
        // it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openPlayList(v.getContext(), banner);
                reportBannerClick(realPosition);
            }
        });
        holder.setBanner(banner);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    private void reportBannerClick(int position) {
        // Positions past 2 keep this default, so a fourth banner (index 3) also logs as the first.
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
            BannerItemHolder holder = (BannerItemHolder) view.getTag();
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
                autoPlay = false;
                EventBus.getDefault().post("STOP_ONLINE_BANNER_TIMER");
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                EventBus.getDefault().post("START_ONLINE_BANNER_TIMER");
                autoPlay = true;
        }
        // Returning false leaves the touch unconsumed, so the page still receives its click.
        return false;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
