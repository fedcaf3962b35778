// Stand-in for the Android data-binding runtime's android.databinding.DataBindingUtil (not served by any registry):
// inflate, setContentView and getDefaultComponent, as the project calls them.
//
// Contract with the app: the binding class for a layout is found through a mapper the app supplies, as a real build
// would generate it. It must be a public class android.databinding.DataBinderMapperImpl with a public no-argument
// constructor, extending android.databinding.DataBinderMapper:
//   - getDataBinder(DataBindingComponent, View root, int layoutId): a new XBindingImpl(component, root) for each of
//     the app's data-binding layouts, null for any other layout id;
//   - getDataBinder(DataBindingComponent, View[] roots, int layoutId): only for layouts whose root is <merge>.
// Layout files: the root view carries android:tag="layout/<layout_name>_0"; a view that a binding takes by position
// carries android:tag="binding_N"; other bound views are found by their android:id (the binding's sViewsWithIds);
// the root of an included layout carries the included layout's own root tag "layout/<included_name>_0".
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final String MAPPER_CLASS = "android.databinding.DataBinderMapperImpl";

    private static DataBinderMapper sMapper;

    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            try {
                // The mapper is looked up by name on first use and kept in sMapper. A missing
                // class or a wrong type fails with IllegalStateException here, while the library's
                // DataBindingUtil creates the generated DataBinderMapperImpl directly.
                sMapper = (DataBinderMapper) Class.forName(MAPPER_CLASS).newInstance();
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | ClassCastException e) {
                throw new IllegalStateException("The app must supply " + MAPPER_CLASS
                        + " extending android.databinding.DataBinderMapper", e);
            }
        }
        return sMapper;
    }

    public static DataBindingComponent getDefaultComponent() {
        // This is always null in this stub, which has no setDefaultComponent; the library lets the
        // app set a default component that this getter and the overloads without a component then
        // pass on.
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    /**
     * Inflates layoutId and binds it. When attached to parent, the views the layout added to parent are bound.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    /** Sets the activity's content to layoutId and binds the views it put under android.R.id.content. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
                                                               DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        return bindToAddedViews(bindingComponent, contentView, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) mapper().getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        return (T) mapper().getDataBinder(bindingComponent, roots, layoutId);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
                                                                  int startChildren, int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(component, parent.getChildAt(startChildren), layoutId);
        }
        View[] children = new View[added];
        for (int i = 0; i < added; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return bind(component, children, layoutId);
    }
}
