/*
 * Binds Redcard_voucherActivity's views by id when ButterKnife.bind(this) runs in its onCreate.
 * The back image and the history text get debouncing click listeners that call the activity's
 * Onclick. The list, refresh frame, load-more container and error container are assigned to its
 * fields. A missing id or wrong view type throws IllegalStateException during binding. unbind
 * clears the fields and listeners once, and throws if called again.
 */
package com.valbenex.APP.View.redcard_voucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class Redcard_voucherActivity_ViewBinding implements Unbinder {
  private Redcard_voucherActivity target;

  private View view2131297325;

  private View view2131296340;

  public Redcard_voucherActivity_ViewBinding(Redcard_voucherActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Redcard_voucherActivity_ViewBinding(final Redcard_voucherActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the field and for the listener. Keeping it in
    // view2131297325 lets unbind remove that listener later.
    view = Utils.findRequiredView(source, R.id.redcard_back, "field 'redcard_back' and method 'Onclick'");
    target.redcard_back = Utils.castView(view, R.id.redcard_back, "field 'redcard_back'", ImageView.class);
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwarding the clicked view lets Onclick pick the action by its id.
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Invalid_history, "field 'Invalid_history' and method 'Onclick'");
    target.Invalid_history = Utils.castView(view, R.id.Invalid_history, "field 'Invalid_history'", TextView.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.list_redcard = Utils.findRequiredViewAsType(source, R.id.list_redcard, "field 'list_redcard'", ListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    Redcard_voucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so a second unbind fails at the null check
    // above.
    this.target = null;

    target.redcard_back = null;
    target.Invalid_history = null;
    target.list_redcard = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.errorContainer = null;

    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
