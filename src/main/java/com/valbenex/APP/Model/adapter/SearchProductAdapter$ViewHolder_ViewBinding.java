/*
 * Connects a SearchProductAdapter.ViewHolder to one inflated product row. The constructor finds
 * each widget by resource id under the given root and stores it in the holder. unbind nulls every
 * one of those fields and releases the holder. Binding happens once, at construction, and unbind
 * may be called only once.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class SearchProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private SearchProductAdapter.ViewHolder target;

    public SearchProductAdapter$ViewHolder_ViewBinding(SearchProductAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent. The typed
        // lookups also throw when the view is not of the requested class.
        target.leftLayout = Utils.findRequiredView(source, R.id.leftLayout, "field 'leftLayout'");
        target.goodsPriceLeft = Utils.findRequiredViewAsType(source, R.id.goodsPriceLeft, "field 'goodsPriceLeft'", TextView.class);
        target.initialPriceLeft = Utils.findRequiredViewAsType(source, R.id.initialPriceLeft, "field 'initialPriceLeft'", TextView.class);
        target.productImgLeft = Utils.findRequiredViewAsType(source, R.id.productImgLeft, "field 'productImgLeft'", ImageView.class);
        target.isnewLeft = Utils.findRequiredViewAsType(source, R.id.isnewLeft, "field 'isnewLeft'", TextView.class);
        target.goodNameLeft = Utils.findRequiredViewAsType(source, R.id.goodNameLeft, "field 'goodNameLeft'", TextView.class);
        target.memberLeft = Utils.findRequiredViewAsType(source, R.id.memberLeft, "field 'memberLeft'", TextView.class);
        target.goodsPriceRight = Utils.findRequiredViewAsType(source, R.id.goodsPriceRight, "field 'goodsPriceRight'", TextView.class);
        target.initialPriceRight = Utils.findRequiredViewAsType(source, R.id.initialPriceRight, "field 'initialPriceRight'", TextView.class);
        target.productImgRight = Utils.findRequiredViewAsType(source, R.id.productImgRight, "field 'productImgRight'", ImageView.class);
        target.isnewRight = Utils.findRequiredViewAsType(source, R.id.isnewRight, "field 'isnewRight'", TextView.class);
        target.goodNameRight = Utils.findRequiredViewAsType(source, R.id.goodNameRight, "field 'goodNameRight'", TextView.class);
        target.rightLayout = Utils.findRequiredView(source, R.id.rightLayout, "field 'rightLayout'");
        target.memberRight = Utils.findRequiredViewAsType(source, R.id.memberRight, "field 'memberRight'", TextView.class);
        // line1 is a plain View; the adapter hides it together with the right half of the last
        // row.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    }

    @Override
    public void unbind() {
        SearchProductAdapter.ViewHolder target = this.target;
        // A repeated unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The same set of fields that was bound is cleared, so no view reference is left in the
        // holder.
        target.leftLayout = null;
        target.goodsPriceLeft = null;
        target.initialPriceLeft = null;
        target.productImgLeft = null;
        target.isnewLeft = null;
        target.goodNameLeft = null;
        target.memberLeft = null;
        target.goodsPriceRight = null;
        target.initialPriceRight = null;
        target.productImgRight = null;
        target.isnewRight = null;
        target.goodNameRight = null;
        target.rightLayout = null;
        target.memberRight = null;
        target.line1 = null;
    }
}
