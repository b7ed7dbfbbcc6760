/*
 * Binds the views of BarterActivity's layout to the activity's fields and routes clicks on three
 * of them to its Onclick method, then undoes all of it in unbind. The constructor looks up each id
 * under the given root, casts it to the field's type and stores it. The three clickable views are
 * also kept here so unbind can detach their listeners. unbind may run only once, since it clears
 * the activity reference first and throws on any later call.
 */
package com.valbenex.APP.View.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.Base.MyKeyboardView;
import com.valbenex.R;

public class BarterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private BarterActivity target;

  /**
   * Kept only so unbind can remove its listener; the reason, submit and back views are the three
   * that forward clicks.
   */
  private View barterReasonView;

  private View barterSubView;

  private View barterBackView;

  /**
   * Uses the window's decor view as the search root, so every id below must already be in the
   * activity's content.
   */
  public BarterActivity_ViewBinding(BarterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarterActivity_ViewBinding(final BarterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout change fails here rather than later as a null.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.barter_reason, "field 'barter_reason' and method 'Onclick'");
    target.barter_reason = Utils.castView(view, R.id.barter_reason, "field 'barter_reason'", AutoRelativeLayout.class);
    barterReasonView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same Onclick, which must tell the views apart by v.getId().
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.barter_sub, "field 'barter_sub' and method 'Onclick'");
    target.barter_sub = Utils.castView(view, R.id.barter_sub, "field 'barter_sub'", Button.class);
    barterSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.barter_back, "field 'barter_back' and method 'Onclick'");
    target.barter_back = Utils.castView(view, R.id.barter_back, "field 'barter_back'", ImageView.class);
    barterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
    target.edtext_number = Utils.findRequiredViewAsType(source, R.id.edtext_number, "field 'edtext_number'", EditText.class);
    target.userRefundRemark = Utils.findRequiredViewAsType(source, R.id.userRefundRemark, "field 'userRefundRemark'", EditText.class);
    target.customKeyboard = Utils.findRequiredViewAsType(source, R.id.customKeyboard, "field 'customKeyboard'", MyKeyboardView.class);
  }

  @Override
  public void unbind() {
    BarterActivity target = this.target;
    // A second unbind ends here because the first one nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.barter_reason = null;
    target.barter_sub = null;
    target.barter_back = null;
    target.img = null;
    target.tv_content = null;
    target.tv_title = null;
    target.reasonTv = null;
    target.iv_add = null;
    target.iv_remove = null;
    target.edtext_number = null;
    target.userRefundRemark = null;
    target.customKeyboard = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer point back at it.
    barterReasonView.setOnClickListener(null);
    barterReasonView = null;
    barterSubView.setOnClickListener(null);
    barterSubView = null;
    barterBackView.setOnClickListener(null);
    barterBackView = null;
  }
}
