/*
 * Connects a LogisticsInfoActivity to its layout: the two-argument constructor looks up ten views
 * by id and type into the activity's fields and routes clicks on the back view to target.onClick,
 * and unbind nulls those fields and detaches the listener. The one-argument form searches the
 * activity window's decor view. unbind may be called only once per instance.
 */
package com.valbenex.APP.View.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  private LogisticsInfoActivity target;

  private View view2131296546;

  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsInfoActivity_ViewBinding(final LogisticsInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing from source or has a different view
    // type, naming the field in its message, so a layout change is caught at bind time.
    target.productImg = Utils.findRequiredViewAsType(source, R.id.productImg, "field 'productImg'", ImageView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.orderState, "field 'orderState'", TextView.class);
    target.productnameId = Utils.findRequiredViewAsType(source, R.id.productnameId, "field 'productnameId'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.logisticsName = Utils.findRequiredViewAsType(source, R.id.logisticsName, "field 'logisticsName'", TextView.class);
    target.logisticsNum = Utils.findRequiredViewAsType(source, R.id.logisticsNum, "field 'logisticsNum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listviewid, "field 'listView'", ListView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.orderDate, "field 'orderDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept so unbind can remove the listener from the same view.
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.orderState = null;
    target.productnameId = null;
    target.orderNum = null;
    target.logisticsName = null;
    target.logisticsNum = null;
    target.listView = null;
    target.errorContainer = null;
    target.scrollview = null;
    target.orderDate = null;

    // Detaching the listener ends the click route from the back view to the activity.
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
