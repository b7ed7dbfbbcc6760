/*
 * Binds the three row views of MyInterGralAdapter.ViewHolder by resource ID and clears them in
 * unbind().
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class MyInterGralAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyInterGralAdapter.ViewHolder target;

    public MyInterGralAdapter$ViewHolder_ViewBinding(MyInterGralAdapter.ViewHolder target, View source) {
        this.target = target;

        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        // The field tv is bound to the view with ID ImtegraMsg; the field name and the ID differ.
        target.tv = Utils.findRequiredViewAsType(source, R.id.ImtegraMsg, "field 'tv'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
        MyInterGralAdapter.ViewHolder target = this.target;
        // A second unbind() throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.money = null;
        target.tv = null;
        target.tv_time = null;
    }
}
