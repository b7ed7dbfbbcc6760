/*
 * Fills the eight view fields of a collection-list holder from an inflated row and clears them on
 * unbind. Each ID must be present in source with the expected type, or the constructor throws.
 * unbind works once and throws on a second call, because it nulls the stored holder first.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class MycollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MycollectionAdapter.ViewHolder target;

  public MycollectionAdapter$ViewHolder_ViewBinding(MycollectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image_good = Utils.findRequiredViewAsType(source, R.id.image_good, "field 'image_good'", ImageView.class);
    target.mycollection_checkbox = Utils.findRequiredViewAsType(source, R.id.mycollection_checkbox, "field 'mycollection_checkbox'", CheckBox.class);
    target.Invalid = Utils.findRequiredViewAsType(source, R.id.Invalid, "field 'Invalid'", TextView.class);
    // rela is looked up as an AutoRelativeLayout, so the row layout must declare that view with
    // that class.
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", AutoRelativeLayout.class);
    target.goodname = Utils.findRequiredViewAsType(source, R.id.goodname, "field 'goodname'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.salePrice, "field 'salePrice'", TextView.class);
    target.pastPrice = Utils.findRequiredViewAsType(source, R.id.pastPrice, "field 'pastPrice'", TextView.class);
    target.isNew = Utils.findRequiredViewAsType(source, R.id.isNew, "field 'isNew'", TextView.class);
  }

  @Override
  public void unbind() {
    MycollectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer references the row's views, and any field read returns null.
    target.image_good = null;
    target.mycollection_checkbox = null;
    target.Invalid = null;
    target.rela = null;
    target.goodname = null;
    target.salePrice = null;
    target.pastPrice = null;
    target.isNew = null;
  }
}
