/*
 * Binds the single text field of a refund-reason row holder to its view and clears it on unbind.
 * unbind works once and throws if called again.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class RefundReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundReasonAdapter.ViewHolder target;

  public RefundReasonAdapter$ViewHolder_ViewBinding(RefundReasonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field tv is filled from the view with id reasonTv; the lookup throws, naming 'tv', if
    // that view is missing or is not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundReasonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw above.
    this.target = null;

    target.tv = null;
  }
}
