/*
 * Connects UserInfomationActivity's view fields to views found under a root view. Clicks on the
 * avatar, nickname and sex rows and on the back icon all go to the single Onclick method, which
 * tells them apart by view id. The one-argument constructor uses the window's decor view as that
 * root. The avatar image, name, sex and id labels are looked up for display only. unbind nulls
 * every bound field, removes the four click listeners and clears its own references, and it can
 * run only once.
 */
package com.valbenex.APP.View.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.imagespickers.CircleImageView;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class UserInfomationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws IllegalStateException.
   */
  private UserInfomationActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View viewHeadPortrait;

  private View viewNickname;

  private View viewSex;

  private View viewBack;

  public UserInfomationActivity_ViewBinding(UserInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfomationActivity_ViewBinding(final UserInfomationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time, with a message naming the field, if the layout lacks the id
    // or the view is of another type.
    view = Utils.findRequiredView(source, R.id.Head_portrait, "field 'Head_portrait' and method 'Onclick'");
    target.Head_portrait = Utils.castView(view, R.id.Head_portrait, "field 'Head_portrait'", AutoRelativeLayout.class);
    viewHeadPortrait = view;
    // A DebouncingOnClickListener ignores repeat clicks until it re-enables itself on a later
    // main-thread pass, so a double tap opens the picker, edit screen or dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Nickname, "field 'Nickname' and method 'Onclick'");
    target.Nickname = Utils.castView(view, R.id.Nickname, "field 'Nickname'", AutoRelativeLayout.class);
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Sex, "field 'Sex' and method 'Onclick'");
    target.Sex = Utils.castView(view, R.id.Sex, "field 'Sex'", AutoRelativeLayout.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_data_back, "field 'personal_data_back' and method 'Onclick'");
    target.personal_data_back = Utils.castView(view, R.id.personal_data_back, "field 'personal_data_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // These views get no listener, so unbind only nulls their fields.
    target.head_image = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'", CircleImageView.class);
    target.Name = Utils.findRequiredViewAsType(source, R.id.Name, "field 'Name'", TextView.class);
    target.SexText = Utils.findRequiredViewAsType(source, R.id.SexText, "field 'SexText'", TextView.class);
    target.ID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'ID'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfomationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Head_portrait = null;
    target.Nickname = null;
    target.Sex = null;
    target.personal_data_back = null;
    target.head_image = null;
    target.Name = null;
    target.SexText = null;
    target.ID = null;

    // Clearing each listener drops its reference to the activity, and nulling the view fields
    // drops the references to the layout.
    viewHeadPortrait.setOnClickListener(null);
    viewHeadPortrait = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
