/*
 * Base for selection screens with a toolbar: onCreate enables theming and starts an empty
 * selectedItems list, and initView hands over to the subclass's initViews and then loadData.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.PlaylistSelectBinding;

public abstract class BaseSelectedFragment<T> extends BaseFragment<PlaylistSelectBinding> implements View.OnClickListener {

    /**
     * Recreated empty in every onCreate, so selections do not carry over to a new fragment
     * instance.
     */
    protected List<T> selectedItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_manager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        selectedItems = new ArrayList<>();
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected View getContentView() {
        return binding.toolbar;
    }

    protected void setTitle2(String title) {
        binding.toolbar.setTitle(title);
    }

    /**
     * Plain alias for setTitle2.
     */
    protected void setTitleText(String title) {
        setTitle2(title);
    }

    @Override
    protected void initView() {
        // The toolbar and content views are set up before loadData fills them.
        setupToolbar();
        initViews();
        loadData();
    }

    private void setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon removes this fragment.
                pop();
            }
        });
    }

    protected abstract void initViews();

    protected abstract void loadData();
}
