/*
 * Hosts another fragment under a toolbar: buildArguments packs a fragment class and a title string
 * id into a Bundle, and initView reads them back to set the title and load a new instance of that
 * class into R.id.fragment. The toolbar's navigation button pops this screen, and themeEnabled
 * gives it the wallpaper background.
 */
package offline.music.free.music.trending.iplay.base;

import android.os.Bundle;
import android.view.View;

import me.yokeyword.fragmentation.ISupportFragment;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.databinding.CommonTitleBinding;

/**
 * 頂部帶標題的 Fragment，並在內容區動態加載參數指定的 Fragment。
 */

public class CommonTitleFragment extends BaseFragment<CommonTitleBinding> {


    /**
     * The class is created with newInstance, so it needs a public no-argument constructor; title
     * is a string resource id.
     */
    public static Bundle buildArguments(Class<? extends BaseFragment> fragment, int title) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("FRAGMENT_OPEN", fragment);
        arguments.putInt("FRAGMENT_TITLE", title);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is created so BaseFragment applies the wallpaper on the first
        // onViewCreated.
        themeEnabled = true;
    }

    @Override
    protected void initView() {
        initFragment();

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    @Override
    protected View getContentView(){
        // Only the toolbar, not the whole root, receives the status-bar top padding.
        return binding.toolbar;
    }

    /**
     * Public so the hosted page (another package) can close this screen.
     */
    @Override
    public void popBack() {
        super.popBack();
    }

    protected void setToolbarTitle(int titleId) {
        binding.toolbar.setTitle(titleId);
    }

    /**
     * 根據參數設置標題並加載對應的 Fragment。
     */
    private void initFragment() {
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                Class<?> fragmentClass = (Class<?>) bundle.getSerializable("FRAGMENT_OPEN");
                setToolbarTitle(bundle.getInt("FRAGMENT_TITLE"));
                // If the class cannot be created or is not an ISupportFragment, the stack trace is
                // printed and nothing is loaded.
                ISupportFragment fragment = (ISupportFragment) fragmentClass.newInstance();
                loadRootFragment(R.id.fragment, fragment);
            }
        } catch (java.lang.InstantiationException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_title;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }
}
