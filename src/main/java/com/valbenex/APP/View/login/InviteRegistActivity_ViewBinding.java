/*
 * Binds InviteRegistActivity's back, share, QR image and frame views into its fields and routes
 * back and share clicks to onClick. Lookups start at the decor view by default and fail on any
 * missing view. unbind clears the fields and both listeners and throws if it is called twice.
 */
package com.valbenex.APP.View.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class InviteRegistActivity_ViewBinding implements Unbinder {
  private InviteRegistActivity target;

  /**
   * Kept so that unbind can detach this view's click listener after the field has been set to
   * null.
   */
  private View view2131296967;

  private View view2131296996;

  public InviteRegistActivity_ViewBinding(InviteRegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteRegistActivity_ViewBinding(final InviteRegistActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back1, "field 'iv_back'", ImageView.class);
    view2131296967 = view;
    // Debounced: a click arriving before the listener re-enables after the last one is ignored, so
    // onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_eq and fl get no listener, so only their type is checked.
    target.iv_eq = Utils.findRequiredViewAsType(source, R.id.iv_eq, "field 'iv_eq'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InviteRegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_share = null;
    target.iv_eq = null;
    target.fl = null;

    // Listeners are removed through the kept views, because the target fields above are already
    // null.
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
  }
}
