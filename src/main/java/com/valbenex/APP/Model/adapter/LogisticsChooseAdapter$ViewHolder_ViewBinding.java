/*
 * Binds the three row views of LogisticsChooseAdapter.ViewHolder from an inflated item view by
 * resource ID, and clears them again in unbind().
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class LogisticsChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LogisticsChooseAdapter.ViewHolder target;

    /**
     * ButterKnife.bind in the holder's constructor finds this class by the holder's class name
     * plus "_ViewBinding". A missing ID or a view of the wrong type throws, and the quoted field
     * name appears in that error.
     */
    public LogisticsChooseAdapter$ViewHolder_ViewBinding(LogisticsChooseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.logisticsName = Utils.findRequiredViewAsType(source, R.id.logisticsName, "field 'logisticsName'", TextView.class);
        target.logisticsCode = Utils.findRequiredViewAsType(source, R.id.logisticsCode, "field 'logisticsCode'", TextView.class);
        target.reviewBtn = Utils.findRequiredViewAsType(source, R.id.reviewBtn, "field 'reviewBtn'", Button.class);
    }

    @Override
    public void unbind() {
        LogisticsChooseAdapter.ViewHolder target = this.target;
        // A second unbind() call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logisticsName = null;
        target.logisticsCode = null;
        target.reviewBtn = null;
    }
}
