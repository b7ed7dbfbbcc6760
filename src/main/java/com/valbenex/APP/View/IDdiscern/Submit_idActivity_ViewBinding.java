/*
 * Binds Submit_idActivity's back image, message text and tv to their layout views, and forwards
 * back-image clicks to the activity's Onclick, which switches on the clicked view's id. Each
 * lookup throws if the view is missing or has the wrong type, so a layout change shows up here at
 * bind time.
 */
package com.valbenex.APP.View.IDdiscern;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class Submit_idActivity_ViewBinding implements Unbinder {
    private Submit_idActivity target;

    private View submitBackView;

    public Submit_idActivity_ViewBinding(Submit_idActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Submit_idActivity_ViewBinding(final Submit_idActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.submit_back, "field 'submit_back' and method 'Onclick'");
        target.submit_back = Utils.castView(view, R.id.submit_back, "field 'submit_back'", ImageView.class);
        submitBackView = view;
        // ButterKnife's debouncing listener ignores extra clicks that arrive before the main
        // thread has finished with the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.msg_audit = Utils.findRequiredViewAsType(source, R.id.msg_audit, "field 'msg_audit'", TextView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        Submit_idActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submit_back = null;
        target.msg_audit = null;
        target.tv = null;

        submitBackView.setOnClickListener(null);
        submitBackView = null;
    }
}
