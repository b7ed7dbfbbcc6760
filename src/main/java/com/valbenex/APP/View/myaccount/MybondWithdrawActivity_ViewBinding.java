/*
 * Binds MybondWithdrawActivity's amount and description texts and its back icon to fields, and
 * sends clicks on the back icon and the withdraw button to the activity's Onclick. The constructor
 * must run after the layout is set, since each id is resolved under the given root and a missing
 * one throws. unbind clears the fields and listeners and throws if it is called twice.
 */
package com.valbenex.APP.View.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class MybondWithdrawActivity_ViewBinding implements Unbinder {
    private MybondWithdrawActivity target;

    private View balance_backView;
    private View withdrawBtnView;

    public MybondWithdrawActivity_ViewBinding(MybondWithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MybondWithdrawActivity_ViewBinding(final MybondWithdrawActivity target, View source) {
        this.target = target;

        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
        View view;
        // The back icon is both a field and a click source, so it is found once, cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.balance_back, "field 'balance_back' and method 'Onclick'");
        target.balance_back = Utils.castView(view, R.id.balance_back, "field 'balance_back'", ImageView.class);
        balance_backView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public  void doClick(View v) {
                target.Onclick(v);
            }
        });
        // The withdraw button has no field; it only routes clicks into Onclick.
        view = Utils.findRequiredView(source, R.id.withdrawBtn, "method 'Onclick'");
        withdrawBtnView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public  void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MybondWithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.balanceTv = null;
        target.descTv = null;
        target.balance_back = null;

        // Clearing the listeners stops the views from holding the activity after it is unbound.
        balance_backView.setOnClickListener(null);
        balance_backView = null;
        withdrawBtnView.setOnClickListener(null);
        withdrawBtnView = null;
    }
}
