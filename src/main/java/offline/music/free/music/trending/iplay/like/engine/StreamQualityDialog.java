/*
 * Bottom dialog that lists the available video resolutions and lets the user pick one. The
 * selection starts from the saved default resolution setting. While the dialog exists it listens
 * to shared preferences, so a change to that default resets the highlighted choice. Tapping a row
 * only changes the adapter's selection. The action button passes the selection to the listener and
 * closes the dialog, and the header opens the quality settings screen instead.
 */
package offline.music.free.music.trending.iplay.like.engine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.common.log.Logger;
import com.android.business.prefs.SettingsStore;
import com.android.business.video.VideoResolution;
import com.chad.library.adapter.base.BaseQuickAdapter;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseBottomDialog;
import offline.music.free.music.trending.iplay.databinding.StreamQualityDialogBinding;
import offline.music.free.music.trending.iplay.like.adapter.StreamQualityAdapter;
import offline.music.free.music.trending.iplay.settings.LikeQualityFragment;
import offline.music.free.music.trending.iplay.util.Navigator;

public class StreamQualityDialog extends BaseBottomDialog<StreamQualityDialogBinding> implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private OnQualitySelectedListener listener;
    private StreamQualityAdapter qualityAdapter;

    private int selectedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so preference callbacks stop once the
        // dialog is destroyed; the two calls must stay paired.
        SettingsStore.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SettingsStore.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stream_quality_dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                if (listener != null) {
                    // Reports the adapter's current choice, which is the saved default unless a
                    // row was tapped since the dialog opened.
                    listener.onQualitySelected(qualityAdapter.getQuality());
                }
                // Closes the dialog whether or not a listener was set.
                dismiss();
                break;
            case R.id.stream_quality_header:
                Bundle bundle = new Bundle();
                bundle.putBoolean("COMMON_KEY", true);
                // Opens the quality settings screen and closes this dialog, without reporting any
                // choice.
                Navigator.showFragment(getActivity(), LikeQualityFragment.class, bundle);
                dismiss();
                break;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // when the default video resolution has changed
        if (qualityAdapter != null && TextUtils.equals(s, "DEFAULT_VIDEO_RES_ID")) {
            // The stored int is used as an index into VideoResolution.values(), so it must be a
            // valid ordinal; when unset, STANDARD's ordinal is used.
            qualityAdapter.setQuality(VideoResolution.values()[SettingsStore.getInt("DEFAULT_VIDEO_RES_ID", VideoResolution.STANDARD.ordinal())]);
            // Rebinds every row so the highlight moves to the new default.
            qualityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        qualityAdapter = new StreamQualityAdapter(VideoResolution.getResolutions());
        // Attaches the adapter to the RecyclerView so header and item clicks work.
        qualityAdapter.bindToRecyclerView(binding.recyclerView);
        // Reads the saved default the same way as onSharedPreferenceChanged.
        qualityAdapter.setQuality(VideoResolution.values()[SettingsStore.getInt("DEFAULT_VIDEO_RES_ID", VideoResolution.STANDARD.ordinal())]);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.stream_quality_header, null);
        // The header sits above the resolution rows and reacts through onClick, not onItemClick.
        qualityAdapter.addHeaderView(headerView);
        headerView.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        qualityAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Changes only the pending selection; nothing reaches the listener until the action button
        // is pressed.
        qualityAdapter.setQuality(qualityAdapter.getItem(position));
        qualityAdapter.notifyDataSetChanged();
    }

    public void setListener(OnQualitySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager) {
        try {
            // Runs queued transactions first so isAdded reflects an earlier show call, which stops
            // the same dialog from being added twice.
            manager.executePendingTransactions();
            if (!isAdded()) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, getClass().getName());
                // commitAllowingStateLoss lets show run after the activity has saved its state
                // without throwing, at the cost of the dialog possibly not being restored.
                transaction.commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            // A failing show is logged and dropped, so the caller sees no error and no dialog.
            Logger.error("TAG", e.toString());
        }
    }

    public void setSelectedIndex(int selIndex) {
        this.selectedIndex = selIndex;
    }

    /**
     * The interface On quality selected listener.
     */
    public interface OnQualitySelectedListener {

        /**
         * Called when a quality is selected.
         *
         * @param quality the quality
         */
        void onQualitySelected(final VideoResolution quality);
    }
}
