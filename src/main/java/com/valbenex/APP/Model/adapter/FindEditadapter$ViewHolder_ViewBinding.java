/*
 * Looks up the four views of one FindEditadapter.ViewHolder by their ids inside a row view and
 * stores them in the holder, then clears them in unbind. All lookups happen once in the
 * constructor, and the holder keeps the views for every later bind of that row.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

public class FindEditadapter$ViewHolder_ViewBinding implements Unbinder {
  private FindEditadapter.ViewHolder target;

  public FindEditadapter$ViewHolder_ViewBinding(FindEditadapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name is used in the error that is raised when the view is missing or has another type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_detail_list, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_detail_list_name, "field 'tv'", TextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.cb, "field 'iv_check'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    FindEditadapter.ViewHolder target = this.target;
    // The first call sets target to null, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    target.iv_check = null;
    target.ll = null;
  }
}
