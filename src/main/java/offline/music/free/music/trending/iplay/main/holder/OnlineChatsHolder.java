/*
 * Shows the first few second-level entries of an online category as a looping pager with page
 * dots, plus a title and a see-more link. The page list is copied from the category's second types
 * on the first full bind, capped at three. Page positions map to entries modulo that count.
 * Payload 2 moves one page forward when auto-play is on, and each page selection reselects the
 * dot. A click whose view id matches the title layout or see-more id opens the category's
 * second-level list.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineBannerBinding;
import offline.music.free.music.trending.iplay.main.adapter.OnlineBannerPagerAdapter;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.Navigator;

public class OnlineChatsHolder extends BaseQuickHolder<OnlineFirstType, ItemOnlineBannerBinding>
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Built once per holder in the first full bind and never replaced afterward.
     */
    private OnlineBannerPagerAdapter chatsAdapter;
    /**
     * A copy of at most three entries made when the adapter is built. The adapter, the dot count,
     * and the page-to-dot modulo all read from it.
     */
    private ArrayList<OnlineSecondType> chats;

    public OnlineChatsHolder(ItemOnlineBannerBinding binding) {
        super(binding);
    }

    @Override
    public void bind(OnlineFirstType item, List<Object> payloads) {
        // Payload 2 moves the pager on to the next page
        if (payloads.contains(2)) {
            // A tick leaves the title, the listener and the list untouched.
            advanceChats();
        } else {
            super.bind(item, payloads);
        }
    }

    @Override
    public void bind(OnlineFirstType item) {
        super.bind(item);

        if (chatsAdapter == null) {
            // Show at most the first three entries
            chats = new ArrayList<>(3);
            if (item.getSecondTypes().size() > 3) {
                chats.addAll(item.getSecondTypes().subList(0, 3));
            } else {
                chats.addAll(item.getSecondTypes());
            }
            chatsAdapter = new OnlineBannerPagerAdapter(chats);
            binding.viewPager.setAdapter(chatsAdapter);
            binding.viewPager.addOnPageChangeListener(this);

            // Starts at a multiple of the chats count so the first page maps to chats[0]. With 3
            // chats the pager opens at page 3000.
            binding.viewPager.setCurrentItem(chats.size() * 1000);
            updateDots();
        }

        // The title and the click listener are set on every full bind, unlike the pager, which is
        // set up only once.
        binding.titleText.setText(item.getTitle());
        binding.seeMore.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // For example, with 2 chats, page 2001 selects dot 1.
        selectDot(position % chats.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void advanceChats() {
        if (!chatsAdapter.isAutoPlay()) {
            return;
        }

        if (chats.size() <= 0) {
            return;
        }

        int index = binding.viewPager.getCurrentItem() + 1;
        // Stepping past the adapter's last page wraps back to page 0.
        if (index >= chatsAdapter.getCount()) {
            index = 0;
        }
        binding.viewPager.setCurrentItem(index);
    }

    private void updateDots() {
        binding.dotsContainer.removeAllViews();

        int bannerCount = chats.size();
        int currentItem = binding.viewPager.getCurrentItem();

        // Builds one 8dp dot per chat with an 8dp right gap. The dot at the current page modulo
        // the chat count starts selected.
        for (int i = 0; i < bannerCount; i++) {
            View dot = new View(context);
            int size = DisplayUtil.dpToPx(8.0f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.rightMargin = size;
            dot.setBackgroundResource(R.drawable.common_white_dot_selector);
            binding.dotsContainer.addView(dot, layoutParams);
            dot.setSelected(currentItem % bannerCount == i);
        }
    }

    private void selectDot(int position) {
        int childCount = binding.dotsContainer.getChildCount();
        // With no dots there is nothing to select.
        if (childCount <= 0) {
            return;
        }

        for (int index = 0; index < childCount; index ++) {
            binding.dotsContainer.getChildAt(index).setSelected(position == index);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_layout || id == R.id.tv_see_more) {
            // Opens the list for the bound category.
            Navigator.openOnlineSecondList(context, item);
        }
    }
}
