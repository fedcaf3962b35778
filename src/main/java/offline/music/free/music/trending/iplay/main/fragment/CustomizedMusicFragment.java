/*
 * Shows a tag picker where the user chooses items from a flow layout, saves the choice, and then
 * waits behind a loading layout until the screen can close. initView builds a presenter if none
 * was handed in through onResult, asks it to start with onConfirm, and wires the flow layout to
 * the shared items list. The presenter reports back through showItems, showError and showLoading.
 * A confirm click asks the presenter to search and save. The screen closes only after showLoading
 * and a CustomizedFinishEvent have both arrived. On detach it posts a CustomizedDetachedEvent, and
 * on destroy it cancels the presenter.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.data.CustomClass;
import offline.music.free.music.trending.iplay.databinding.CustomizedMusicBinding;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedContract;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedDataSource;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedPresenterImpl;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.wrapper.CustomizedDetachedEvent;
import offline.music.free.music.trending.iplay.wrapper.CustomizedFinishEvent;

import org.greenrobot.eventbus.Subscribe;

public class CustomizedMusicFragment extends BaseFragment<CustomizedMusicBinding> implements View.OnClickListener,
        TagFlowLayout.OnSelectListener, CustomizedContract.CustomizedView {

    private CustomizedContract.CustomizedPresenter presenter;
    private LayoutInflater inflater;
    private TagAdapter<CustomClass> tagAdapter;
    /**
     * The same list object is handed to the TagAdapter, so showItems refills it in place rather
     * than assigning a new list; otherwise the adapter would keep drawing the old one.
     */
    private List<CustomClass> items = new ArrayList<>();
    /**
     * Positions into items, taken from the last onSelected call. It stays null until the first
     * selection, but the confirm button is only enabled after a non-empty selection.
     */
    private Set<Integer> selectedTags;
    /**
     * Neither flag is ever reset, so once set it stays set for the life of the fragment.
     */
    private boolean eventReceived;
    private boolean listReady;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customized_music;
    }

    @Override
    protected void initView() {
        inflater = getLayoutInflater();
        binding.customizedSkipTxt.setOnClickListener(this);
        binding.customizedBtn.setOnClickListener(this);
        binding.customizedSkipTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

        // A presenter injected through onResult before initView is kept; a default one is
        // built only when none was set.
        if (presenter == null) {
            presenter = new CustomizedPresenterImpl(this, new CustomizedDataSource(getActivity()));
        }
        presenter.onConfirm();

        tagAdapter = new TagAdapter<CustomClass>(items) {

            @Override
            public View getView(FlowLayout parent, int position, CustomClass item) {
                // attachToRoot is false so the view gets layout params from the flow layout
                // without being added; TagFlowLayout adds it itself.
                TextView view = (TextView) inflater.inflate(R.layout.customized_item, binding.customizedFlowLayout, false);
                view.setText(item.getTitle());
                return view;
            }
        };
        binding.customizedFlowLayout.setAdapter(tagAdapter);
        binding.customizedFlowLayout.setOnSelectListener(this);

        // Both the button and its container start disabled; onSelected is the only place that
        // enables them.
        binding.customizedBtnLayout.setEnabled(false);
        binding.customizedBtn.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customized_btn:
                // scheduleSearch runs before saveSelection. The content then gives way to the loading
                // layout until the finish condition in tryFinish is met.
                presenter.scheduleSearch();
                presenter.saveSelection(items, selectedTags);
                binding.customizedContentLayout.setVisibility(View.GONE);
                binding.customizedLoadingLayout.setVisibility(View.VISIBLE);
                // This flag is written only on confirm; the skip path below leaves it unset.
                PrefsUtils.putBoolean2("CUSTOMIZED_SAVED", true);
                break;

            case R.id.customized_skip_txt:
                // Skip closes the screen without saving or searching.
                pop();
                break;
        }
    }

    @Override
    public void onResult(CustomizedContract.CustomizedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError() {
        // Any error from the presenter simply closes the screen.
        pop();
    }

    @Override
    public void showItems(List<CustomClass> list) {
        // For example, if items held 3 entries and the presenter delivers 5, the list now holds
        // exactly those 5, and notifyDataChanged redraws all tags.
        items.clear();
        items.addAll(list);
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void showLoading() {
        // Sets this half of the two-part finish condition; the finish event sets the other half.
        listReady = true;
        tryFinish();
    }

    /**
     * Finishes only when both flags are set. showLoading and the finish event may arrive in
     * either order; each sets its flag and then checks.
     */
    public void tryFinish() {
        if (listReady && eventReceived) {
            pop();
        }
    }

    @Override
    public void onSelected(Set<Integer> tags) {
        selectedTags = tags;
        // An empty set disables the button again, so deselecting every tag blocks confirm.
        binding.customizedBtnLayout.setEnabled(!tags.isEmpty());
        binding.customizedBtn.setEnabled(!tags.isEmpty());
    }

    @Subscribe
    public void onEvent(CustomizedFinishEvent event) {
        eventReceived = true;
        tryFinish();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The detach event is posted after super.onDetach, on the default EventBus.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CustomizedDetachedEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initView, so it can still be null here if the view was never
        // built.
        if (presenter != null) {
            presenter.onCancel();
        }
    }
}
