/*
 * Wires ShoppingActivity's layout to its view fields and sends clicks to its Onclick method. The
 * constructor looks up each view by resource ID under the given root and stores it in the
 * activity. For the seven clickable views it also keeps a private reference and attaches a
 * debouncing listener that passes the clicked view to target.Onclick. unbind reverses this once:
 * it nulls every bound field on the activity, then detaches and drops the seven listeners, after
 * which this object holds no references.
 */
package com.valbenex.APP.View.shoppingcar;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valbenex.R;

public class ShoppingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared, and a second unbind
   * call throws.
   */
  private ShoppingActivity target;

  /**
   * Kept apart from the activity's field, like the six View fields below, so unbind can still
   * remove the click listener after the activity's fields are nulled.
   */
  private View administrationView;

  private View collectinView;

  private View settleAccountsView;

  private View deleteView;

  private View discountView;

  private View errorReloadBtnView;

  private View shoppingCarBackView;

  /**
   * Uses the window's decor view as the search root, so every ID must already be in the activity's
   * content; call it only after the content view is set, or the required lookups throw.
   */
  public ShoppingActivity_ViewBinding(ShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the ID is absent from source,
    // and the AsType variant also throws if the view is of another class; binding stops at the
    // first failure, leaving later fields unset.
    target.YouLikeGrid = Utils.findRequiredViewAsType(source, R.id.YouLikeGrid, "field 'YouLikeGrid'", ListView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.listview_shopping = Utils.findRequiredViewAsType(source, R.id.listview_shopping, "field 'listview_shopping'", ExpandableListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Clickable views are found once as a plain View, then cast for the typed field; the same
    // instance is kept in settleAccountsView and given the listener, so the field and the listener
    // share one view.
    view = Utils.findRequiredView(source, R.id.SettleAccounts, "field 'SettleAccounts' and method 'Onclick'");
    target.SettleAccounts = Utils.castView(view, R.id.SettleAccounts, "field 'SettleAccounts'", Button.class);
    settleAccountsView = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a fast double tap
    // does not call Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same Onclick with the clicked view, so
        // Onclick has to branch on v.getId().
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Administration, "field 'Administration' and method 'Onclick'");
    target.Administration = Utils.castView(view, R.id.Administration, "field 'Administration'", TextView.class);
    administrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.rela_dele = Utils.findRequiredViewAsType(source, R.id.rela_dele, "field 'rela_dele'", AutoRelativeLayout.class);
    target.rela_SettleAccounts = Utils.findRequiredViewAsType(source, R.id.rela_SettleAccounts, "field 'rela_SettleAccounts'", AutoRelativeLayout.class);
    target.Count = Utils.findRequiredViewAsType(source, R.id.Count, "field 'Count'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", AutoRelativeLayout.class);
    target.Autolinear = Utils.findRequiredViewAsType(source, R.id.Autolinear, "field 'Autolinear'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.collectin, "field 'collectin' and method 'Onclick'");
    target.collectin = Utils.castView(view, R.id.collectin, "field 'collectin'", Button.class);
    collectinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", AutoLinearLayout.class);
    target.YouLike = Utils.findRequiredViewAsType(source, R.id.YouLike, "field 'YouLike'", AutoLinearLayout.class);
    target.MoneyText = Utils.findRequiredViewAsType(source, R.id.MoneyText, "field 'MoneyText'", TextView.class);
    target.CheckAll = Utils.findRequiredViewAsType(source, R.id.CheckAll, "field 'CheckAll'", CheckBox.class);
    // Bound as a plain View with no cast, so CheckAllLinear gets no type check.
    target.CheckAllLinear = Utils.findRequiredView(source, R.id.CheckAllLinear, "field 'CheckAllLinear'");
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'Onclick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount, "field 'discount' and method 'Onclick'");
    // A layout rather than a button, yet it gets the same click forwarding as the buttons.
    target.discount = Utils.castView(view, R.id.discount, "field 'discount'", AutoLinearLayout.class);
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.errors = Utils.findRequiredViewAsType(source, R.id.errors, "field 'errors'", AutoLinearLayout.class);
    target.errorImageView = Utils.findRequiredViewAsType(source, R.id.errorImageView, "field 'errorImageView'", ImageView.class);
    target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detailTextView, "field 'detailTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.errorReloadBtn, "field 'errorReloadBtn' and method 'Onclick'");
    target.errorReloadBtn = Utils.castView(view, R.id.errorReloadBtn, "field 'errorReloadBtn'", TextView.class);
    errorReloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ShoppingCarBack, "field 'ShoppingCarBack' and method 'Onclick'");
    target.ShoppingCarBack = Utils.castView(view, R.id.ShoppingCarBack, "field 'ShoppingCarBack'", ImageView.class);
    shoppingCarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail at once
    // instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released while the activity object
    // lives on; code reading these fields after unbind sees null.
    target.YouLikeGrid = null;
    target.scrollview = null;
    target.listview_shopping = null;
    target.refresh = null;
    target.SettleAccounts = null;
    target.Administration = null;
    target.rela_dele = null;
    target.rela_SettleAccounts = null;
    target.Count = null;
    target.relative = null;
    target.Autolinear = null;
    target.collectin = null;
    target.rela = null;
    target.YouLike = null;
    target.MoneyText = null;
    target.CheckAll = null;
    target.CheckAllLinear = null;
    target.delete = null;
    target.discount = null;
    target.errors = null;
    target.errorImageView = null;
    target.detailTextView = null;
    target.errorReloadBtn = null;
    target.ShoppingCarBack = null;

    // Listeners are removed through the saved views because the activity's copies are already
    // null; this also drops each anonymous listener's captured reference to target.
    settleAccountsView.setOnClickListener(null);
    settleAccountsView = null;
    administrationView.setOnClickListener(null);
    administrationView = null;
    collectinView.setOnClickListener(null);
    collectinView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    errorReloadBtnView.setOnClickListener(null);
    errorReloadBtnView = null;
    shoppingCarBackView.setOnClickListener(null);
    shoppingCarBackView = null;
  }
}
