// Stand-in for the data binding runtime's adapters (androidx.databinding.adapters), which the
// Maven registry does not serve; not the real library. Only the member the bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
