/*
 * ButterKnife binding for WxloginActivity. All three bound views are clickable, so each is found,
 * cast into the activity's field, kept here, and given a listener that forwards to Onclick. unbind
 * nulls the activity fields and then detaches the listeners from the kept views.
 */
package com.valbenex.APP.View.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class WxloginActivity_ViewBinding implements Unbinder {
  private WxloginActivity target;

  /**
   * These View fields keep the clickable views after the activity's own fields are cleared, so
   * unbind can still reach them.
   */
  private View view2131297789;

  private View view2131297236;

  private View view2131297788;

  public WxloginActivity_ViewBinding(WxloginActivity target) {
    // Uses the activity window's decor view as the root to search, which needs the content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  public WxloginActivity_ViewBinding(final WxloginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wxlogin_binding_phone, "field 'wxlogin_binding_phone' and method 'Onclick'");
    target.wxlogin_binding_phone = Utils.castView(view, R.id.wxlogin_binding_phone, "field 'wxlogin_binding_phone'", Button.class);
    view2131297789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_register, "field 'phone_register' and method 'Onclick'");
    target.phone_register = Utils.castView(view, R.id.phone_register, "field 'phone_register'", Button.class);
    view2131297236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxlogin_back, "field 'wxlogin_back' and method 'Onclick'");
    target.wxlogin_back = Utils.castView(view, R.id.wxlogin_back, "field 'wxlogin_back'", ImageView.class);
    view2131297788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WxloginActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxlogin_binding_phone = null;
    target.phone_register = null;
    target.wxlogin_back = null;

    // Setting each listener to null releases the anonymous listener, which holds the activity as
    // target.
    view2131297789.setOnClickListener(null);
    view2131297789 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297788.setOnClickListener(null);
    view2131297788 = null;
  }
}
