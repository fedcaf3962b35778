/*
 * Shows the About settings screen: the app version, an update item whose checked state reflects a
 * stored new-version flag, and items for following, privacy, license and sharing. initView wires
 * every item and the toolbar back button, and onClick routes each tap by view id to Navigator,
 * ShareUtils or a toast.
 */
package offline.music.free.music.trending.iplay.settings;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.AboutBinding;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.ShareUtils;
import offline.music.free.music.trending.iplay.util.SystemUtils;

public class AboutFragment extends BaseFragment<AboutBinding> implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected View getContentView() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        binding.versionText.setText(getString(R.string.settings_version_name, SystemUtils.getVersionName()));
        // The checked state is read from AppPrefs once, when the view is set up; it is not
        // refreshed while the screen stays open.
        binding.updateItem.setChecked(AppPrefs.hasNewVersion(getAppContext()));
        binding.updateItem.setOnClickListener(this);
        binding.followUsItem.setOnClickListener(this);
        binding.privacyItem.setOnClickListener(this);
        binding.shareItem.setOnClickListener(this);
        binding.userLicenseItem.setOnClickListener(this);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }



    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id with no case falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.about_item_update:
                // The flag is read again at click time, so the choice between opening the store
                // and showing the toast does not depend on the item's checked state.
                if (AppPrefs.hasNewVersion(getAppContext())) {
                    Navigator.openPlayStore((Context) getActivity(), "music.musik.musi.offlinemusic.offline.iplay");
                } else {
                    Toast.makeText(getAppContext(), R.string.settings_update_already_new, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.about_item_follow_us:
                Navigator.openFacebookPage(getActivity(), "FACEBOOK_PAGE_ID");

                break;
            case R.id.about_item_privacy:
                Navigator.openUri(getActivity(), Uri.parse("https://docs.example/privacy"));
                break;
            case R.id.about_item_user_license:
                Navigator.openUri(getActivity(), Uri.parse("https://docs.example/license"));
                break;
            case R.id.about_item_share:
                // The share link is passed as a format argument into the app_share_content string,
                // and the finished text goes to ShareUtils.
                String shareContent=getString(R.string.app_share_content,"https://share.example/app?pid=inappshare");
                ShareUtils.share(getActivity(),shareContent);
                break;
            default:
                break;
        }
    }
}
