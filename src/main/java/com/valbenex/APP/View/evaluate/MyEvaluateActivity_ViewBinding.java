/*
 * Binds MyEvaluateActivity's indicator and pager from its decor view and sends clicks on the back
 * view to onClick. The clicks go through a DebouncingOnClickListener, which ignores fast repeat
 * clicks. unbind clears the fields and the listener and throws if it is called twice.
 */
package com.valbenex.APP.View.evaluate;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyEvaluateActivity_ViewBinding implements Unbinder {
  private MyEvaluateActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View backView;

  public MyEvaluateActivity_ViewBinding(MyEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyEvaluateActivity_ViewBinding(final MyEvaluateActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.my_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyEvaluateActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
