/*
 * Connects MyshopActivity's annotated views and click handler to the layout. The constructor looks
 * up each required view in source, which is the window's decor view by default, and stores it in
 * the activity's field. It attaches debounced listeners that forward clicks on the share and back
 * views to target.onClick. unbind nulls those fields, removes the listeners, and throws if it is
 * called a second time.
 */
package com.valbenex.APP.View.myshop;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class MyshopActivity_ViewBinding implements Unbinder {
  private MyshopActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131297164;

  private View view2131297165;

  public MyshopActivity_ViewBinding(MyshopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyshopActivity_ViewBinding(final MyshopActivity target, View source) {
    this.target = target;

    View view;
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopProductGrid = Utils.findRequiredViewAsType(source, R.id.shopProductGrid, "field 'shopProductGrid'", ListView.class);
    view = Utils.findRequiredView(source, R.id.myshopShare, "field 'myshopShare' and method 'onClick'");
    target.myshopShare = Utils.castView(view, R.id.myshopShare, "field 'myshopShare'", TextView.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myshop_back, "method 'onClick'");
    view2131297165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyshopActivity target = this.target;
    // target becomes null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.shopProductGrid = null;
    target.myshopShare = null;
    target.errorContainer = null;

    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
  }
}
