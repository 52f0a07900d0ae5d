// Stand-in for the data binding runtime (androidx.databinding), which the Maven registry does not
// serve; not the real library. The app has no instance binding adapters, so the component has no
// members.
package androidx.databinding;

/**
 * The component handed to the bindings; always null in this app.
 */
public interface DataBindingComponent {
}
