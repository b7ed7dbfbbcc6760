/*
 * Binds the seven views LogisticsActivity uses and sends clicks on refund_back, address and
 * add_number to its Onclick method, matching the ids in its @OnClick annotation.
 * ButterKnife.bind(this) in the activity's onCreate constructs this class through the one-argument
 * constructor. unbind nulls the fields, detaches the three listeners and throws if called again.
 */
package com.valbenex.APP.View.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  /**
   * Saved only so unbind can remove its listener; the same holds for addressView and
   * addNumberView.
   */
  private View refundBackView;

  private View addressView;

  private View addNumberView;

  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // The decor view is the search root, so binding must happen after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if refund_back is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.refund_back, "field 'refund_back' and method 'Onclick'");
    target.refund_back = Utils.castView(view, R.id.refund_back, "field 'refund_back'", ImageView.class);
    refundBackView = view;
    // Debounced, so a repeated tap before the first is processed does not reach Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.Logistics_text = Utils.findRequiredViewAsType(source, R.id.Logistics_text, "field 'Logistics_text'", TextView.class);
    target.Logistics_text_1 = Utils.findRequiredViewAsType(source, R.id.Logistics_text_1, "field 'Logistics_text_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'Onclick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", AutoRelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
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
    // linerlayout is the container that the activity's addView fills with logistics-number rows.
    target.linerlayout = Utils.findRequiredViewAsType(source, R.id.linerlayout, "field 'linerlayout'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    LogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refund_back = null;
    target.Logistics_text = null;
    target.Logistics_text_1 = null;
    target.address = null;
    target.recycler = null;
    target.add_number = null;
    target.linerlayout = null;

    // Clearing the listeners drops the anonymous classes that hold the activity.
    refundBackView.setOnClickListener(null);
    refundBackView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    addNumberView.setOnClickListener(null);
    addNumberView = null;
  }
}
