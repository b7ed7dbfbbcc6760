/*
 * Assigns AddSucessActivity's back image, title and share label from the layout and clears them on
 * unbind. It sets no click listeners because the activity attaches its own in initView.
 */
package com.valbenex.APP.View.Integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class AddSucessActivity_ViewBinding implements Unbinder {
    private AddSucessActivity target;

    public AddSucessActivity_ViewBinding(AddSucessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddSucessActivity_ViewBinding(AddSucessActivity target, View source) {
        this.target = target;
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    }

    @Override
    public void unbind() {
        AddSucessActivity target = this.target;
        // Throws on a second call; the first call has already set target to null and cleared the
        // three fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_share = null;
    }
}
