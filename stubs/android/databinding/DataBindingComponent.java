// Stand-in for the Android data-binding runtime's android.databinding.DataBindingComponent (not served by any
// registry). The project's bindings only pass it along; a real build generates getters for instance binding adapters.
package android.databinding;

public interface DataBindingComponent {
}
