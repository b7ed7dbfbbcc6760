/*
 * Binds the views of BarterLogisticsActivity's layout to its fields and sends clicks on the back,
 * address, add-number, trade and submit views to the activity's Onclick method. The constructor
 * searches the given root for each id, casts it to the field's type and assigns it. The five
 * clickable views are also kept in this object's own fields. unbind then nulls every activity
 * field and detaches the five listeners, and may run only once per binding.
 */
package com.valbenex.APP.View.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class BarterLogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private BarterLogisticsActivity target;

  /**
   * These five view references exist only so unbind can clear their click listeners; the other
   * bound views need no such handle.
   */
  private View refundBackView;

  private View addressView;

  private View addNumberView;

  private View tradeView;

  private View submitView;

  /**
   * Searches the whole window, so the activity's content view must already be set.
   */
  public BarterLogisticsActivity_ViewBinding(BarterLogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarterLogisticsActivity_ViewBinding(final BarterLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // For a clickable view the lookup is split: findRequiredView fetches it once, castView checks
    // the type for the field, and the same untyped reference gets the listener and is saved for
    // unbind.
    view = Utils.findRequiredView(source, R.id.refund_back, "field 'refund_back' and method 'Onclick'");
    target.refund_back = Utils.castView(view, R.id.refund_back, "field 'refund_back'", ImageView.class);
    refundBackView = view;
    // Debounced: a second click delivered before the first has been processed is ignored, so one
    // tap on submit reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same Onclick, so the activity tells the five sources
        // apart by view id.
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'Onclick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", AutoRelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Plain fields use findRequiredViewAsType, which throws IllegalStateException with the field
    // name when the id is absent or the view is of another class; a field is never left silently
    // null.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_number, "field 'add_number' and method 'Onclick'");
    target.add_number = Utils.castView(view, R.id.add_number, "field 'add_number'", AutoLinearLayout.class);
    addNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Several fields share container types (AutoLinearLayout or AutoRelativeLayout); the class
    // given here must match the one in the layout or the cast check throws.
    target.linerlayout = Utils.findRequiredViewAsType(source, R.id.linerlayout, "field 'linerlayout'", AutoLinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trade, "field 'trade' and method 'Onclick'");
    target.trade = Utils.castView(view, R.id.trade, "field 'trade'", AutoRelativeLayout.class);
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.trade_text = Utils.findRequiredViewAsType(source, R.id.trade_text, "field 'trade_text'", TextView.class);
    target.zhu_text = Utils.findRequiredViewAsType(source, R.id.zhu_text, "field 'zhu_text'", TextView.class);
    target.Autol = Utils.findRequiredViewAsType(source, R.id.Autol, "field 'Autol'", AutoLinearLayout.class);
    target.Autor = Utils.findRequiredViewAsType(source, R.id.Autor, "field 'Autor'", AutoRelativeLayout.class);
    target.Autoli = Utils.findRequiredViewAsType(source, R.id.Autoli, "field 'Autoli'", AutoLinearLayout.class);
    target.takePhone = Utils.findRequiredViewAsType(source, R.id.takePhone, "field 'takePhone'", TextView.class);
    target.takeName = Utils.findRequiredViewAsType(source, R.id.takeName, "field 'takeName'", TextView.class);
    target.address_text = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'address_text'", TextView.class);
    target.Logistics_text = Utils.findRequiredViewAsType(source, R.id.Logistics_text, "field 'Logistics_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'Onclick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.Autolin = Utils.findRequiredViewAsType(source, R.id.Autolin, "field 'Autolin'", AutoLinearLayout.class);
    target.auto = Utils.findRequiredViewAsType(source, R.id.auto, "field 'auto'", AutoLinearLayout.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.accountNumber, "field 'accountNumber'", EditText.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", RelativeLayout.class);
    target.refoundAddress = Utils.findRequiredViewAsType(source, R.id.refoundAddress, "field 'refoundAddress'", TextView.class);
    target.refoundMan = Utils.findRequiredViewAsType(source, R.id.refoundMan, "field 'refoundMan'", TextView.class);
    target.refoundPhone = Utils.findRequiredViewAsType(source, R.id.refoundPhone, "field 'refoundPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    BarterLogisticsActivity target = this.target;
    // Throws on a repeated unbind, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds any of these views.
    target.refund_back = null;
    target.address = null;
    target.recycler = null;
    target.add_number = null;
    target.linerlayout = null;
    target.text = null;
    target.edit = null;
    target.textview = null;
    target.trade = null;
    target.trade_text = null;
    target.zhu_text = null;
    target.Autol = null;
    target.Autor = null;
    target.Autoli = null;
    target.takePhone = null;
    target.takeName = null;
    target.address_text = null;
    target.Logistics_text = null;
    target.submit = null;
    target.Autolin = null;
    target.auto = null;
    target.accountNumber = null;
    target.scroll = null;
    target.errorContainer = null;
    target.refoundAddress = null;
    target.refoundMan = null;
    target.refoundPhone = null;

    // The listeners capture the activity, so each is removed before its saved view reference is
    // dropped.
    refundBackView.setOnClickListener(null);
    refundBackView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    addNumberView.setOnClickListener(null);
    addNumberView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
