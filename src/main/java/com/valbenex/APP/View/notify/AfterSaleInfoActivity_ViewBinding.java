/*
 * Connects the after-sale activity's annotated fields to views looked up by id under a root view,
 * and unbind sets those fields back to null. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup requires the view to exist with the stated type,
 * and the quoted field name is what its error message reports.
 */
package com.valbenex.APP.View.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class AfterSaleInfoActivity_ViewBinding implements Unbinder {
    private AfterSaleInfoActivity target;

    public AfterSaleInfoActivity_ViewBinding(AfterSaleInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AfterSaleInfoActivity_ViewBinding(AfterSaleInfoActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        // The field iv is looked up by R.id.iv_order, so its name and id differ.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        AfterSaleInfoActivity target = this.target;
        // unbind works only once: the first call clears target, so a second call throws instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_share = null;
        target.tv_enter = null;
        target.tv_name = null;
        target.tv_content = null;
        target.tv_account = null;
        target.iv = null;
    }
}
