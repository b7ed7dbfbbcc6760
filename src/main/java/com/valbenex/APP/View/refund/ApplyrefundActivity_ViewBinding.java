/*
 * Connects ApplyrefundActivity's view fields to the views in its layout and routes clicks on three
 * of them to the activity's single Onclick method. The constructor looks up each view by id under
 * the given root, casts it to the field's type and keeps the three clickable views in its own
 * fields. unbind later nulls every activity field and detaches those listeners, and it may run
 * only once per binding.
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

public class ApplyrefundActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ApplyrefundActivity target;

  /**
   * The clickable views are held here as well as in the activity, so unbind can still remove their
   * listeners after the activity fields are nulled.
   */
  private View refundReasonView;

  private View refundSubView;

  private View applyRefundBackView;

  public ApplyrefundActivity_ViewBinding(ApplyrefundActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's whole window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyrefundActivity_ViewBinding(final ApplyrefundActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field, when the id is missing from the
    // layout or the view has another type, so the layout and the field declarations must stay in
    // step.
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The view is looked up once as a plain View and then cast, so the same object serves as both
    // the typed field and the click source.
    view = Utils.findRequiredView(source, R.id.refund_reason, "field 'refund_reason' and method 'Onclick'");
    target.refund_reason = Utils.castView(view, R.id.refund_reason, "field 'refund_reason'", AutoRelativeLayout.class);
    refundReasonView = view;
    // All three clickable views call the one Onclick, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_refund_back, "field 'apply_refund_back' and method 'Onclick'");
    target.apply_refund_back = Utils.castView(view, R.id.apply_refund_back, "field 'apply_refund_back'", ImageView.class);
    applyRefundBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The iv_add and iv_remove fields are bound to the ids add and remove, not to ids matching
    // their names.
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.add, "field 'iv_add'", ImageView.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'iv_remove'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_sub, "field 'refund_sub' and method 'Onclick'");
    target.refund_sub = Utils.castView(view, R.id.refund_sub, "field 'refund_sub'", Button.class);
    refundSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.edtext_number = Utils.findRequiredViewAsType(source, R.id.edtext_number, "field 'edtext_number'", EditText.class);
    target.userRefundRemark = Utils.findRequiredViewAsType(source, R.id.userRefundRemark, "field 'userRefundRemark'", EditText.class);
    target.tv_push_img = Utils.findRequiredViewAsType(source, R.id.tv_push_img, "field 'tv_push_img'", TextView.class);
    target.customKeyboard = Utils.findRequiredViewAsType(source, R.id.customKeyboard, "field 'customKeyboard'", MyKeyboardView.class);
  }

  @Override
  public void unbind() {
    ApplyrefundActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price1 = null;
    target.tv_price = null;
    target.refund_reason = null;
    target.reasonTv = null;
    target.apply_refund_back = null;
    target.recycler = null;
    target.iv_add = null;
    target.iv_remove = null;
    target.img = null;
    target.tv_content = null;
    target.tv_title = null;
    target.refund_sub = null;
    target.edtext_number = null;
    target.userRefundRemark = null;
    target.tv_push_img = null;
    target.customKeyboard = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    refundReasonView.setOnClickListener(null);
    refundReasonView = null;
    applyRefundBackView.setOnClickListener(null);
    applyRefundBackView = null;
    refundSubView.setOnClickListener(null);
    refundSubView = null;
  }
}
