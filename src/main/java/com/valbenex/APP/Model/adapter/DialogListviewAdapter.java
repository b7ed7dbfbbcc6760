package com.valbenex.APP.Model.adapter;

import android.content.Context;

import com.valbenex.APP.Model.bean.ReasonBean;

import java.util.List;

/**
 * The filter choices of the account history dialogs. They are ReasonBeans shown by title, exactly
 * as RefundReasonAdapter shows them.
 */
public class DialogListviewAdapter extends RefundReasonAdapter {

    public DialogListviewAdapter(Context context, List<ReasonBean> data) {
        super(context, data);
    }
}
