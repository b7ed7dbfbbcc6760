/*
 * Connects Applyrefund1Activity's annotated fields to views in its layout and sends clicks on the
 * commit button, the reason row and the back arrow to its single Onclick method, where the view id
 * decides the action; unbind undoes both.
 */
package com.valbenex.APP.View.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

/**
 * 申请退款
 */

public class Applyrefund1Activity_ViewBinding implements Unbinder {
    private Applyrefund1Activity target;
    /**
     * Searches from the activity's decor view, so the content layout must be set before this runs.
     */
    public Applyrefund1Activity_ViewBinding(Applyrefund1Activity target) {
                    this(target, target.getWindow().getDecorView());
    }
    public Applyrefund1Activity_ViewBinding(final Applyrefund1Activity target, View source) {
                    this.target = target;

                    View view;
                    // Each required lookup fails with the quoted description if the id is missing
                    // or, for typed lookups, if the view is of the wrong class, so layout
                    // mismatches surface when binding.
                    target.reasonTv=Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
                    target.orderNum=Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
                    target.orderMoney=Utils.findRequiredViewAsType(source, R.id.orderMoney, "field 'orderMoney'", TextView.class);
                    target.refundDes=Utils.findRequiredViewAsType(source, R.id.refundDes, "field 'refundDes'", EditText.class);
                    // commitBtn is both a field and a click source. Its view is kept so unbind can
                    // detach the listener.
                    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'Onclick'");
                    target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", Button.class);
                    view2131296662 = view;
                    view.setOnClickListener(new DebouncingOnClickListener() {
                            @Override
                            public void doClick(View v) {
                                target.Onclick(v);
                            }
                    });
                    target.tv_price1=Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
                    // The reason row and the back arrow are click sources only, with no field on
                    // the activity, so just their views are remembered.
                    view = Utils.findRequiredView(source, R.id.refund_reason, "method 'Onclick'");
                    view2131297343 = view;
                    view.setOnClickListener(new DebouncingOnClickListener() {
                            @Override
                            public void doClick(
                                    View v) {
                                target.Onclick(v);
                            }
                    });
                    view = Utils.findRequiredView(source, R.id.about_back, "method 'Onclick'");
                    view2131296461=view;
                    // All three listeners are debouncing and call the same Onclick; the activity
                    // tells them apart by view id.
                    view.setOnClickListener(new DebouncingOnClickListener() {
                            @Override
                            public void doClick(
                                    View v) {
                                target.Onclick(v);
                            }
                    });
    }
    @Override
    public void unbind() {
                Applyrefund1Activity target = this.target;
                // Unbinding twice is rejected. After a successful call the fields are null and
                // none of the three views still calls Onclick, so the activity must not touch them
                // afterwards.
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                    this.target = null;
                    target.reasonTv=null;
                    target.orderNum=null;
                    target.orderMoney=null;
                    target.refundDes=null;
                    target.commitBtn=null;
                    target.tv_price1=null;
            view2131296662.setOnClickListener(null);
            view2131296662=null;
            view2131297343.setOnClickListener(null);
            view2131297343=null;
            view2131296461.setOnClickListener(null);
            view2131296461=null;
    }
    private View view2131296662;
    private View view2131297343;
    private View view2131296461;
}
