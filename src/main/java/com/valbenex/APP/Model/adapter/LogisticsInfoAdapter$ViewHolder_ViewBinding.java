/*
 * Binds the five row views of LogisticsInfoAdapter.ViewHolder (description, time, node icon, top
 * and bottom connector) by resource ID, and clears them in unbind().
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class LogisticsInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LogisticsInfoAdapter.ViewHolder target;

    public LogisticsInfoAdapter$ViewHolder_ViewBinding(LogisticsInfoAdapter.ViewHolder target, View source) {
        this.target = target;

        target.logisticsDes = Utils.findRequiredViewAsType(source, R.id.logisticsDes, "field 'logisticsDes'", TextView.class);
        target.logisticsTime = Utils.findRequiredViewAsType(source, R.id.logisticsTime, "field 'logisticsTime'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv'", ImageView.class);
        // The two connectors use findRequiredView without a type cast, because the holder keeps
        // them as plain View fields.
        target.top = Utils.findRequiredView(source, R.id.v_top, "field 'top'");
        target.bottom = Utils.findRequiredView(source, R.id.v_bottm, "field 'bottom'");
    }

    @Override
    public void unbind() {
        LogisticsInfoAdapter.ViewHolder target = this.target;
        // Calling unbind() a second time throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logisticsDes = null;
        target.logisticsTime = null;
        target.iv = null;
        target.top = null;
        target.bottom = null;
    }
}
