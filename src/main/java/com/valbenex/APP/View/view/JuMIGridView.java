package com.valbenex.APP.View.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The non-scrolling image grid of the discover items; the same full-height grid as MyGridView.
 */
public class JuMIGridView extends MyGridView {

    public JuMIGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
