/*
 * Binds Replace_phonenumberActivity's code view, send button, back button and label by id, and
 * sends taps on the two buttons to Onclick through debouncing listeners. A lookup throws, with the
 * given description, if a view is missing or of the wrong type. unbind clears the four fields and
 * both listeners, and may run only once.
 */
package com.valbenex.APP.View.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.verifycodeview.VerifyCodeView;
import com.valbenex.R;

public class Replace_phonenumberActivity_ViewBinding implements Unbinder {
  private Replace_phonenumberActivity target;

  private View phonenumberVerificationCodeClickView;

  private View replaceBackClickView;

  public Replace_phonenumberActivity_ViewBinding(Replace_phonenumberActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public Replace_phonenumberActivity_ViewBinding(final Replace_phonenumberActivity target,
      View source) {
    this.target = target;

    View view;
    target.verify_code_view = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verify_code_view'", VerifyCodeView.class);
    // The same view found here is cast into the field and given the listener, and is kept so
    // unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.phonenumber_Verification_Code, "field 'phonenumber_Verification_Code' and method 'Onclick'");
    target.phonenumber_Verification_Code = Utils.castView(view, R.id.phonenumber_Verification_Code, "field 'phonenumber_Verification_Code'", Button.class);
    phonenumberVerificationCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replace_phonenumber_back, "field 'replace_phonenumber_back' and method 'Onclick'");
    target.replace_phonenumber_back = Utils.castView(view, R.id.replace_phonenumber_back, "field 'replace_phonenumber_back'", ImageView.class);
    replaceBackClickView = view;
    // Like the send button, the back button routes to Onclick, which tells the two apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.phoneLabelId = Utils.findRequiredViewAsType(source, R.id.phoneLabelId, "field 'phoneLabelId'", TextView.class);
  }

  @Override
  public void unbind() {
    Replace_phonenumberActivity target = this.target;
    // Calling unbind a second time throws rather than touching references that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verify_code_view = null;
    target.phonenumber_Verification_Code = null;
    target.replace_phonenumber_back = null;
    target.phoneLabelId = null;

    // Clearing the listeners releases the views' hold on the target activity.
    phonenumberVerificationCodeClickView.setOnClickListener(null);
    phonenumberVerificationCodeClickView = null;
    replaceBackClickView.setOnClickListener(null);
    replaceBackClickView = null;
  }
}
