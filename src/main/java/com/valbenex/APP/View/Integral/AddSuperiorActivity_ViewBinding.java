/*
 * Fills the five view fields of AddSuperiorActivity from its layout and nulls them on unbind.
 * Lookups go through findRequiredViewAsType, which throws if an id is absent or the view has
 * another type. As a result, a layout change surfaces as an exception here rather than later.
 */
package com.valbenex.APP.View.Integral;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class AddSuperiorActivity_ViewBinding implements Unbinder {
    private AddSuperiorActivity target;

    public AddSuperiorActivity_ViewBinding(AddSuperiorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddSuperiorActivity_ViewBinding(AddSuperiorActivity target, View source) {
        this.target = target;
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        // The field is named bt but is bound to the view with id login, so renaming either side
        // must keep this pairing.
        target.bt = Utils.findRequiredViewAsType(source, R.id.login, "field 'bt'", Button.class);
    }

    @Override
    public void unbind() {
        AddSuperiorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_share = null;
        target.et = null;
        target.bt = null;
    }
}
