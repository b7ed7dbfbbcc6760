package com.valbenex.APP.Model.address;

/**
 * One province in the region picker. id is its region code,
 * which is saved with the address; name is shown.
 */
public class Province {
    public int id;
    public String name;
}
