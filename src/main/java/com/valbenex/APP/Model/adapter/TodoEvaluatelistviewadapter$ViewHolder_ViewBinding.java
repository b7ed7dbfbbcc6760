/*
 * Binds the twelve child views of a product evaluation row to the holder's fields by id, using
 * Butter Knife's required-view lookups. Eleven of these lookups also check the view's type. unbind
 * nulls every field and drops the target, and it may run only once.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.APP.View.view.HwRatingBar;
import com.valbenex.R;

public class TodoEvaluatelistviewadapter$ViewHolder_ViewBinding implements Unbinder {
  private TodoEvaluatelistviewadapter.ViewHolder target;

  public TodoEvaluatelistviewadapter$ViewHolder_ViewBinding(TodoEvaluatelistviewadapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the exception message when the view
    // is missing. It also casts the view to the declared class, such as ImageView or HwRatingBar.
    target.todoevProdImg = Utils.findRequiredViewAsType(source, R.id.todoevProdImg, "field 'todoevProdImg'", ImageView.class);
    target.todoevaProdName = Utils.findRequiredViewAsType(source, R.id.todoevaProdName, "field 'todoevaProdName'", TextView.class);
    target.evProductStar = Utils.findRequiredViewAsType(source, R.id.evProductStar, "field 'evProductStar'", HwRatingBar.class);
    target.evProductStarDes = Utils.findRequiredViewAsType(source, R.id.evProductStarDes, "field 'evProductStarDes'", TextView.class);
    target.addimage = Utils.findRequiredViewAsType(source, R.id.addimage, "field 'addimage'", ImageView.class);
    target.horizontalSV = Utils.findRequiredViewAsType(source, R.id.horizontalSV, "field 'horizontalSV'", HorizontalScrollView.class);
    // The image strip container is a third-party AutoLinearLayout, so the row layout must declare
    // this id with that class.
    target.evimgLinear = Utils.findRequiredViewAsType(source, R.id.evimgLinear, "field 'evimgLinear'", AutoLinearLayout.class);
    target.evAnonymous = Utils.findRequiredViewAsType(source, R.id.evAnonymous, "field 'evAnonymous'", CheckBox.class);
    target.evCommit = Utils.findRequiredViewAsType(source, R.id.evCommit, "field 'evCommit'", Button.class);
    target.evContent = Utils.findRequiredViewAsType(source, R.id.evContent, "field 'evContent'", EditText.class);
    target.editnum = Utils.findRequiredViewAsType(source, R.id.editnum, "field 'editnum'", TextView.class);
    // This field is looked up as a plain View with no type check, because the adapter only toggles
    // its visibility.
    target.otherEvaluateId = Utils.findRequiredView(source, R.id.otherEvaluateId, "field 'otherEvaluateId'");
  }

  @Override
  public void unbind() {
    TodoEvaluatelistviewadapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todoevProdImg = null;
    target.todoevaProdName = null;
    target.evProductStar = null;
    target.evProductStarDes = null;
    target.addimage = null;
    target.horizontalSV = null;
    target.evimgLinear = null;
    target.evAnonymous = null;
    target.evCommit = null;
    target.evContent = null;
    target.editnum = null;
    target.otherEvaluateId = null;
  }
}
