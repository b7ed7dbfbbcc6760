/*
 * Contract for loading address levels one at a time, each level keyed by the id of its parent.
 * Results are pushed to a ListCallback rather than returned.
 */
package com.valbenex.APP.callback.address;

import android.content.Context;

import com.valbenex.APP.Model.address.City;
import com.valbenex.APP.Model.address.County;
import com.valbenex.APP.Model.address.Province;
import com.valbenex.APP.Model.address.Street;

import java.util.List;

public interface AddressProvider {

    void provideProvinces(ListCallback<Province> listener, Context context);

    /**
     * Takes the id of a Province from provideProvinces. The next two methods chain the same way,
     * from city to county and from county to street.
     */
    void provideCitiesWith(int provinceId, ListCallback<City> listener, Context context);

    void provideCountiesWith(int cityId, ListCallback<County> listener, Context context);

    void provideStreetsWith(int countyId, ListCallback<Street> listener, Context context);


    interface ListCallback<T> {
        void send(List<T> list);
    }
}
