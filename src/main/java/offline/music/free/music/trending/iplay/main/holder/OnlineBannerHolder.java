/*
 * Shows a looping banner carousel with a row of page dots. The pager adapter is built on the first
 * full bind only, and its starting page is the banner count times 1000. A page position maps to a
 * banner and a dot by taking it modulo the banner count. A rebind carrying payload 2 moves one
 * page forward when the adapter's auto-play is on. Each page selection reselects the matching dot.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.BannerUIType;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineBannerBinding;
import offline.music.free.music.trending.iplay.main.adapter.BannerPagerAdapter;
import offline.music.free.music.trending.iplay.util.DisplayUtil;

public class OnlineBannerHolder extends BaseQuickHolder<BannerUIType, ItemOnlineBannerBinding> implements ViewPager.OnPageChangeListener {

    private BannerPagerAdapter bannerAdapter;

    public OnlineBannerHolder(ItemOnlineBannerBinding binding) {
        super(binding);
    }

    @Override
    public void bind(BannerUIType item, List<Object> payloads) {
        // Payload 2 moves the pager on to the next banner
        if (payloads.contains(2)) {
            advanceBanner();
        } else {
            super.bind(item, payloads);
        }
    }

    @Override
    public void bind(BannerUIType item) {
        super.bind(item);

        // The adapter is created once per holder, and later full binds leave the pager and dots as
        // they are.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerPagerAdapter(item.getBanners());
            binding.viewPager.setAdapter(bannerAdapter);
            binding.viewPager.addOnPageChangeListener(this);
            // The start page is a multiple of the banner count, so it maps to the first banner.
            // For example, with 5 banners the pager opens at page 5000, and 5000 % 5 is 0.
            binding.viewPager.setCurrentItem(item.getBanners().size() * 1000);
            updateDots();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // For example, with 4 banners, page 4002 selects dot 2.
        selectDot(position % item.getBanners().size());
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    private void advanceBanner() {
        if (!bannerAdapter.isAutoPlay()) {
            return;
        }

        if (item.getBanners().size() <= 0) {
            return;
        }

        int index = binding.viewPager.getCurrentItem() + 1;
        // Stepping past the adapter's last page wraps back to page 0.
        if (index >= bannerAdapter.getCount()) {
            index = 0;
        }
        binding.viewPager.setCurrentItem(index);
    }

    private void updateDots() {
        binding.dotsContainer.removeAllViews();

        int bannerCount = item.getBanners().size();
        int currentItem = binding.viewPager.getCurrentItem();

        // Builds one 8dp dot per banner with an 8dp right gap. Only the dot at the current page
        // modulo the count starts selected.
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
}
