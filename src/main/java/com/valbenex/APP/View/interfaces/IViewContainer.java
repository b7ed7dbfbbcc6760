/*
 * Callback receiving RcategoryItem.ChildrenChildBeanX entries plus a nameId to display.
 */
package com.valbenex.APP.View.interfaces;

import com.valbenex.APP.Model.bean.RcategoryItem;

import java.util.List;

public interface IViewContainer {
    void onShow(List<RcategoryItem.ChildrenChildBeanX>cateBeans,String nameId);
}
