package com.valbenex.APP.View.details;

import com.valbenex.APP.Model.address.City;
import com.valbenex.APP.Model.address.Province;

/**
 * Receives the province and city picked in DetailsAddressDialog.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city);
}
