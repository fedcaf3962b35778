// Stand-in for the Android data-binding runtime's layout-to-binding mapper (android.databinding.DataBinderMapper).
// A real build generates the app's subclass; here the app supplies it as android.databinding.DataBinderMapperImpl
// (see DataBindingUtil for the contract).
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    /**
     * Returns the binding for a layout inflated from layoutId whose root is view, or null if layoutId is not a
     * data-binding layout of the app.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * Binding for a layout whose root is a merge tag (several roots). Layouts with one root never come here.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

}
