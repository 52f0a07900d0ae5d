package com.meldatro.apps.recipecalculator.custom.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The app bar of the screens (an appcompat Toolbar), set as the activity's action bar.
 */
public class CustomToolbar extends Toolbar {
    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
