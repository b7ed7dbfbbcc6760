/*
 * Binds ShoppingCarActivity's 23 view fields from a given root view and sends clicks on six of
 * them to the activity's Onclick method. The constructor fills the fields in order and keeps each
 * clickable view in a private field as well. It attaches a debouncing listener to each of those
 * views that passes the clicked view on. unbind later nulls the activity's fields and detaches
 * those six listeners. The caller supplies both the activity and the view to search, and must call
 * unbind no more than once.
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

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state is what makes a second unbind
   * throw "Bindings already cleared.".
   */
  private ShoppingCarActivity target;

  /**
   * Each of these six View fields mirrors a clickable view, so its listener can be removed in
   * unbind without going through the activity.
   */
  private View administrationView;

  private View collectinView;

  private View settleAccountsView;

  private View deleteView;

  private View discountView;

  private View errorReloadBtnView;

  /**
   * source must contain every ID used below; a missing ID or a view of the wrong class makes the
   * lookup throw, and fields after that point stay unassigned.
   */
  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    target.YouLikeGrid = Utils.findRequiredViewAsType(source, R.id.YouLikeGrid, "field 'YouLikeGrid'", ListView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.listview_shopping = Utils.findRequiredViewAsType(source, R.id.listview_shopping, "field 'listview_shopping'", ExpandableListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // findRequiredView returns the raw view, and castView then checks it against Button before it
    // is stored in the activity; the raw reference is the one that receives the listener.
    view = Utils.findRequiredView(source, R.id.SettleAccounts, "field 'SettleAccounts' and method 'Onclick'");
    target.SettleAccounts = Utils.castView(view, R.id.SettleAccounts, "field 'SettleAccounts'", Button.class);
    settleAccountsView = view;
    // Forwards the click to target.Onclick; the debouncing base class swallows a click arriving in
    // quick succession after another, so a double tap yields one Onclick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // Bound as a plain View, so no type check is made for CheckAllLinear.
    target.CheckAllLinear = Utils.findRequiredView(source, R.id.CheckAllLinear, "field 'CheckAllLinear'");
    target.CheckAll = Utils.findRequiredViewAsType(source, R.id.CheckAll, "field 'CheckAll'", CheckBox.class);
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
    // A layout, not a button, is made clickable here; Onclick receives it like any other view.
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
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling this.target clears the field before any view work, so the
    // null check above always reflects whether unbind has run.
    ShoppingCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views; afterwards those fields read
    // as null.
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
    target.CheckAllLinear = null;
    target.CheckAll = null;
    target.delete = null;
    target.discount = null;
    target.errors = null;
    target.errorImageView = null;
    target.detailTextView = null;
    target.errorReloadBtn = null;

    // The saved views are used here because the activity's fields were just nulled; setting a null
    // listener also releases the anonymous listeners that captured target.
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
  }
}
