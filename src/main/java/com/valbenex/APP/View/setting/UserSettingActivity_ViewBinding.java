/*
 * Connects UserSettingActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each required view by id, checks its type, stores it on the activity,
 * and, for the eight clickable views, installs a listener that forwards to target.Onclick. unbind
 * undoes all of this exactly once: it nulls the activity's fields, detaches every listener and
 * drops its own references, so the views no longer keep the activity reachable.
 */
package com.valbenex.APP.View.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and set to null there so a second unbind call can be detected.
   */
  private UserSettingActivity target;

  /**
   * Each clickable view is kept in its own field only so unbind can remove its click listener
   * later.
   */
  private View viewSettingBack;

  private View viewUserInfo;

  private View viewUserAddress;

  private View viewAccountSecurity;

  private View viewAboutUs;

  private View viewShareApp;

  private View viewClearCache;

  private View viewLogout;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // With no explicit root, the views are looked up under the activity window's decor view, which
    // contains the whole set content layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.SettingBack, "field 'SettingBack' and method 'Onclick'");
    // castView checks the found view is an ImageView before it is assigned to the activity's
    // field.
    target.SettingBack = Utils.castView(view, R.id.SettingBack, "field 'SettingBack'", ImageView.class);
    viewSettingBack = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap cannot open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.UserInfo, "field 'UserInfo' and method 'Onclick'");
    target.UserInfo = Utils.castView(view, R.id.UserInfo, "field 'UserInfo'", AutoRelativeLayout.class);
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.UserAddress, "field 'UserAddress' and method 'Onclick'");
    target.UserAddress = Utils.castView(view, R.id.UserAddress, "field 'UserAddress'", AutoRelativeLayout.class);
    viewUserAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.AccountSecurity, "field 'AccountSecurity' and method 'Onclick'");
    target.AccountSecurity = Utils.castView(view, R.id.AccountSecurity, "field 'AccountSecurity'", AutoRelativeLayout.class);
    viewAccountSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.AboutUs, "field 'AboutUs' and method 'Onclick'");
    target.AboutUs = Utils.castView(view, R.id.AboutUs, "field 'AboutUs'", AutoRelativeLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ShareApp, "field 'ShareApp' and method 'Onclick'");
    target.ShareApp = Utils.castView(view, R.id.ShareApp, "field 'ShareApp'", AutoRelativeLayout.class);
    viewShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Clear_cache, "field 'Clear_cache' and method 'Onclick'");
    target.Clear_cache = Utils.castView(view, R.id.Clear_cache, "field 'Clear_cache'", AutoRelativeLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Logout, "field 'Logout' and method 'Onclick'");
    target.Logout = Utils.castView(view, R.id.Logout, "field 'Logout'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // CacheText is only displayed and set, never clicked, so it is looked up and cast in one step
    // and gets no listener.
    target.CacheText = Utils.findRequiredViewAsType(source, R.id.CacheText, "field 'CacheText'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // A second unbind throws instead of silently running again, since target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SettingBack = null;
    target.UserInfo = null;
    target.UserAddress = null;
    target.AccountSecurity = null;
    target.AboutUs = null;
    target.ShareApp = null;
    target.Clear_cache = null;
    target.Logout = null;
    target.CacheText = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view references themselves are cleared.
    viewSettingBack.setOnClickListener(null);
    viewSettingBack = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewUserAddress.setOnClickListener(null);
    viewUserAddress = null;
    viewAccountSecurity.setOnClickListener(null);
    viewAccountSecurity = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewShareApp.setOnClickListener(null);
    viewShareApp = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
