/*
 * Assigns each annotated view field of the order-check activity from the view with the matching id
 * under a root view, and unbind sets them back to null. The one-argument constructor uses the
 * window's decor view as root. Each lookup requires the view to exist with the given type, and the
 * quoted field name appears in its error message.
 */
package com.valbenex.APP.View.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class CheckOrderActivity_ViewBinding implements Unbinder {
    private CheckOrderActivity target;

    public CheckOrderActivity_ViewBinding(CheckOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CheckOrderActivity_ViewBinding(CheckOrderActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'iv'", ImageView.class);
        target.tv_check_title = Utils.findRequiredViewAsType(source, R.id.tv_check_title, "field 'tv_check_title'", TextView.class);
        // Field names and ids differ here: tv_content, tv_name, tv_phone and tv_address map to the
        // tv_check_ ids, and iv maps to R.id.iv_order.
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_check_content, "field 'tv_content'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_check_phone, "field 'tv_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_check_address, "field 'tv_address'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckOrderActivity target = this.target;
        // A second unbind throws, because the first call nulls target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_share = null;
        target.iv = null;
        target.tv_check_title = null;
        target.tv_content = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_address = null;
    }
}
