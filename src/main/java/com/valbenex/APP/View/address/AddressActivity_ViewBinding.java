/*
 * Binds an AddressActivity to its layout: the constructor looks up five required views by id and
 * stores them in the activity's fields. It also sends clicks on the add and back views through
 * debounced listeners to the activity's Onclick. The two clickable views are also kept in this
 * object so unbind can detach their listeners later. unbind clears every binding once and throws
 * if called a second time.
 */
package com.valbenex.APP.View.address;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.R;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;
    private View addressAddView;
    private View newAddressBackView;

    /**
     * Uses the activity window's decor view as the root to search in, so the activity's content
     * must already be set when this runs.
     */
    public AddressActivity_ViewBinding(AddressActivity addressActivity) {
        this(addressActivity, addressActivity.getWindow().getDecorView());
    }

    public AddressActivity_ViewBinding(final AddressActivity target, View view) {
        this.target = target;
        target.NewAddress = Utils.findRequiredViewAsType(view, R.id.NewAddress, "field 'NewAddress'", Button.class);
        target.address_list = Utils.findRequiredViewAsType(view, R.id.address_list, "field 'address_list'", ListView.class);
        // This view needs both a typed field and a click handler, so it is first found untyped,
        // then cast, and the untyped reference is kept for unbind.
        View findRequiredView = Utils.findRequiredView(view, R.id.address_add, "field 'address_add' and method 'Onclick'");
        target.address_add = Utils.castView(findRequiredView, R.id.address_add, "field 'address_add'", TextView.class);
        this.addressAddView = findRequiredView;
        // The debouncing listener suppresses repeated clicks in quick succession. Both clickable
        // views call the same Onclick, which must tell them apart by the view it receives.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.Onclick(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.NewAddressBack, "field 'NewAddressBack' and method 'Onclick'");
        target.NewAddressBack = Utils.castView(findRequiredView, R.id.NewAddressBack, "field 'NewAddressBack'", ImageView.class);
        this.newAddressBackView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.Onclick(view);
            }
        });
        target.NoAddressLayout = Utils.findRequiredViewAsType(view, R.id.NoAddressLayout, "field 'NoAddressLayout'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
        AddressActivity addressActivity = this.target;
        // target also acts as the bound flag: null means unbind has already run.
        if (addressActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        addressActivity.NewAddress = null;
        addressActivity.address_list = null;
        addressActivity.address_add = null;
        addressActivity.NewAddressBack = null;
        addressActivity.NoAddressLayout = null;
        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // the activity.
        this.addressAddView.setOnClickListener(null);
        this.addressAddView = null;
        this.newAddressBackView.setOnClickListener(null);
        this.newAddressBackView = null;
    }
}
