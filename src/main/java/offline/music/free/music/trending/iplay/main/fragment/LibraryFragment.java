/*
 * Hosts the two-tab library pager: the first tab is always MyLibraryFragment and the second is
 * OfflineFragment when online content is enabled, otherwise LocalMusicFragment. Existing child
 * fragments are reused before new ones are created. A StateObservable update rebuilds the pages
 * once if the local tab was chosen, keeping the selected index, and a ShowOfflineTabEvent jumps to
 * the second tab.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import com.android.business.analytics.AnalyticsHelper;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.base.FragmentStatePageAdapter;
import offline.music.free.music.trending.iplay.base.PageInfo;
import offline.music.free.music.trending.iplay.databinding.TabViewPagerBinding;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.strategy.StateObservable;
import offline.music.free.music.trending.iplay.wrapper.ShowOfflineTabEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LibraryFragment extends BaseFragment<TabViewPagerBinding> implements Observer {
    /**
     * True when the second tab was built as LocalMusicFragment; it marks that the pages need one
     * rebuild on the next state change.
     */
    private boolean useLocalTab = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    protected View getContentView() {
        return binding.titleContainer;
    }

    @Override
    protected void initView() {
        ArrayList<PageInfo> listPages = new ArrayList<>();
        // The child fragment manager may still hold fragments restored from a saved state, so
        // those are reused before new ones are created.
        MyLibraryFragment myLibraryFragment = findChildFragment(MyLibraryFragment.class);
        if (myLibraryFragment == null) {
            myLibraryFragment = new MyLibraryFragment();
        }
        listPages.add(new PageInfo(getString(R.string.main_library_tab_my_library), myLibraryFragment));
        if(AppPrefs.isOnlineEnabled()){
            OfflineFragment offlineFragment = findChildFragment(OfflineFragment.class);
            if (offlineFragment == null) {
                offlineFragment = new OfflineFragment();
            }
            listPages.add(new PageInfo(getString(R.string.main_library_tab_offline), offlineFragment));
        } else {
            useLocalTab = true;
            LocalMusicFragment localMusicFragment = findChildFragment(LocalMusicFragment.class);
            if (localMusicFragment == null) {
                localMusicFragment = new LocalMusicFragment();
            }
            listPages.add(new PageInfo(getString(R.string.main_library_tab_offline), localMusicFragment));
        }
        FragmentStatePageAdapter adapter = new FragmentStatePageAdapter(getChildFragmentManager(), listPages);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        // Each initView call registers the observer again, and update calls initView, so the
        // rebuild path also passes through this line.
        StateObservable.getInstance().addObserver(this);
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StateObservable.getInstance().deleteObserver(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowOfflineTabEvent event) {
        // Index 1 is the second tab, whether it holds the offline page or the local music page.
        binding.viewPager.setCurrentItem(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logs an analytics event each time the pager becomes visible to the user.
            AnalyticsHelper.logEvent(getAppContext(), "进入offline页的次数");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // isAdded keeps initView from touching views or the child fragment manager after the
        // fragment is detached.
        if (o != null && o instanceof StateObservable && this.isAdded()) {
            if (useLocalTab) {
                int currPosition = binding.viewPager.getCurrentItem();
                // Rebuilds the page list and adapter, then restores the index that was selected;
                // the flag is cleared last because initView can set it again.
                initView();
                binding.viewPager.setCurrentItem(currPosition);
                useLocalTab = false;
            }
        }
    }
}
