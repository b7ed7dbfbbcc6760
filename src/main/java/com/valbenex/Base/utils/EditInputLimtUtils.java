package com.valbenex.Base.utils;

import android.text.InputFilter;
import android.widget.EditText;

import com.valbenex.Base.SpaceFilter;

import java.util.Arrays;

public class EditInputLimtUtils {
    /** Stops spaces being typed into editText; its other filters (e.g. maxLength) stay. */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = new SpaceFilter();
        editText.setFilters(filters);
    }
}
