/*
 * Binds IntegralFragment's list and error container from the fragment's view and clears them on
 * unbind. Unlike the activity bindings, it has only the two-argument constructor, because a
 * fragment has no window to search and the caller must pass the inflated view.
 */
package com.valbenex.APP.View.Integral;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class IntegralFragment_ViewBinding implements Unbinder {
    private IntegralFragment target;

    public IntegralFragment_ViewBinding(IntegralFragment target, View source) {
        this.target = target;
        target.myIntegralList = Utils.findRequiredViewAsType(source, R.id.MyIntegralList, "field 'myIntegralList'", ListView.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        IntegralFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myIntegralList = null;
        target.errorContainer = null;
    }
}
