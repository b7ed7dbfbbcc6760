/*
 * Fills the seven view fields of ConfirmSuperiorActivity from its layout and nulls them all on
 * unbind. The activity attaches its own click listeners, so this class sets none. The one-argument
 * constructor searches the window's decor view, so the activity's content view must be set before
 * it runs.
 */
package com.valbenex.APP.View.Integral;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class ConfirmSuperiorActivity_ViewBinding implements Unbinder {
    private ConfirmSuperiorActivity target;

    public ConfirmSuperiorActivity_ViewBinding(ConfirmSuperiorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmSuperiorActivity_ViewBinding(ConfirmSuperiorActivity target, View source) {
        this.target = target;
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        // bt is looked up by the id login; a layout without that id makes the constructor throw.
        target.bt = Utils.findRequiredViewAsType(source, R.id.login, "field 'bt'", Button.class);
    }

    @Override
    public void unbind() {
        ConfirmSuperiorActivity target = this.target;
        // This check makes unbind usable only once: the first call clears target and the seven
        // fields, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_share = null;
        target.tv_name = null;
        target.tv_level = null;
        target.iv = null;
        target.bt = null;
    }
}
