/*
 * Binds the back image, save button and nickname field of Modify_nicknameActivity, and sends
 * clicks on the first two to its Onclick. unbind clears the fields and listeners and may run only
 * once.
 */
package com.valbenex.APP.View.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class Modify_nicknameActivity_ViewBinding implements Unbinder {
  private Modify_nicknameActivity target;

  /**
   * Both views with listeners are kept here so unbind can detach them after the activity's fields
   * are nulled.
   */
  private View viewModifyNicknameBack;

  private View viewSave;

  public Modify_nicknameActivity_ViewBinding(Modify_nicknameActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Modify_nicknameActivity_ViewBinding(final Modify_nicknameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.modify_nickname_back, "field 'modify_nickname_back' and method 'Onclick'");
    target.modify_nickname_back = Utils.castView(view, R.id.modify_nickname_back, "field 'modify_nickname_back'", ImageView.class);
    viewModifyNicknameBack = view;
    // The debouncing listener drops a rapid second click, so a double tap on back or save calls
    // Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'Onclick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The text field is bound without a listener.
    target.Nickname = Utils.findRequiredViewAsType(source, R.id.Nickname, "field 'Nickname'", EditText.class);
  }

  @Override
  public void unbind() {
    Modify_nicknameActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modify_nickname_back = null;
    target.save = null;
    target.Nickname = null;

    // Removing the listeners means the views no longer hold references to the activity.
    viewModifyNicknameBack.setOnClickListener(null);
    viewModifyNicknameBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
