/*
 * Connects AddAddressActivity's annotated fields to views in its layout and routes the back
 * arrow's clicks to Onclick, then undoes all of that in unbind. The two-argument constructor does
 * every lookup against a given root view, and unbind may run at most once.
 */
package com.valbenex.APP.View.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View viewNewAddressBack;

  /**
   * Uses the activity window's decor view as the root, so the layout must already be set.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    target.SaveAddress = Utils.findRequiredViewAsType(source, R.id.SaveAddress, "field 'SaveAddress'", TextView.class);
    target.ChooseAddress = Utils.findRequiredViewAsType(source, R.id.ChooseAddress, "field 'ChooseAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.NewAddressBack, "field 'NewAddressBack' and method 'Onclick'");
    target.NewAddressBack = Utils.castView(view, R.id.NewAddressBack, "field 'NewAddressBack'", ImageView.class);
    // Kept so unbind can remove the click listener.
    viewNewAddressBack = view;
    // The debouncing listener drops rapid repeat clicks before calling Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.AddressName = Utils.findRequiredViewAsType(source, R.id.AddressName, "field 'AddressName'", EditText.class);
    target.AddressPhone = Utils.findRequiredViewAsType(source, R.id.AddressPhone, "field 'AddressPhone'", EditText.class);
    target.AddressDetails = Utils.findRequiredViewAsType(source, R.id.AddressDetails, "field 'AddressDetails'", EditText.class);
    target.IsDefault = Utils.findRequiredViewAsType(source, R.id.IsDefault, "field 'IsDefault'", CheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addre = Utils.findRequiredViewAsType(source, R.id.addre, "field 'addre'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SaveAddress = null;
    target.ChooseAddress = null;
    target.NewAddressBack = null;
    target.AddressName = null;
    target.AddressPhone = null;
    target.AddressDetails = null;
    target.IsDefault = null;
    target.title = null;
    target.addre = null;

    viewNewAddressBack.setOnClickListener(null);
    viewNewAddressBack = null;
  }
}
