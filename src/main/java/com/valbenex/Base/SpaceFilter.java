package com.valbenex.Base;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops white space from what is typed or pasted.
 */
public class SpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (!Character.isWhitespace(source.charAt(i))) {
                kept.append(source.charAt(i));
            }
        }
        // null keeps the input as it is
        return kept.length() == end - start ? null : kept;
    }
}
