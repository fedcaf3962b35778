/*
 * Locates the settings screen views in an inflated tree and keeps a one-bit dirty state. The
 * static table gives each of fourteen view ids a slot from 1 to 14, mapBindings fills a
 * fifteen-slot array with slot 0 for the root, and the constructor casts each slot to its widget
 * type in parent-field order. After construction the root is tagged, and invalidateAll marks the
 * binding dirty and requests a rebind. executeBindings has no expressions to evaluate, so it just
 * resets the flag.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_settings with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for the includes table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must match the index the constructor casts: R.id.sc_wifi_play maps to 3, and
        // bindings[3] becomes the SwitchCompat for scWifiPlay.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_play_title, 2);
        sViewsWithIds.put(R.id.sc_wifi_play, 3);
        sViewsWithIds.put(R.id.sc_lockscreen, 4);
        sViewsWithIds.put(R.id.setting_background_play, 5);
        sViewsWithIds.put(R.id.layout_download, 6);
        sViewsWithIds.put(R.id.tv_download_title, 7);
        sViewsWithIds.put(R.id.sc_wifi_dl_only, 8);
        sViewsWithIds.put(R.id.setting_like_quality, 9);
        sViewsWithIds.put(R.id.tv_video_resolution, 10);
        sViewsWithIds.put(R.id.setting_scan, 11);
        sViewsWithIds.put(R.id.setting_language, 12);
        sViewsWithIds.put(R.id.setting_clear_cache, 13);
        sViewsWithIds.put(R.id.tv_cache_size, 14);
    }

    /**
     * -1L sets every bit, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen entries: the root at 0 plus slots 1 to 14; the size must stay above the highest
        // slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in field order; a cast to the wrong widget type here throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.SwitchCompat) bindings[3]
            , (android.support.v7.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.support.v7.widget.SwitchCompat) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
        );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view once the tag on slot 0 has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1L with 0x1L; the only test on the flag is against zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so the pass only resets the flag, and hasPendingBindings stays false
        // until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
