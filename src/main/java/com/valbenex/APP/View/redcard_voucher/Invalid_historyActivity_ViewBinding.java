/*
 * Binds the invalid-history screen's views to the fields of an Invalid_historyActivity, and wires
 * five of those views to that activity's Onclick method. The two-argument constructor looks up
 * each view by id inside source, checks its type and stores it on the target. For each clickable
 * view it also keeps its own reference, so unbind can detach the listener later. unbind reverses
 * all of this once, and a second call throws. Every view must already exist when the binding is
 * constructed, so the target's layout has to be inflated first.
 */
package com.valbenex.APP.View.redcard_voucher;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class Invalid_historyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is also how a repeated unbind is detected.
   */
  private Invalid_historyActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them; the target's
   * own fields are nulled separately.
   */
  private View view2131297325;

  private View view2131296340;

  private View view2131296361;

  private View view2131296316;

  private View view2131296705;

  public Invalid_historyActivity_ViewBinding(Invalid_historyActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  public Invalid_historyActivity_ViewBinding(final Invalid_historyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view is not a ListView. The same holds for every lookup below, so one missing view
    // aborts the whole binding.
    target.list_redcard = Utils.findRequiredViewAsType(source, R.id.list_redcard, "field 'list_redcard'", ListView.class);
    view = Utils.findRequiredView(source, R.id.redcard_back, "field 'redcard_back' and method 'Onclick'");
    target.redcard_back = Utils.castView(view, R.id.redcard_back, "field 'redcard_back'", ImageView.class);
    view2131297325 = view;
    // Each clickable view gets its own debouncing listener that forwards the clicked view to
    // target.Onclick, so that one method must tell all five views apart by id. Rapid repeated taps
    // are suppressed by DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Invalid_history, "field 'Invalid_history' and method 'Onclick'");
    target.Invalid_history = Utils.castView(view, R.id.Invalid_history, "field 'Invalid_history'", TextView.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", AutoLinearLayout.class);
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", AutoRelativeLayout.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.Mayuse, "field 'Mayuse' and method 'Onclick'");
    target.Mayuse = Utils.castView(view, R.id.Mayuse, "field 'Mayuse'", Button.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Failure, "field 'Failure' and method 'Onclick'");
    target.Failure = Utils.castView(view, R.id.Failure, "field 'Failure'", Button.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mycollection_checkbox = Utils.findRequiredViewAsType(source, R.id.mycollection_checkbox, "field 'mycollection_checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'Onclick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
  }

  @Override
  public void unbind() {
    Invalid_historyActivity target = this.target;
    // The target field doubles as a flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields means the activity no longer holds these views after unbinding.
    target.list_redcard = null;
    target.redcard_back = null;
    target.text_title = null;
    target.Invalid_history = null;
    target.linearlayout = null;
    target.rela = null;
    target.errorContainer = null;
    target.Mayuse = null;
    target.Failure = null;
    target.mycollection_checkbox = null;
    target.delete = null;
    target.mPtrFrameLayout = null;
    target.loadMoreListViewContainer = null;

    // Removing each listener drops the anonymous class that captures target, so the views stop
    // referencing the activity.
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
