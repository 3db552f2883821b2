/*
 * Builds InputFilters for text fields. The space filter is appended to the field's existing
 * filters. The emoji filter comes paired with a length cap, and the caller installs the pair.
 */
package com.rennevan.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Input filters for text fields.
 */
public class EditTextUtils {

    /** Keeps spaces out of the field (typed or pasted). */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // Returning null accepts the input unchanged, so text is rebuilt only when it
                // holds a space, e.g. pasted "a b" becomes "ab".
                if (!text.contains(" ")) {
                    return null;
                }
                return text.replace(" ", "");
            }
        };
        InputFilter[] old = editText.getFilters();
        // Copying the old array keeps filters already set, such as a length cap, and adds this one
        // last instead of replacing them.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = noSpace;
        editText.setFilters(filters);
    }

    /** Filters that drop emoji and cap the text at maxLength characters. */
    public static InputFilter[] emojiFilter(int maxLength) {
        InputFilter noEmoji = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Both halves of a surrogate pair are dropped, removing characters outside the
                    // BMP; OTHER_SYMBOL also catches symbols inside it.
                    if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                        changed = true;
                    } else {
                        kept.append(c);
                    }
                }
                // Null leaves the input untouched; otherwise the kept characters replace it as
                // plain text.
                return changed ? kept.toString() : null;
            }
        };
        // Filters run in array order, so emoji are removed before the length cap counts
        // characters.
        return new InputFilter[]{noEmoji, new InputFilter.LengthFilter(maxLength)};
    }
}
