/*
 * Fills the three views of a ShoppingCarListviewAdapter.ViewHolder from one row view and empties
 * them again on unbind. Each lookup checks both the id and the expected class, so a row layout
 * lacking either fails when the binding is built rather than leaving a null field. unbind may run
 * only once; a second call throws.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibrary.NoScrollListview.MyNestedScrollView;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class ShoppingCarListviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarListviewAdapter.ViewHolder viewHolder;

  public ShoppingCarListviewAdapter$ViewHolder_ViewBinding(ShoppingCarListviewAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    viewHolder.Manufacturerlist = Utils.findRequiredViewAsType(source, R.id.Manufacturerlist, "field 'Manufacturerlist'", TextView.class);
    viewHolder.logistical_listview = Utils.findRequiredViewAsType(source, R.id.logistical_listview, "field 'logistical_listview'", MyNestedScrollView.class);
    viewHolder.Mailing_package = Utils.findRequiredViewAsType(source, R.id.Mailing_package, "field 'Mailing_package'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCarListviewAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first so the guard above rejects any repeat call.
    this.viewHolder = null;

    viewHolder.Manufacturerlist = null;
    viewHolder.logistical_listview = null;
    viewHolder.Mailing_package = null;
  }
}
