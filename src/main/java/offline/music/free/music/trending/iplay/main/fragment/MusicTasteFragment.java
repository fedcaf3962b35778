/*
 * Lets the user pick music tastes as tags in a flow layout and save the choice through a
 * CustomizedContract presenter. initView requests the items through presenter.onConfirm, and the
 * presenter pushes them back through showItems, which also records which tags were already chosen.
 * onSelected follows the user's picks and turns the confirm button on or off. onClick saves only a
 * changed selection, sets the CUSTOMIZED_SAVED flag that MeFragment reads, and starts a search;
 * showLoading then opens the custom playlist screen.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.data.CustomClass;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.databinding.FragmentMusicTasteBinding;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedContract;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedDataSource;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedPresenterImpl;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

public class MusicTasteFragment extends BaseFragment<FragmentMusicTasteBinding> implements
        View.OnClickListener, TagFlowLayout.OnSelectListener, CustomizedContract.CustomizedView {

    private List<CustomClass> tasteItems;
    private TagAdapter<CustomClass> tagAdapter;
    /**
     * Can be set from outside through onResult before initView runs; initView builds a new one
     * only if it is still null.
     */
    private CustomizedContract.CustomizedPresenter presenter;
    /**
     * Holds tag positions in tasteItems, not CustomClass objects.
     */
    private Set<Integer> selectedItems;
    private LayoutInflater inflater;
    /**
     * Positions already chosen when the items loaded, used to tell whether anything changed.
     */
    private Set<Integer> lastSelected;
    /**
     * True once any loaded item was already chosen, which keeps the button usable even if the user
     * clears every tag.
     */
    private boolean isFirstSelect = false;

    public MusicTasteFragment() {
        tasteItems = new ArrayList<>();
        selectedItems = new HashSet<>();
        lastSelected = new HashSet<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.themeEnabled = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_taste;
    }

    @Override
    protected void initView() {
        inflater = getLayoutInflater();
        if (presenter == null) {
            presenter = new CustomizedPresenterImpl(this, new CustomizedDataSource(getActivity()));
        }
        // Asks the presenter for the taste items before the adapter is built; they come back
        // through showItems.
        presenter.onConfirm();

        tagAdapter = new TagAdapter<CustomClass>(tasteItems) {
            @Override
            public View getView(FlowLayout parent, int position, CustomClass title) {
                View view = inflater.inflate(R.layout.music_taste_item, binding.tagFlowLayout, false);
                ((TextView) view).setText(title.getTitle());
                return view;
            }
        };

        binding.tagFlowLayout.setAdapter(tagAdapter);
        binding.tagFlowLayout.setOnSelectListener(this);

        binding.customizedText.setEnabled(false);
        binding.customizedBtn.setEnabled(false);
        binding.customizedBtn.setOnClickListener(this);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.customized_btn) {
            // An unchanged selection just closes the screen without saving or searching again.
            if (isEqualsWithDefaultSelectedItems()) {
                pop();
                return;
            }
            presenter.saveSelection(tasteItems, selectedItems);
            binding.tasteLayout.setVisibility(View.GONE);
            binding.savedLayout.setVisibility(View.VISIBLE);
            // PrefsUtils.putBoolean2 runs after the search is scheduled; MeFragment's menu tasks
            // read this flag.
            presenter.scheduleSearch();

            PrefsUtils.putBoolean2("CUSTOMIZED_SAVED", true);
        }
    }

    private boolean isEqualsWithDefaultSelectedItems() {
        // Mutual containsAll makes this set equality, so the order of selection does not matter.
        return lastSelected.containsAll(selectedItems)
                && selectedItems.containsAll(lastSelected);
    }

    @Override
    protected View getContentView() {
        return binding.toolbar;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    //region CustomizedContract.CustomizedView
    @Override
    public void onResult(CustomizedContract.CustomizedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError() {
        pop();
    }

    @Override
    public void showItems(List<CustomClass> items) {
        // Replaces the contents in place, because the TagAdapter was built on this same list
        // object.
        tasteItems.clear();
        tasteItems.addAll(items);
        tagAdapter.notifyDataChanged();
        for (int position = 0; position < items.size(); position++) {
            if (items.get(position).isSelected()) {
                // Example: if items 0 and 3 load as selected, lastSelected becomes {0, 3} and
                // isFirstSelect becomes true.
                lastSelected.add(position);
                isFirstSelect = true;
            }
        }

        tagAdapter.setSelectedList(lastSelected);
        if (!lastSelected.isEmpty()) {
            binding.customizedBtn.setEnabled(true);
            binding.customizedText.setEnabled(true);
            // selectedItems now points to the same set as lastSelected, so a click with no new
            // picks counts as unchanged until onSelected replaces it.
            selectedItems = lastSelected;
        }
    }

    @Override
    public void showLoading() {
        OnlinePlayListFragment onlinePlayListFragment = new OnlinePlayListFragment();
        Bundle args = new Bundle();
        // Points the playlist at the local custom service id instead of an online playlist.
        PlayListData playlistInfo = new PlayListData(getString(R.string.customized_music_playlist_des), null, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID);
        args.putParcelable("FRAGMENT_BUNDLE", playlistInfo);
        onlinePlayListFragment.setArguments(args);
        start(onlinePlayListFragment);
    }
    //endregion


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Cancels the presenter's pending work once this screen is gone.
            presenter.onCancel();
        }
    }

    //region TagFlowLayout.OnSelectListener
    @Override
    public void onSelected(Set<Integer> selectItems) {
        // Keeps the set given by the layout, which replaces the alias to lastSelected made in
        // showItems.
        selectedItems = selectItems;
        // Example: clearing all tags gives an empty set, but if some items loaded as selected the
        // button stays on, so an empty selection can still be saved.
        binding.customizedText.setEnabled(!selectItems.isEmpty() || isFirstSelect);
        binding.customizedBtn.setEnabled(!selectItems.isEmpty() || isFirstSelect);
    }
    //endregion
}
