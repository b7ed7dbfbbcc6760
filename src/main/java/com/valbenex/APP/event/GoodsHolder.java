/*
 * Wraps a list of Goods so it travels as one object. The list reference is stored as given, not
 * copied.
 */
package com.valbenex.APP.event;

import com.valbenex.APP.Model.bean.Goods;

import java.util.List;

public class GoodsHolder {
    List<Goods> list;

    public GoodsHolder(List<Goods> list) {
        this.list = list;
    }

    public List<Goods> getList() {
        return list;
    }
}
