/*
 * Connects Aftersale_typeActivity's annotated fields to views in its layout and routes back-arrow
 * clicks to its Onclick method; unbind undoes both.
 */
package com.valbenex.APP.View.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.valbenex.R;

/**
 * 售后类型选择界面
 */

public class Aftersale_typeActivity_ViewBinding implements Unbinder {
    private Aftersale_typeActivity target;

    /**
     * Uses the activity's decor view as the root to search, so the layout must already be inflated
     * when this runs.
     */
    public Aftersale_typeActivity_ViewBinding(Aftersale_typeActivity target) {
            this(target, target.getWindow().getDecorView());
    }
    public Aftersale_typeActivity_ViewBinding(final Aftersale_typeActivity target, View source) {
            this.target = target;

            View view;
            // Each lookup fails with the quoted field description if the id is missing from the
            // layout, so a layout change shows up here at bind time.
            view = Utils.findRequiredView(source, R.id.aftersale_back, "field 'aftersale_back' and method 'Onclick'");
            target.aftersale_back = Utils.castView(view, R.id.aftersale_back, "field 'aftersale_back'", ImageView.class);
            // The clicked view is kept in view2131296510 so unbind can remove its listener later.
            view2131296510 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.Onclick(v);
                }
            });
            target.tv_title=Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.tv_content=Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
            target.iv=Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv'", ImageView.class);
            target.lv=Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NoScrollListview.class);
    }
    @Override
    public void unbind() {
        Aftersale_typeActivity target = this.target;
        // A second unbind is rejected. Afterwards the activity's view fields are null and the back
        // arrow no longer calls Onclick.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.aftersale_back = null;
        target.tv_title=null;
        target.tv_content=null;
        target.iv=null;
        target.lv=null;
        view2131296510.setOnClickListener(null);
            view2131296510 = null;
    }
     private View view2131296510;
}
