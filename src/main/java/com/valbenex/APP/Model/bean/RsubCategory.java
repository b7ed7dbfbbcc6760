/*
 * Plain holder with public fields for a numeric id, a name and a thirdCategory text.
 */
package com.valbenex.APP.Model.bean;

public class RsubCategory {
    public long id;
    public  String name;
    public String thirdCategory;
}
