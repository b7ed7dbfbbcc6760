package com.valbenex.APP.Model.adapter;

import android.content.Context;

import com.valbenex.APP.Model.bean.Goods;

import java.util.List;

/**
 * The goods attached to a share being written. They are the goods picked with FindEditadapter and
 * are shown the same way, checked; setList swaps in a new pick.
 */
public class GoodEditadapter extends FindEditadapter {

    public GoodEditadapter(Context context, List<Goods> list) {
        super(context, list);
    }
}
