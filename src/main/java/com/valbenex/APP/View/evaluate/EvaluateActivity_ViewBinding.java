/*
 * Connects EvaluateActivity to its layout: the constructor finds the two required views and stores
 * them in the activity's fields, and attaches a click listener on my_back that calls Onclick.
 * unbind reverses this by clearing those fields and that listener.
 */
package com.valbenex.APP.View.evaluate;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
    private EvaluateActivity target;

    private View myBackView;

    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        // The window's decor view is the root searched for every required view.
        this(target, target.getWindow().getDecorView());
    }

    public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
        this.target = target;

        target.todoEvaluatelistview = Utils.findRequiredViewAsType(source, R.id.todoEvaluatelistview, "field 'todoEvaluatelistview'", LinearLayout.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.my_back, "method 'Onclick'");
        myBackView = view;
        // The debouncing listener forwards the click only through doClick, which calls the
        // activity's Onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EvaluateActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.todoEvaluatelistview = null;
        target.errorContainer = null;

        myBackView.setOnClickListener(null);
        myBackView = null;
    }
}
