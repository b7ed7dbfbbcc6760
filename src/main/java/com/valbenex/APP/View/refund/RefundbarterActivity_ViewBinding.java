/*
 * Connects RefundbarterActivity's view fields to views looked up by id under the source view, and
 * sends clicks on the back icon, the reason row and the submit button to target.Onclick. Each
 * lookup is required, so a source missing any id, or holding a view of another type, fails in the
 * constructor with the field description passed along. unbind undoes the work: it nulls every
 * field and detaches the three click listeners, and may run only once.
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

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.Base.MyKeyboardView;
import com.valbenex.R;

public class RefundbarterActivity_ViewBinding implements Unbinder {
  private RefundbarterActivity target;

  /**
   * The three clickable views are kept here as well as in target fields, because unbind nulls the
   * target fields before it detaches their listeners.
   */
  private View viewApplyRefundBack;

  private View viewRefundReason;

  private View viewRefundSub;

  public RefundbarterActivity_ViewBinding(final RefundbarterActivity target, View source) {
    this.target = target;

    // Reused for the three views that need both a typed field and a click listener.
    View view;
    target.text_refund = Utils.findRequiredViewAsType(source, R.id.text_refund, "field 'text_refund'", TextView.class);
    target.linearlayout_visible = Utils.findRequiredViewAsType(source, R.id.linearlayout_visible, "field 'linearlayout_visible'", AutoLinearLayout.class);
    target.edtext_number = Utils.findRequiredViewAsType(source, R.id.edtext_number, "field 'edtext_number'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.apple_refund_title = Utils.findRequiredViewAsType(source, R.id.apple_refund_title, "field 'apple_refund_title'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
    target.userRefundRemark = Utils.findRequiredViewAsType(source, R.id.userRefundRemark, "field 'userRefundRemark'", EditText.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    // The ids add and remove land in fields named iv_add and iv_remove; the description strings
    // carry the field names so a lookup failure names the field.
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.add, "field 'iv_add'", ImageView.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'iv_remove'", ImageView.class);
    // Fetched untyped first so the same view can be cast into the field and then given the
    // listener; the description mentions both because a failure breaks both bindings.
    view = Utils.findRequiredView(source, R.id.apply_refund_back, "field 'apply_refund_back' and method 'Onclick'");
    target.apply_refund_back = Utils.castView(view, R.id.apply_refund_back, "field 'apply_refund_back'", ImageView.class);
    viewApplyRefundBack = view;
    // The ButterKnife debouncing listener filters rapid repeat taps before Onclick; the tapped
    // view is passed on so Onclick receives which of the three was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_reason, "field 'refund_reason' and method 'Onclick'");
    target.refund_reason = Utils.castView(view, R.id.refund_reason, "field 'refund_reason'", AutoRelativeLayout.class);
    viewRefundReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.customKeyboard = Utils.findRequiredViewAsType(source, R.id.customKeyboard, "field 'customKeyboard'", MyKeyboardView.class);
    view = Utils.findRequiredView(source, R.id.refund_sub, "field 'refund_sub' and method 'Onclick'");
    target.refund_sub = Utils.castView(view, R.id.refund_sub, "field 'refund_sub'", Button.class);
    viewRefundSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundbarterActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_refund = null;
    target.linearlayout_visible = null;
    target.edtext_number = null;
    target.tv_title = null;
    target.tv_content = null;
    target.img = null;
    target.apple_refund_title = null;
    target.reasonTv = null;
    target.userRefundRemark = null;
    target.tv_price = null;
    target.tv_price1 = null;
    target.iv_add = null;
    target.iv_remove = null;
    target.apply_refund_back = null;
    target.refund_reason = null;
    target.recycler = null;
    target.customKeyboard = null;
    target.refund_sub = null;

    // Listeners are removed through the kept views, since the target fields were nulled just
    // above.
    viewApplyRefundBack.setOnClickListener(null);
    viewApplyRefundBack = null;
    viewRefundReason.setOnClickListener(null);
    viewRefundReason = null;
    viewRefundSub.setOnClickListener(null);
    viewRefundSub = null;
  }
}
