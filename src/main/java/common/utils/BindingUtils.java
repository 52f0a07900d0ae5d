package common.utils;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.recipecalculator.view.ScrollArrowView;

/**
 * Helpers the bindings and holders call on their views.
 */
public final class BindingUtils {
    private BindingUtils() {
    }

    /**
     * The arrow shows once the list's first row has scrolled out of full view; a click on it
     * scrolls the list back to that row.
     */
    public static void bindScrollArrowToRecyclerView(ScrollArrowView scrollArrow, RecyclerView recyclerView) {
        scrollArrow.setOnClickListener(v -> recyclerView.smoothScrollToPosition(0));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION) {
                    scrollArrow.setVisibleArrow(first == 0 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * A click on the arrow scrolls the scroll view back to its top.
     */
    public static void bindScrollArrowToScrollView(ScrollArrowView scrollArrow, NestedScrollView scrollView) {
        scrollArrow.setOnClickListener(v -> scrollView.smoothScrollTo(0, 0));
    }

    /**
     * Tints the image of view with color (an ARGB value).
     */
    public static void tintView(ImageView view, int color) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
    }
}
