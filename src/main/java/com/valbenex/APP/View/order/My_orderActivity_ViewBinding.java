/*
 * Generated view binding for My_orderActivity: the constructor looks up the back arrow and the
 * search icon, stores the back arrow in the activity's field, and sends clicks on both to its
 * Onclick method. unbind detaches both listeners and may run only once.
 */
package com.valbenex.APP.View.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class My_orderActivity_ViewBinding implements Unbinder {
  private My_orderActivity target;

  private View myorderBackClickView;

  private View orderSearchIvClickView;

  /**
   * Uses the window's decor view so any view in the activity's layout can be found.
   */
  public My_orderActivity_ViewBinding(My_orderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public My_orderActivity_ViewBinding(final My_orderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.myorder_back, "field 'myorder_back' and method 'Onclick'");
    target.myorder_back = Utils.castView(view, R.id.myorder_back, "field 'myorder_back'", ImageView.class);
    myorderBackClickView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderSearchIv, "method 'Onclick'");
    orderSearchIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    My_orderActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myorder_back = null;

    myorderBackClickView.setOnClickListener(null);
    myorderBackClickView = null;
    orderSearchIvClickView.setOnClickListener(null);
    orderSearchIvClickView = null;
  }
}
