/*
 * Connects a SearchCollectionAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up each widget by its resource id inside the given root view and stores it in the matching
 * holder field. unbind later nulls all those fields and drops the holder. Binding happens once, at
 * construction, and a second unbind call fails instead of quietly doing nothing.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class SearchCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private SearchCollectionAdapter.ViewHolder target;

    /**
     * source must be the root of a row that contains every id listed below, or construction stops
     * at the first one that is missing.
     */
    public SearchCollectionAdapter$ViewHolder_ViewBinding(SearchCollectionAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType searches below source and casts to the requested class. It throws
        // IllegalStateException, quoting the field description, when the id is absent or the view
        // is of another type.
        target.kcbyTvLeft = Utils.findRequiredViewAsType(source, R.id.kcbyTvLeft, "field 'kcbyTvLeft'", TextView.class);
        target.goodDelIvLeft = Utils.findRequiredViewAsType(source, R.id.goodDelIvLeft, "field 'goodDelIvLeft'", ImageView.class);
        target.goodsPriceLeft = Utils.findRequiredViewAsType(source, R.id.goodsPriceLeft, "field 'goodsPriceLeft'", TextView.class);
        target.initialPriceLeft = Utils.findRequiredViewAsType(source, R.id.initialPriceLeft, "field 'initialPriceLeft'", TextView.class);
        target.productImgLeft = Utils.findRequiredViewAsType(source, R.id.productImgLeft, "field 'productImgLeft'", ImageView.class);
        target.isnewLeft = Utils.findRequiredViewAsType(source, R.id.isnewLeft, "field 'isnewLeft'", TextView.class);
        target.goodNameLeft = Utils.findRequiredViewAsType(source, R.id.goodNameLeft, "field 'goodNameLeft'", TextView.class);
        target.memberLeft = Utils.findRequiredViewAsType(source, R.id.memberLeft, "field 'memberLeft'", TextView.class);
        // The layout containers and overlays are held as plain View, so they use findRequiredView
        // with no cast.
        target.leftLayout = Utils.findRequiredView(source, R.id.leftLayout, "field 'leftLayout'");
        target.kcbyTvRight = Utils.findRequiredViewAsType(source, R.id.kcbyTvRight, "field 'kcbyTvRight'", TextView.class);
        target.goodDelIvRight = Utils.findRequiredViewAsType(source, R.id.goodDelIvRight, "field 'goodDelIvRight'", ImageView.class);
        target.goodsPriceRight = Utils.findRequiredViewAsType(source, R.id.goodsPriceRight, "field 'goodsPriceRight'", TextView.class);
        target.initialPriceRight = Utils.findRequiredViewAsType(source, R.id.initialPriceRight, "field 'initialPriceRight'", TextView.class);
        target.productImgRight = Utils.findRequiredViewAsType(source, R.id.productImgRight, "field 'productImgRight'", ImageView.class);
        target.isnewRight = Utils.findRequiredViewAsType(source, R.id.isnewRight, "field 'isnewRight'", TextView.class);
        target.goodNameRight = Utils.findRequiredViewAsType(source, R.id.goodNameRight, "field 'goodNameRight'", TextView.class);
        target.rightLayout = Utils.findRequiredView(source, R.id.rightLayout, "field 'rightLayout'");
        target.memberRight = Utils.findRequiredViewAsType(source, R.id.memberRight, "field 'memberRight'", TextView.class);
        // relaLeft/relaRight and InvalidLeft/InvalidRight are the detail and overlay views the
        // adapter swaps between according to item status.
        target.relaLeft = Utils.findRequiredView(source, R.id.relaLeft, "field 'relaLeft'");
        target.relaRight = Utils.findRequiredView(source, R.id.relaRight, "field 'relaRight'");
        target.InvalidLeft = Utils.findRequiredView(source, R.id.InvalidLeft, "field 'InvalidLeft'");
        target.InvalidRight = Utils.findRequiredView(source, R.id.InvalidRight, "field 'InvalidRight'");
    }

    @Override
    public void unbind() {
        SearchCollectionAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is dropped before the fields are cleared, so from here on
        // the holder is no longer reachable through this object.
        this.target = null;

        // Every field set in the constructor is reset here, so the holder keeps no view references
        // after unbinding.
        target.kcbyTvLeft = null;
        target.goodDelIvLeft = null;
        target.goodsPriceLeft = null;
        target.initialPriceLeft = null;
        target.productImgLeft = null;
        target.isnewLeft = null;
        target.goodNameLeft = null;
        target.memberLeft = null;
        target.leftLayout = null;
        target.kcbyTvRight = null;
        target.goodDelIvRight = null;
        target.goodsPriceRight = null;
        target.initialPriceRight = null;
        target.productImgRight = null;
        target.isnewRight = null;
        target.goodNameRight = null;
        target.rightLayout = null;
        target.memberRight = null;
        target.relaLeft = null;
        target.relaRight = null;
        target.InvalidLeft = null;
        target.InvalidRight = null;
    }
}
