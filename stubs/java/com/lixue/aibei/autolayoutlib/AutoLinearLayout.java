// Stand-in for the AutoLayout library (lixue fork, not served by Maven Central): only the members this app calls.
package com.lixue.aibei.autolayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout; the stand-in does no screen-size scaling. */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
