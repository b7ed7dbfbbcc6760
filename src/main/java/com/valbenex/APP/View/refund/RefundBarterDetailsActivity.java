/*
 * Activity that supplies only the refund order details layout; its view and data setup hooks do
 * nothing.
 */
package com.valbenex.APP.View.refund;

import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

public class RefundBarterDetailsActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_order_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
