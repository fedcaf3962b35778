/*
 * Main tabbed screen hosting four pages in a ViewPager: home, top songs search, library and me. It
 * must be attached to MainActivity, which receives the pager's page-change callbacks and has its
 * sheet expanded whenever this screen is hidden. Each show or hide is also posted on the event
 * bus. Selecting a tab swaps the title text for a search bar on the search page.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.base.FragmentPageAdapter;
import offline.music.free.music.trending.iplay.base.PageInfo;
import offline.music.free.music.trending.iplay.databinding.MainBinding;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.search.interactor.impl.BannerRepositoryImpl;
import offline.music.free.music.trending.iplay.search.fragment.SearchFragment;
import offline.music.free.music.trending.iplay.search.fragment.SearchTopSongsFragment;
import offline.music.free.music.trending.iplay.search.presenter.RecommendPresenter;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.wrapper.EnabledState;
import offline.music.free.music.trending.iplay.wrapper.MainShownEvent;

public class MainFragment extends BaseFragment<MainBinding> implements View.OnClickListener {

    private MainActivity activity;
    private FragmentPageAdapter pagerAdapter;

    /**
     * The launching intent is stored under FRAGMENT_INTENT in the arguments, which the platform
     * keeps when the fragment is recreated.
     */
    public static MainFragment newInstance(Intent intent) {
        MainFragment mainFragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("FRAGMENT_INTENT", intent);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null activity throws here; any activity other than MainActivity fails the cast with a
        // ClassCastException first.
        activity = (MainActivity) getActivity();
        if (activity == null) {
            throw new RuntimeException("MainFragment only added to MainActivity");
        }
    }

    @Override
    protected void initView() {
        setupTabs();
        binding.searchToolbarLayout.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The first-run event is posted only when the screen becomes visible during a first
            // run. The sheet state and EnabledState are updated on every change, and both carry
            // the hidden flag.
            if (AppPrefs.isFirstRun()) {
                EventBus.getDefault().post(new MainShownEvent());
            }
        }
        activity.setSheetExpanded(hidden);
        EventBus.getDefault().post(new EnabledState(hidden));
    }

    private void setupTabs() {
        //加载tab
        ArrayList<PageInfo> list = new ArrayList<>();
        //home
        HomeFragment homeFragment = findChildFragment(HomeFragment.class);
        // Existing child fragments are looked up first, so a recreated screen reuses the pages
        // restored by the child fragment manager instead of creating new ones.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        list.add(new PageInfo(getString(R.string.main_tab_home), homeFragment));
        //search
        SearchTopSongsFragment topSongsFragment = findChildFragment(SearchTopSongsFragment.class);
        if (topSongsFragment == null) {
            topSongsFragment = new SearchTopSongsFragment();
        }
        // A new RecommendPresenter is built for the top songs page each time the tabs are set up,
        // whether that page is new or restored; no reference to it is kept here.
        new RecommendPresenter(topSongsFragment, new BannerRepositoryImpl());
        list.add(new PageInfo(getString(R.string.main_tab_search), topSongsFragment));
        //我的音乐
        LibraryFragment libraryFragment = findChildFragment(LibraryFragment.class);
        if (libraryFragment == null) {
            libraryFragment = new LibraryFragment();
        }
        list.add(new PageInfo(getString(R.string.main_tab_library), libraryFragment));
        //我的
        MeFragment meFragment = findChildFragment(MeFragment.class);
        if (meFragment == null) {
            meFragment = new MeFragment();
        }
        list.add(new PageInfo(getString(R.string.main_tab_me), meFragment));

        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), list);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(activity);
        // A limit of 3 with four pages keeps every page alive whichever tab is current; for
        // example, from tab 0, pages 1 to 3 all stay within range.
        binding.viewPager.setOffscreenPageLimit(3);
        selectTab(0);
    }

    public void selectTab(int tabIndex) {
        // Calls made before the view is bound are ignored.
        if (binding == null || binding.viewPager == null) {
            return;
        }
        // The pager moves without animation and only when it is not already on the tab; the header
        // is updated either way.
        if (binding.viewPager.getCurrentItem() != tabIndex) {
            binding.viewPager.setCurrentItem(tabIndex, false);
        }
        // Index 1 is the search page, which shows the search bar in place of the title.
        if (tabIndex == 1) {
            binding.titleText.setVisibility(View.GONE);
            binding.searchToolbarLayout.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.searchToolbarLayout.setVisibility(View.GONE);
        }
        binding.titleText.setText(pagerAdapter.getPageTitle(tabIndex));
    }

    public int getCurrentTab() {
        if (binding == null || binding.viewPager == null) {
            // Reports the first tab when no view exists yet.
            return 0;
        }
        return binding.viewPager.getCurrentItem();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_toolbar_layout) {
            Navigator.showFragment(getActivity(), SearchFragment.class, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }
}
