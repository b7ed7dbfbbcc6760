/*
 * Binds ShoppingaddressActivity's address list, add link and back icon from a root view, and sends
 * clicks on the last two to the activity's Onclick. unbind may run only once; it nulls those
 * fields and detaches both listeners through the references kept here.
 */
package com.valbenex.APP.View.shoppingcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class ShoppingaddressActivity_ViewBinding implements Unbinder {
    private ShoppingaddressActivity target;

    private View addadressView;

    private View shopaddressBackView;

    public ShoppingaddressActivity_ViewBinding(ShoppingaddressActivity target) {
        // Searches the window's decor view, so call this only after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingaddressActivity_ViewBinding(final ShoppingaddressActivity target, View source) {
        this.target = target;

        View view;
        target.listview_address = Utils.findRequiredViewAsType(source, R.id.listview_address,
                "field 'listview_address'", ListView.class);
        // A missing ID or a view that is not a TextView makes the lookup throw; the raw view is
        // kept in addadressView for unbind.
        view = Utils.findRequiredView(source, R.id.addadress, "field 'addadress' and method 'Onclick'");
        target.addadress = Utils.castView(view, R.id.addadress, "field 'addadress'", TextView.class);
        addadressView = view;
        // Debounced, so clicks in quick succession produce a single Onclick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ShopaddressBack, "field 'ShopaddressBack' and method 'Onclick'");
        target.ShopaddressBack = Utils.castView(view, R.id.ShopaddressBack, "field 'ShopaddressBack'",
                ImageView.class);
        shopaddressBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingaddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of repeating the work.
        this.target = null;

        target.listview_address = null;
        target.addadress = null;
        target.ShopaddressBack = null;

        // The saved views, not the already-nulled activity fields, are used to remove the
        // listeners.
        addadressView.setOnClickListener(null);
        addadressView = null;
        shopaddressBackView.setOnClickListener(null);
        shopaddressBackView = null;
    }
}
