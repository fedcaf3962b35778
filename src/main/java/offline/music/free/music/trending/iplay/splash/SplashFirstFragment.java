/*
 * First-launch screen with a continue button and a privacy-policy link, both handled by one click
 * listener. Continue opens MainActivity, closes the host activity and clears the first-start flag,
 * so later launches show SplashFragment instead.
 */
package offline.music.free.music.trending.iplay.splash;

import android.net.Uri;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.FragmentSplashFirstBinding;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;

public class SplashFirstFragment extends BaseFragment<FragmentSplashFirstBinding> implements View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_first;
    }

    @Override
    protected void initView() {
        binding.splashFirstBtn.setOnClickListener(this);
        binding.splashPrivateTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_first_btn:
                Navigator.startActivityOf(MainActivity.class, getActivity());
                getActivity().finish();
                // The flag is cleared only here, so until this button is pressed every launch
                // shows this screen again.
                PrefsUtils.putBoolean2("PREFS_KEY_FIRST_START", false);
                break;
            case R.id.splash_private_txt:
                // Opens the policy page through Navigator and leaves this screen in place.
                Navigator.openUri(getActivity(), Uri.parse("https://policy.example/privacy"));
                break;

            default:
                break;
        }
    }
}
