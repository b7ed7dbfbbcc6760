/*
 * Connects FindeditActivity to its layout: each bound field is looked up in the given root view
 * and cast to its declared type, and four views get debounced click listeners that all forward to
 * Onclick. The view2131296806-style fields keep those clicked views so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.valbenex.APP.View.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class FindeditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to reject a second call.
   */
  private FindeditActivity target;

  private View view2131296806;

  private View view2131296497;

  private View view2131297379;

  private View view2131297629;

  public FindeditActivity_ViewBinding(FindeditActivity target) {
    // The activity constructor binds against the window's decor view, so every id is searched in
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FindeditActivity_ViewBinding(final FindeditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with the quoted text naming the field and
    // method in the error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.findedit_back, "field 'findedit_back' and method 'Onclick'");
    target.findedit_back = Utils.castView(view, R.id.findedit_back, "field 'findedit_back'", ImageView.class);
    view2131296806 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs Onclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addimage, "field 'addimage' and method 'Onclick'");
    target.addimage = Utils.castView(view, R.id.addimage, "field 'addimage'", ImageView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.Autolinear = Utils.findRequiredViewAsType(source, R.id.Autolinear, "field 'Autolinear'", AutoLinearLayout.class);
    target.findedit = Utils.findRequiredViewAsType(source, R.id.findedit, "field 'findedit'", EditText.class);
    target.editnum = Utils.findRequiredViewAsType(source, R.id.editnum, "field 'editnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl' and method 'Onclick'");
    target.rl = Utils.castView(view, R.id.rl_add, "field 'rl'", AutoRelativeLayout.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.list, "field 'lv'", NoScrollListview.class);
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontalScrollview, "field 'horizontalScrollview'", HorizontalScrollView.class);
    target.Auto = Utils.findRequiredViewAsType(source, R.id.Auto, "field 'Auto'", AutoLinearLayout.class);
    // tv_findedit has no field; it is looked up only to route its click to Onclick.
    view = Utils.findRequiredView(source, R.id.tv_findedit, "method 'Onclick'");
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindeditActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findedit_back = null;
    target.addimage = null;
    target.Autolinear = null;
    target.findedit = null;
    target.editnum = null;
    target.rl = null;
    target.lv = null;
    target.horizontalScrollview = null;
    target.Auto = null;

    // Listeners are removed from the kept views so they can no longer reach the activity after
    // unbind.
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
  }
}
