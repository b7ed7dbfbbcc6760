/*
 * Connects MybondActivity's back icon, detail link, bond amount text and rule link to its fields
 * and to its Onclick method. The two-argument constructor resolves each id under the given root
 * and attaches a debounced click listener to the three clickable views. unbind reverses this and
 * may be called only once.
 */
package com.valbenex.APP.View.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class MybondActivity_ViewBinding implements Unbinder {
    private MybondActivity target;

    private View detailedView;
    private View bond_backView;
    private View bondRuleView;

    /**
     * Searches from the window's decor view, so the activity's content must already be set.
     */
    public MybondActivity_ViewBinding(MybondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MybondActivity_ViewBinding(final MybondActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, and it appears in the
        // exception thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.detailed, "field 'detailed' and method 'Onclick'");
        target.detailed = Utils.castView(view, R.id.detailed, "field 'detailed'", TextView.class);
        detailedView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public  void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bond_back, "field 'bond_back' and method 'Onclick'");
        target.bond_back = Utils.castView(view, R.id.bond_back, "field 'bond_back'", ImageView.class);
        bond_backView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public  void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.bondTv = Utils.findRequiredViewAsType(source, R.id.bondTv, "field 'bondTv'", TextView.class);
        // bondRule has only a click handler and no field on the activity, so it is looked up
        // without a cast.
        view = Utils.findRequiredView(source, R.id.bondRule, "method 'Onclick'");
        bondRuleView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public  void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MybondActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call hits the guard above
        // and throws.
        this.target = null;

        target.detailed = null;
        target.bond_back = null;
        target.bondTv = null;

        // Listeners are removed so the views no longer keep a reference to the activity through
        // the anonymous classes.
        detailedView.setOnClickListener(null);
        detailedView = null;
        bond_backView.setOnClickListener(null);
        bond_backView = null;
        bondRuleView.setOnClickListener(null);
        bondRuleView = null;
    }
}
