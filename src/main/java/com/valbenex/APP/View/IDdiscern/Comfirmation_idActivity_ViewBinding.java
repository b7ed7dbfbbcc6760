/*
 * Connects the layout's views to the activity's public fields and sends clicks on the submit
 * button and back arrow to Onclick, in the form ButterKnife generates. The constructor looks up
 * every view as required in the given root, the window's decor view by default, and gives the two
 * clickable views debounced listeners. unbind clears the fields and detaches both listeners. A
 * second call to unbind throws IllegalStateException.
 */
package com.valbenex.APP.View.IDdiscern;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.Base.MyKeyboardView;
import com.valbenex.R;

public class Comfirmation_idActivity_ViewBinding implements Unbinder {
  private Comfirmation_idActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297142;

  private View view2131296428;

  public Comfirmation_idActivity_ViewBinding(Comfirmation_idActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Comfirmation_idActivity_ViewBinding(final Comfirmation_idActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.ID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'ID'", EditText.class);
    target.alipayAccount = Utils.findRequiredViewAsType(source, R.id.alipayAccount, "field 'alipayAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Submit, "field 'Submit' and method 'Onclick'");
    target.Submit = Utils.castView(view, R.id.Submit, "field 'Submit'", Button.class);
    view2131296428 = view;
    // Debouncing stops a quick double tap from running Onclick twice, which would otherwise start
    // the upload chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.customKeyboard = Utils.findRequiredViewAsType(source, R.id.customKeyboard, "field 'customKeyboard'", MyKeyboardView.class);
    view = Utils.findRequiredView(source, R.id.msessage_back, "field 'msessage_back' and method 'Onclick'");
    target.msessage_back = Utils.castView(view, R.id.msessage_back, "field 'msessage_back'", ImageView.class);
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Comfirmation_idActivity target = this.target;
    // A null target means unbind already ran, so the call fails instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.ID = null;
    target.alipayAccount = null;
    target.Submit = null;
    target.customKeyboard = null;
    target.msessage_back = null;

    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
  }
}
