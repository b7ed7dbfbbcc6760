/*
 * Connects MyIntegralActivity's annotated view fields to views looked up by id in a source view.
 * It also routes clicks on the back button and the three tab labels to the activity's Onclick. The
 * one-argument constructor uses the activity window's decor view as the source. unbind clears the
 * fields and listeners, and may run only once per instance.
 */
package com.valbenex.APP.View.Integral;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  /**
   * These four fields keep the clickable views so unbind can still detach their listeners after
   * the activity's own fields are set to null.
   */
  private View view2131296951;

  private View view2131296266;

  private View view2131296934;

  private View view2131296703;

  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    // Searching from the decor view covers the whole window content, so any id in the inflated
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, and castView throws
    // if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.integral_back, "field 'integral_back' and method 'Onclick'");
    target.integral_back = Utils.castView(view, R.id.integral_back, "field 'integral_back'", ImageView.class);
    view2131296951 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the click on to
    // Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // vp and tv_point only need a type-checked lookup because they are not bound to Onclick.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.AllIntegral, "field 'allIntegral' and method 'Onclick'");
    target.allIntegral = Utils.castView(view, R.id.AllIntegral, "field 'allIntegral'", TextView.class);
    view2131296266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.incomeIntegral, "field 'incomeIntegral' and method 'Onclick'");
    target.incomeIntegral = Utils.castView(view, R.id.incomeIntegral, "field 'incomeIntegral'", TextView.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.MyIntegral, "field 'tv_point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deleIntegral, "field 'deleIntegral' and method 'Onclick'");
    target.deleIntegral = Utils.castView(view, R.id.deleIntegral, "field 'deleIntegral'", TextView.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyIntegralActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integral_back = null;
    target.vp = null;
    target.allIntegral = null;
    target.incomeIntegral = null;
    target.tv_point = null;
    target.deleIntegral = null;

    // Listeners are removed from the kept views so they no longer hold a reference to the
    // activity.
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296266.setOnClickListener(null);
    view2131296266 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
  }
}
