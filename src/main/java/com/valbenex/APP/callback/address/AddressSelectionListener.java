/*
 * Callback that receives the full four-level address a user picked, from province down to street,
 * in a single call.
 */
package com.valbenex.APP.callback.address;

import com.valbenex.APP.Model.address.City;
import com.valbenex.APP.Model.address.County;
import com.valbenex.APP.Model.address.Province;
import com.valbenex.APP.Model.address.Street;

/**
 * 地址选择回调
 */
public interface AddressSelectionListener {
    void onAddressSelected(
            Province province,
            City city,
            County county,
            Street street
    );
}
