/*
 * Wraps one single-line text field in a frame layout, so the search box can be placed from layout
 * XML with an ordinary android:hint. The field's text watcher passes the full new text to the one
 * registered listener after each edit, so the owner rebuilds its results from the whole query.
 */
package com.meldatro.apps.recipecalculator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search box: one line of text (its hint from the view's android:hint) that reports every change
 * of its text to the listener.
 */
public class SearchView extends FrameLayout {
    /** Told the whole text after each change. */
    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    private final AppCompatEditText editText;

    /**
     * Only one listener is held; setting another replaces it, and null silences the reports.
     */
    private OnTextChangedListener listener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new AppCompatEditText(context);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // The one-entry attribute array puts the hint at index 0; with no hint set, getText
        // returns null and the field shows none. The array must be recycled after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(typedArray.getText(0));
        typedArray.recycle();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The text is read after the edit has been applied, so the listener always gets the
            // complete text.
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is attached in the constructor, before any listener can be set, so
                // edits made before then go unreported.
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                }
            }
        });
        // The field takes the frame's full width and its own height.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    /** Replaces the text; the listener is told as for typing. */
    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
