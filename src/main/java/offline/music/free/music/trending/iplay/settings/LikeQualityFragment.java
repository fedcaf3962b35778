/*
 * Lets the user choose the default video resolution and toggle automatic quality. The list comes
 * from VideoResolution.getResolutions, and the selection is stored in SettingsStore as an enum
 * ordinal; the switch writes its state to SettingsStore as well. Setup happens in initViews,
 * called from onViewCreated, while initView is left empty.
 */
package offline.music.free.music.trending.iplay.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.android.business.prefs.SettingsStore;
import com.android.business.video.VideoResolution;
import com.chad.library.adapter.base.BaseQuickAdapter;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.SettingsBinding;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.settings.adapter.LikeQualityAdapter;

public class LikeQualityFragment extends BaseFragment<SettingsBinding> implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {
    private LikeQualityAdapter adapter;
    /**
     * Read from the COMMON_KEY argument set by newInstance and passed to the adapter; it stays
     * false when no arguments are present.
     */
    private boolean commonKey;

    public static LikeQualityFragment newInstance(boolean commonKey) {
        Bundle args = new Bundle();
        args.putBoolean("COMMON_KEY",commonKey);
        LikeQualityFragment fragment = new LikeQualityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_quality;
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

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto:
                // Tapping the container flips the switch, which then stores the new value through
                // onCheckedChanged.
                binding.autoSwitch.setChecked(!binding.autoSwitch.isChecked());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sc_auto:
                 SettingsStore.putBoolean("STREAM_LIKE_AUTO_QUALITY", isChecked);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoResolution qulity = this.adapter.getItem(position);
        if (qulity == null) return;
        this.adapter.setSelectedQuality(qulity);
        // initViews later uses this ordinal to index VideoResolution.values(), so the stored id
        // keeps its meaning only while the enum order stays the same.
        SettingsStore.putInt("DEFAULT_VIDEO_RES_ID", qulity.ordinal());
        // A full refresh rebinds every row, so rows drawn with the old selection are redrawn with
        // the new one.
        this.adapter.notifyDataSetChanged();
    }


    private void initViews() {
        if (getArguments()!=null){
            commonKey=getArguments().getBoolean("COMMON_KEY");
        }
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager((getContext())));
        adapter = new LikeQualityAdapter(VideoResolution.getResolutions(),commonKey);
        // When nothing is stored, STANDARD's ordinal is the default, so the list opens with
        // STANDARD selected.
        int selectedId = SettingsStore.getInt("DEFAULT_VIDEO_RES_ID", VideoResolution.STANDARD.ordinal());
        VideoResolution quality = VideoResolution.values()[selectedId];
        adapter.setSelectedQuality(quality);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);

        binding.autoContainer.setOnClickListener(this);
        binding.autoSwitch.setOnCheckedChangeListener(this);
        // The listener is attached before this call. If the stored value differs from the switch's
        // current state, onCheckedChanged fires and writes it to SettingsStore; setChecked with an
        // unchanged value fires nothing.
        binding.autoSwitch.setChecked(AppPrefs.isAutoLikeQuality());
    }
}
