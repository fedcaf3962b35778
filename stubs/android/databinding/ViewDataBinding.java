// Stand-in for the Android data-binding runtime's android.databinding.ViewDataBinding (not served by any registry),
// written from what the project's binding classes call: the constructor, mapBindings over the view tree, setRootTag,
// getRoot, setContainedBinding, requestRebind / executePendingBindings / executeBindingsOn, IncludedLayouts.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {

    /**
     * Root view -> its binding, so mapping a tree skips views another binding already holds. Both sides are weak:
     * the binding holds its root, so a strong value would keep every entry alive.
     */
    private static final Map<View, WeakReference<ViewDataBinding>> BINDINGS = new WeakHashMap<>();

    private static Handler mainHandler;

    private final View mRoot;

    protected final DataBindingComponent mBindingComponent;

    /** The binding that includes this one; rebind requests go through it. */
    private ViewDataBinding mContainingBinding;

    private boolean mPendingRebind;

    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /** localFieldCount: the local fields the subclass tracks (its included bindings); none is observed here. */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    /** Marks every binding expression dirty and schedules a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    /** The binding attached to root by setRootTag, or null. */
    static ViewDataBinding getBinding(View root) {
        if (root == null) {
            return null;
        }
        synchronized (BINDINGS) {
            WeakReference<ViewDataBinding> binding = BINDINGS.get(root);
            return binding == null ? null : binding.get();
        }
    }

    /** Attaches this binding to its root view (the view's plain tag stays free). */
    protected void setRootTag(View root) {
        synchronized (BINDINGS) {
            // The binding is kept in a static weak map keyed by the root; the library instead
            // stores the binding in the root view's own tag storage.
            BINDINGS.put(root, new WeakReference<>(this));
        }
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Schedules executePendingBindings on the main thread; an included binding asks its container. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        synchronized (ViewDataBinding.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // The rebind is posted to a main-thread Handler; on API 16 and later the library schedules
        // it with a Choreographer frame callback instead.
        mainHandler.post(mRebindRunnable);
    }

    /** Runs the pending bindings now, from the outermost containing binding down. */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            // No OnRebindCallback hooks run around this pass in this stub, unlike the library,
            // where added rebind callbacks are told before and after a pass and can cancel it.
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Runs an included binding's pending work inside this binding's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executeBindingsInternal();
        }
    }

    /**
     * Fills an array of numBindings slots from the view tree under root. A view goes to slot N when its tag is
     * "binding_N" (the root: "layout/name_N"), else to the slot viewsWithIds gives its id. The root goes to slot 0
     * when nothing else places it. An included layout's root (tag "layout/name_0", name listed in includes) is
     * bound through DataBindingUtil with its layout id, and its subtree is left to that binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        if (tag != null && isRoot && tag.startsWith("layout")) {
            index = parseTagInt(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith("binding_")) {
            index = parseTagInt(tag, "binding_".length());
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index < 0 && isRoot) {
            index = 0;
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includes != null && bindInclude(bindingComponent, child, bindings, includes, index)) {
                continue;
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** Binds child when its tag names an included layout (preferring the includes of parentIndex). */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child, Object[] bindings,
                                       IncludedLayouts includes, int parentIndex) {
        Object tagObject = child.getTag();
        if (!(tagObject instanceof String)) {
            return false;
        }
        String tag = (String) tagObject;
        int underscore = tag.lastIndexOf('_');
        if (!tag.startsWith("layout/") || underscore <= "layout/".length()) {
            return false;
        }
        String name = tag.substring("layout/".length(), underscore);
        int[] found = findInclude(includes, parentIndex, name, bindings);
        if (found == null) {
            for (int p = 0; p < includes.layouts.length && found == null; p++) {
                if (p != parentIndex) {
                    found = findInclude(includes, p, name, bindings);
                }
            }
        }
        if (found == null) {
            return false;
        }
        bindings[found[0]] = DataBindingUtil.bind(bindingComponent, child, found[1]);
        return true;
    }

    /** {slot, layoutId} of a still empty include called name under parent p, or null. */
    private static int[] findInclude(IncludedLayouts includes, int p, String name, Object[] bindings) {
        if (p < 0 || p >= includes.layouts.length || includes.layouts[p] == null) {
            return null;
        }
        for (int k = 0; k < includes.layouts[p].length; k++) {
            int slot = includes.indexes[p][k];
            if (name.equals(includes.layouts[p][k]) && slot < bindings.length && bindings[slot] == null) {
                return new int[]{slot, includes.layoutIds[p][k]};
            }
        }
        return null;
    }

    private static int parseTagInt(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** The layouts included under each slot: names, the slots their bindings go to, and their layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
