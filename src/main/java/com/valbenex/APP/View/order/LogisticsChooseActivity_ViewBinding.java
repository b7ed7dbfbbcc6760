/*
 * Connects a LogisticsChooseActivity to its layout by looking up its five annotated views by id
 * and type and routing clicks on the back view to target.onClick; unbind clears those fields and
 * the listener. The one-argument constructor uses the activity window's decor view as the search
 * root.
 */
package com.valbenex.APP.View.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class LogisticsChooseActivity_ViewBinding implements Unbinder {
  private LogisticsChooseActivity target;

  private View view2131296546;

  public LogisticsChooseActivity_ViewBinding(LogisticsChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsChooseActivity_ViewBinding(final LogisticsChooseActivity target, View source) {
    this.target = target;

    View view;
    target.productImg = Utils.findRequiredViewAsType(source, R.id.productImg, "field 'productImg'", ImageView.class);
    target.productnameId = Utils.findRequiredViewAsType(source, R.id.productnameId, "field 'productnameId'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listviewid, "field 'listView'", ListView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    // A missing back view throws here, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296546 = view;
    // The debouncing listener forwards the click to onClick, which finishes the activity for the
    // back id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails the null check above instead of running
    // again.
    this.target = null;

    target.productImg = null;
    target.productnameId = null;
    target.orderNum = null;
    target.listView = null;
    target.errorContainer = null;

    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
