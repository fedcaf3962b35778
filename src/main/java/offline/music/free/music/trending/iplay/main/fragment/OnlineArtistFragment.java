/*
 * Shows one online artist's page: a header with a blurred background image, an avatar and the
 * name, above two tabs for the artist's songs and albums. onCreate reads the artist from the
 * "DATA" parcelable argument, and initView then builds the pager, wires the toolbar and app bar
 * listeners, and loads the header. When no artist arrived, the pager and header are skipped, but
 * the listeners are still attached. The app bar listener ties the collapse amount to the title
 * color and to the fading of the background and overlay.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import java.util.ArrayList;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.base.FragmentPageAdapter;
import offline.music.free.music.trending.iplay.base.PageInfo;
import offline.music.free.music.trending.iplay.data.OnlineArtist;
import offline.music.free.music.trending.iplay.databinding.FragmentOnlineArtistBinding;
import offline.music.free.music.trending.iplay.util.ActivityUtil;
import offline.music.free.music.trending.iplay.util.BlurTransformation;

public class OnlineArtistFragment extends BaseFragment<FragmentOnlineArtistBinding> {
    private OnlineArtist artist;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist;
    }

    @Override
    protected void initView() {
        initViewPager();
        initListeners();
        loadHeaderInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            artist = (OnlineArtist) arguments.getParcelable("DATA");
        }
    }

    private void initViewPager() {
        if(artist == null){
            return ;
        }

        ArrayList<PageInfo> pages = new ArrayList<>();
        // Each tab first tries findChildFragment and builds a new instance from the artist only
        // when that returns null, so an existing child of that type is reused instead of being
        // added a second time.
        OnlineArtistSongsFragment songsFragment = findChildFragment(OnlineArtistSongsFragment.class);
        if (songsFragment == null) {
            songsFragment = OnlineArtistSongsFragment.newInstance(artist);
        }

        OnlineArtistAlbumFragment albumFragment = findChildFragment(OnlineArtistAlbumFragment.class);
        if (albumFragment == null) {
            albumFragment = OnlineArtistAlbumFragment.newInstance(artist);
        }

        pages.add(new PageInfo(getString(R.string.play_list_tab_local), songsFragment));
        pages.add(new PageInfo(getString(R.string.play_list_tab_album), albumFragment));


        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), pages);
        // With two pages, a limit of 2 keeps both tab fragments alive while the user switches
        // between them.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    protected void loadHeaderInfo() {
        if (artist != null) {
            // Typed as Object so one load call can take either the image URL or, when the URL is
            // null, a color resource id.
            Object placeholder = artist.getImageUrl();
            if (placeholder == null) {
                placeholder = Integer.valueOf(R.color.black_10p_color);
            }
            // blurred, cross-faded artist image as header background
            GlideHelper.with(this)
                    .load(placeholder)
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.color.black_10p_color)
                            .error(R.color.black_10p_color)
                            .transform(new BlurTransformation(getAppContext(), 50, 4)))
                    .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                    .into(binding.backgroundImage);

            // The avatar loads the same URL with no blur, placeholder or error image.
            GlideHelper.with(this)
                    .load(artist.getImageUrl())
                    .into(binding.artistImage);

            binding.artistName.setText(this.artist.getName());
            setToolbarTitle(this.artist.getName());
        }
    }

    private void initListeners() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop();
            }
        });
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when the bar is fully expanded to minus
                // getTotalScrollRange when it is collapsed. For example, with a range of 300 and
                // an offset of -150 the fraction is 0.5, so the background and overlay get alpha
                // 0.5; at -300 they are fully transparent.
                float percent = ((float) verticalOffset) * 1.0f;
                // -1 is opaque white as an int color, and ActivityUtil.blendColor gets it together
                // with the collapse fraction, from 0 to 1, to set the title color.
                binding.toolbar.setTitleTextColor(ActivityUtil.blendColor(-1, Math.abs(percent) / ((float) appBarLayout.getTotalScrollRange())));
                float alpha = 1.0f - (Math.abs(percent) / ((float) appBarLayout.getTotalScrollRange()));
                binding.backgroundImage.setAlpha(alpha);
                binding.overlay.setAlpha(alpha);
            }
        });
    }

    private void setToolbarTitle(String artistName) {
        binding.toolbar.setTitle(artistName);
    }
}
