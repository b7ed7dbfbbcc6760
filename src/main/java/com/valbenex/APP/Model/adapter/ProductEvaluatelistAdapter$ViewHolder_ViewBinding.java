/*
 * Binds the view fields of a product-review row holder to the views inside an inflated row, and
 * clears them again later. The constructor fills every field in one pass, looking each view up by
 * its id in the given source. unbind drops the holder reference and nulls the same fields. It may
 * run only once per binding.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibrary.imagespickers.CircleImageView;
import com.valbenex.APP.View.view.MyGridView;
import com.valbenex.R;

public class ProductEvaluatelistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductEvaluatelistAdapter.ViewHolder target;

  public ProductEvaluatelistAdapter$ViewHolder_ViewBinding(ProductEvaluatelistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view is not of the requested type, so the row layout must contain all eight ids.
    target.evHeadImg = Utils.findRequiredViewAsType(source, R.id.evHeadImg, "field 'evHeadImg'", CircleImageView.class);
    target.usernameId = Utils.findRequiredViewAsType(source, R.id.usernameId, "field 'usernameId'", TextView.class);
    target.evDateId = Utils.findRequiredViewAsType(source, R.id.evDateId, "field 'evDateId'", TextView.class);
    target.evTypeId = Utils.findRequiredViewAsType(source, R.id.evTypeId, "field 'evTypeId'", TextView.class);
    target.evContentId = Utils.findRequiredViewAsType(source, R.id.evContentId, "field 'evContentId'", TextView.class);
    target.evAnswerId = Utils.findRequiredViewAsType(source, R.id.evAnswerId, "field 'evAnswerId'", TextView.class);
    // The field is typed as a plain View, so this lookup checks only that the view is present, not
    // its type.
    target.evAnswerLinear = Utils.findRequiredView(source, R.id.evAnswerLinear, "field 'evAnswerLinear'");
    target.evaImageGrid = Utils.findRequiredViewAsType(source, R.id.evaImageGrid, "field 'evaImageGrid'", MyGridView.class);
  }

  @Override
  public void unbind() {
    ProductEvaluatelistAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws here, so each binding can be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder outlive the row's views without keeping them reachable.
    target.evHeadImg = null;
    target.usernameId = null;
    target.evDateId = null;
    target.evTypeId = null;
    target.evContentId = null;
    target.evAnswerId = null;
    target.evAnswerLinear = null;
    target.evaImageGrid = null;
  }
}
