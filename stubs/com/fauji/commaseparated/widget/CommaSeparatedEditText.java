/*
 * Stand-in for com.fauji.commaseparated.widget.CommaSeparatedEditText, which no package registry
 * this build uses serves; this is a small replacement written for this app, not the library.
 * It is an AppCompatEditText that, as you type, groups the digits before the decimal point with
 * commas ("1234567.5" shows as "1,234,567.5"). Text that is not such a number ("-", "abc") is
 * left as it is. The app reads the number back by dropping the commas. Its keys take digits, '.'
 * and ',' (a numberDecimal key listener would drop the commas it adds), on the keyboard of the
 * input type the layout gives.
 */
package com.fauji.commaseparated.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommaSeparatedEditText extends AppCompatEditText {
    private static final Pattern NUMBER = Pattern.compile("(-?)([0-9,]*)(\\.[0-9]*)?");

    private boolean grouping;

    public CommaSeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int inputType = getInputType();
        setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
        setRawInputType(inputType);
        groupAsYouType();
    }

    private void groupAsYouType() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                group(s);
            }
        });
    }

    private void group(Editable s) {
        if (grouping) {
            return;
        }
        String text = s.toString();
        Matcher matcher = NUMBER.matcher(text);
        if (!matcher.matches()) {
            return;
        }
        String digits = matcher.group(2).replace(",", "");
        StringBuilder grouped = new StringBuilder(matcher.group(1));
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                grouped.append(',');
            }
            grouped.append(digits.charAt(i));
        }
        if (matcher.group(3) != null) {
            grouped.append(matcher.group(3));
        }
        if (grouped.toString().equals(text)) {
            return;
        }
        // The cursor keeps its distance from the end of the text.
        int selection = Selection.getSelectionEnd(s);
        int fromEnd = text.length() - selection;
        grouping = true;
        s.replace(0, s.length(), grouped);
        grouping = false;
        if (selection >= 0) {
            Selection.setSelection(s, Math.max(0, Math.min(s.length(), s.length() - fromEnd)));
        }
    }
}
