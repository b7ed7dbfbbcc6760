package com.valbenex.APP.Model.adapter;

import android.content.Context;

import com.valbenex.APP.Model.bean.AccountListItem;

import java.util.List;

/**
 * Guarantee (bond) history. Its records are the same account changes as the balance history, so
 * the rows are drawn the same way.
 */
public class BondlistviewAdapter extends DetailedlistviewAdapter {

    public BondlistviewAdapter(Context context, List<AccountListItem> list) {
        super(context, list);
    }
}
