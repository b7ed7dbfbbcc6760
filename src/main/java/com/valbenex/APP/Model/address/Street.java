package com.valbenex.APP.Model.address;

/**
 * One street (town) in the region picker. id is its region code,
 * which is saved with the address; name is shown.
 */
public class Street {
    public int id;
    public String name;
}
