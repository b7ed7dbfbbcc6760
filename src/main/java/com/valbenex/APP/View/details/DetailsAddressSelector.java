/*
 * Runs the AddressSelector flow with depth 2, so picking a city ends the choice, and reroutes
 * every report to its own two-argument listener.
 */
package com.valbenex.APP.View.details;

import android.content.Context;

import com.valbenex.APP.Model.address.City;
import com.valbenex.APP.Model.address.County;
import com.valbenex.APP.Model.address.Province;
import com.valbenex.APP.Model.address.Street;
import com.valbenex.APP.View.address.AddressSelector;

/**
 * The two-level region picker of the product page (delivery check): a province, then a city.
 */
public class DetailsAddressSelector extends AddressSelector {
    /**
     * Separate from the superclass listener; since notifySelected is overridden, a listener given
     * to the superclass setter is never called.
     */
    private OnAddressSelectedListener listener;

    public DetailsAddressSelector(Context context) {
        super(context, 2);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void notifySelected(Province province, City city, County county, Street street) {
        if (listener != null) {
            listener.onAddressSelected(province, city);
        }
    }
}
