/*
 * Text view whose text is always underlined; the flag is added once, when the view is constructed.
 */
package com.meldatro.apps.recipecalculator.custom.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text is underlined.
 */
public class UnderLineTextView extends AppCompatTextView {
    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // OR keeps the paint flags already set and only adds underlining.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
