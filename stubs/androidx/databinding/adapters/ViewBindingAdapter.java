// Stand-in for the data binding runtime's adapters (androidx.databinding.adapters), which the
// Maven registry does not serve; not the real library. Only the members the bindings call.
package androidx.databinding.adapters;

import android.view.View;

/**
 * Sets one relative padding of a view, in pixels, keeping the other three.
 */
public class ViewBindingAdapter {
    public static void setPaddingStart(View view, float paddingStart) {
        view.setPaddingRelative(pixelsToDimensionPixelSize(paddingStart), view.getPaddingTop(),
                view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingTop(View view, float paddingTop) {
        view.setPaddingRelative(view.getPaddingStart(), pixelsToDimensionPixelSize(paddingTop),
                view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingEnd(View view, float paddingEnd) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(),
                pixelsToDimensionPixelSize(paddingEnd), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, float paddingBottom) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(),
                view.getPaddingEnd(), pixelsToDimensionPixelSize(paddingBottom));
    }

    /** Rounds to the nearest pixel, and a non-zero value to at least one pixel. */
    private static int pixelsToDimensionPixelSize(float pixels) {
        int result = (int) (pixels + 0.5f);
        if (result != 0) {
            return result;
        } else if (pixels == 0) {
            return 0;
        } else if (pixels > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
