/*
 * Fills the four view fields of a FocusAdapter row holder from an inflated row, and clears them on
 * unbind. The constructor throws if any id is missing or its view has a different type; note that
 * iv maps to item_iv and tv maps to tv_focus. A second unbind throws, because target is cleared
 * first.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibrary.imagespickers.CircleImageView;
import com.valbenex.R;

public class FocusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FocusAdapter.ViewHolder target;

  public FocusAdapter$ViewHolder_ViewBinding(FocusAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'iv'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv'", Button.class);
  }

  @Override
  public void unbind() {
    FocusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv = null;
  }
}
