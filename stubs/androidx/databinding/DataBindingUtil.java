// Stand-in for the data binding runtime (androidx.databinding), which the Maven registry does not
// serve: a small working replacement with the members the app calls. Not the real library.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout or sets it as an activity's content, and returns its binding, found through
 * the app's layout-to-binding map: the class androidx.databinding.DataBinderMapperImpl, loaded by
 * that fixed name as the real runtime finds its generated mapper.
 */
public class DataBindingUtil {
    private static final String MAPPER_CLASS = "androidx.databinding.DataBinderMapperImpl";

    private static DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            try {
                sMapper = (DataBinderMapper) Class.forName(MAPPER_CLASS).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No layout-to-binding map " + MAPPER_CLASS, e);
            }
        }
        return sMapper;
    }

    /**
     * Inflates layoutId into parent (added to it only if attachToParent) and binds it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(parent, startChildren, layoutId);
        }
        return (T) bind(view, layoutId);
    }

    /**
     * Sets layoutId as the activity's content and binds it.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(contentView, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(ViewGroup parent, int startChildren,
            int layoutId) {
        int childrenAdded = parent.getChildCount() - startChildren;
        if (childrenAdded != 1) {
            throw new IllegalStateException("Layout " + layoutId + " must have one root view, has " + childrenAdded);
        }
        return (T) bind(parent.getChildAt(startChildren), layoutId);
    }

    private static ViewDataBinding bind(View root, int layoutId) {
        return mapper().getDataBinder(null, root, layoutId);
    }
}
