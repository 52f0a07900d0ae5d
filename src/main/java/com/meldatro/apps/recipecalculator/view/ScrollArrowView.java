package com.meldatro.apps.recipecalculator.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Arrow shown once a list or scroll view has left its top; BindingUtils makes a click on it
 * scroll back to the top.
 */
public class ScrollArrowView extends AppCompatImageView {
    public ScrollArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows or hides the arrow (View.VISIBLE, View.INVISIBLE or View.GONE).
     */
    public void setVisibleArrow(int visibility) {
        setVisibility(visibility);
    }
}
