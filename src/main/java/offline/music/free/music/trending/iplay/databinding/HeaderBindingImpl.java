/*
 * Binds locker_header in an eight-slot array: the root at 0, the layout_locker_controller include
 * at slot 1, and six views with ids at slots 2 to 7. The binding declares one local field and
 * keeps its own dirty flag at 0x2. Invalidation, the pending check and execution are all passed on
 * to the included controller binding, so the two stay in step.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for locker_header with no bound expressions: it maps the views with ids and the included layouts and tracks a dirty flag.
 */
public class HeaderBindingImpl extends HeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 matches the count given to mapBindings. The include entry is on index 0, the root, and
        // puts the controller binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_locker_controller"}, new int[]{1}, new int[]{R.layout.layout_locker_controller});
        sViewsWithIds = new SparseIntArray();
        // Starts at 2 because slot 1 belongs to the include.
        sViewsWithIds.put(R.id.time_view, 2);
        sViewsWithIds.put(R.id.date_view, 3);
        sViewsWithIds.put(R.id.tv_app_name, 4);
        sViewsWithIds.put(R.id.low_power_view, 5);
        sViewsWithIds.put(R.id.player_container, 6);
        sViewsWithIds.put(R.id.iv_cover, 7);
    }

    private long mDirtyFlags = -1L;

    public HeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is passed last because controller is the superclass's final parameter. The
        // order here follows the constructor, not the slot numbers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (LockerControllerBinding) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The controller is invalidated after this binding's flag is set and before the rebind
        // request, so the coming pass treats both as dirty.
        controller.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // For example, if only the controller was invalidated, this binding's flag is 0, but the
        // method still returns true here.
        if (controller.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the controller's pending bindings in the same pass, once this binding's flag is
        // cleared.
        executeBindingsOn(controller);
    }
}
