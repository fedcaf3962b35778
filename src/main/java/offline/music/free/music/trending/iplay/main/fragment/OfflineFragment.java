/*
 * Builds a two-tab pager under the tab layout, holding a LikedMusicFragment and a
 * LocalMusicFragment. Each child is looked up in the child fragment manager first, so after a
 * configuration change the restored instances are reused rather than shown beside new ones.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import java.util.ArrayList;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.base.FragmentStatePageAdapter;
import offline.music.free.music.trending.iplay.base.PageInfo;
import offline.music.free.music.trending.iplay.databinding.TabViewPagerBinding;
import offline.music.free.music.trending.iplay.like.fragment.LikedMusicFragment;

/**
 * "Offline" page of the library tab: the downloaded songs and the local music, one page each.
 */
public class OfflineFragment extends BaseFragment<TabViewPagerBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    protected void initView() {
        ArrayList<PageInfo> pages = new ArrayList<>();
        // Child fragments restored by the child manager are reused instead of duplicated.
        LikedMusicFragment likedMusicFragment = findChildFragment(LikedMusicFragment.class);
        if (likedMusicFragment == null) {
            likedMusicFragment = new LikedMusicFragment();
        }
        // The tab order is fixed here: downloads first, local music second, matching the pager
        // positions.
        pages.add(new PageInfo(getString(R.string.common_download), likedMusicFragment));
        LocalMusicFragment localMusicFragment = findChildFragment(LocalMusicFragment.class);
        if (localMusicFragment == null) {
            localMusicFragment = new LocalMusicFragment();
        }
        pages.add(new PageInfo(getString(R.string.play_list_local_music), localMusicFragment));
        // The child fragment manager owns the pages, so they live and are restored with this
        // fragment rather than the activity.
        binding.viewPager.setAdapter(new FragmentStatePageAdapter(getChildFragmentManager(), pages));
        // The tab strip is bound after the adapter is set, because it reads its page titles from
        // the pager's adapter.
        binding.tabLayout.setViewPager(binding.viewPager);
    }
}
