package com.valbenex.APP.Model.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * The offer notes (e.g. free postage) above the coupons of the product page's coupon dialog.
 * They are "title"/"content" maps shown as Listview_bghAdapter shows them.
 */
public class List_dialog_baoyouAdapter extends Listview_bghAdapter {

    public List_dialog_baoyouAdapter(Context context, List<HashMap<String, String>> list) {
        super(context, list);
    }
}
