/*
 * Connects a Real_nameActivity to its layout with ButterKnife: the constructor looks up three text
 * views and the real_back image, stores them in the activity's fields, and routes real_back clicks
 * to the activity's Onclick. unbind reverses this and works once per binding. The one-argument
 * constructor searches the window's decor view, so the activity's content view must be set before
 * it runs.
 */
package com.valbenex.APP.View.IDdiscern;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class Real_nameActivity_ViewBinding implements Unbinder {
    private Real_nameActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was attached to.
     */
    private View realBackView;

    public Real_nameActivity_ViewBinding(Real_nameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Real_nameActivity_ViewBinding(final Real_nameActivity target, View source) {
        this.target = target;
        target.real_name = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'real_name'", TextView.class);
        target.id_card = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'id_card'", TextView.class);
        target.alipayAccount = Utils.findRequiredViewAsType(source, R.id.alipayAccount, "field 'alipayAccount'", TextView.class);
        View view;
        // Looked up as a plain View first because it serves both the field and the click handler;
        // castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.real_back, "field 'real_back' and method 'Onclick'");
        target.real_back = Utils.castView(view, R.id.real_back, "field 'real_back'", ImageView.class);
        realBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        Real_nameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.real_name = null;
        target.id_card = null;
        target.alipayAccount = null;
        target.real_back = null;

        realBackView.setOnClickListener(null);
        realBackView = null;
    }
}
