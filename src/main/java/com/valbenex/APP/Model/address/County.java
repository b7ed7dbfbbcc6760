package com.valbenex.APP.Model.address;

/**
 * One county (area) in the region picker. id is its region code,
 * which is saved with the address; name is shown.
 */
public class County {
    public int id;
    public String name;
}
