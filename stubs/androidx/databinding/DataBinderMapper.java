// Stand-in for the data binding runtime (androidx.databinding), which the Maven registry does not
// serve; not the real library.
package androidx.databinding;

import android.view.View;

/**
 * Maps a layout to its binding class. The app's own DataBinderMapperImpl (in this package, as the
 * generated one would be) implements it for the app's layouts.
 */
public abstract class DataBinderMapper {
    /**
     * The binding of the layout layoutId whose root is view, or null if the layout has none.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
