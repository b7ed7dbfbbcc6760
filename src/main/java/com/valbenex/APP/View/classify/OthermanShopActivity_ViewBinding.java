/*
 * Looks up the activity's views under a given root, stores them in its bound fields and routes
 * clicks on the share and back views to its onClick; unbind reverses this exactly once.
 */
package com.valbenex.APP.View.classify;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class OthermanShopActivity_ViewBinding implements Unbinder {
  private OthermanShopActivity target;

  private View myshopShareView;
  private View myshopBackView;

  public OthermanShopActivity_ViewBinding(OthermanShopActivity target) {
    // With only the activity given, its window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public OthermanShopActivity_ViewBinding(final OthermanShopActivity target, View view) {
    this.target = target;

    View clickView;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type, naming the field in the message.
    target.shopName = Utils.findRequiredViewAsType(view, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopProductGrid = Utils.findRequiredViewAsType(view, R.id.shopProductGrid, "field 'shopProductGrid'", ListView.class);
    clickView = Utils.findRequiredView(view, R.id.myshopShare, "field 'myshopShare' and method 'onClick'");
    target.myshopShare = Utils.castView(clickView, R.id.myshopShare, "field 'myshopShare'", TextView.class);
    myshopShareView = clickView;
    // Debouncing ignores a click that comes before the next frame after another one, so a double
    // tap cannot run onClick twice.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorContainer = Utils.findRequiredViewAsType(view, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);

    clickView = Utils.findRequiredView(view, R.id.myshop_back, "method 'onClick'");
    myshopBackView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OthermanShopActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.shopProductGrid = null;
    target.myshopShare = null;
    target.errorContainer = null;

    // Listeners are removed so the views no longer reference the activity.
    myshopShareView.setOnClickListener(null);
    myshopShareView = null;
    myshopBackView.setOnClickListener(null);
    myshopBackView = null;
  }
}
