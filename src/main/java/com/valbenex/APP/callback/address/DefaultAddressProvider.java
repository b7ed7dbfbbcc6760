/*
 * AddressProvider in which every method answers at once, on the calling thread, with a new empty
 * list. A selection built on it therefore gets no provinces and has no ids to request lower levels
 * with. None of the methods uses the id or the context passed to it.
 */
package com.valbenex.APP.callback.address;

import android.content.Context;

import com.valbenex.APP.Model.address.City;
import com.valbenex.APP.Model.address.County;
import com.valbenex.APP.Model.address.Province;
import com.valbenex.APP.Model.address.Street;

import java.util.ArrayList;

public class DefaultAddressProvider implements AddressProvider {
    /**
     * The context is not stored, and each provide method is handed its own context, which it also
     * ignores.
     */
    public DefaultAddressProvider(Context context) {
    }

    @Override
    public void provideProvinces(AddressProvider.ListCallback<Province> listener, Context context) {
        listener.send(new ArrayList<>());
    }

    @Override
    public void provideCitiesWith(int provinceId, AddressProvider.ListCallback<City> listener, Context context) {
        listener.send(new ArrayList<>());
    }

    @Override
    public void provideCountiesWith(int cityId, AddressProvider.ListCallback<County> listener, Context context) {
        listener.send(new ArrayList<>());
    }

    @Override
    public void provideStreetsWith(int countyId, AddressProvider.ListCallback<Street> listener, Context context) {
        listener.send(new ArrayList<>());
    }
}
