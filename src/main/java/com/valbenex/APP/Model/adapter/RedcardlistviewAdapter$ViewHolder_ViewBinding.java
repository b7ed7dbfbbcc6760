/*
 * Binds the seven view fields of a red-card row holder to views in the inflated row, and clears
 * them on unbind. The constructor looks all of them up in one pass, and unbind nulls the same
 * fields once and refuses a second call.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

public class RedcardlistviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedcardlistviewAdapter.ViewHolder target;

  public RedcardlistviewAdapter$ViewHolder_ViewBinding(RedcardlistviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from source or the view has
    // another type.
    target.moneySubValue = Utils.findRequiredViewAsType(source, R.id.moneySubValue, "field 'moneySubValue'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.moneySubLine = Utils.findRequiredViewAsType(source, R.id.moneySubLine, "field 'moneySubLine'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    // troup must be an AutoLinearLayout in the row layout; any other view type fails this cast
    // check.
    target.troup = Utils.findRequiredViewAsType(source, R.id.troup, "field 'troup'", AutoLinearLayout.class);
    target.btntroup = Utils.findRequiredViewAsType(source, R.id.btntroup, "field 'btntroup'", Button.class);
    // view is typed as a plain View, so only its presence is checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    RedcardlistviewAdapter.ViewHolder target = this.target;
    // Throws if unbind already ran, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneySubValue = null;
    target.checkbox = null;
    target.moneySubLine = null;
    target.startTime = null;
    target.troup = null;
    target.btntroup = null;
    target.view = null;
  }
}
