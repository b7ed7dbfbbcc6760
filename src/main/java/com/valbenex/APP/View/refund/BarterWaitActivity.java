/*
 * Shows a waiting screen whose title and two status lines depend on the "type" extra, and closes
 * when the back icon is tapped. The ViewBinding fills the view fields, with tv_name coming from
 * the tv_title id.
 */
package com.valbenex.APP.View.refund;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

public class BarterWaitActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_name;
    @BindView(R.id.tv_share)
    TextView tv_share;

    @BindView(R.id.tv_wainting1)
    TextView tv1;
    @BindView(R.id.tv_wainting2)
    TextView tv2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_barter_waiting;
    }

    @Override
    protected void initView() {

        // The share action is hidden on this screen whatever the type.
        tv_share.setVisibility(View.GONE);
        // The extra must be present, because a switch on a null String throws
        // NullPointerException; values other than "1" to "5" leave the title and colors as the
        // layout defines them.
        String type = getIntent().getStringExtra("type");
        switch (type){
            case "1":
                tv_name.setText("申请换货");
                break;
            case "2":
                tv_name.setText("申请退货换货");
                break;
            // Types 3, 4 and 5 also recolor the two status lines, tv1 to the lighter grey
            // #FF999999 and tv2 to the darker #FF333333; types 1 and 3 share a title, as do 2 and
            // 4.
            case "3":
                tv_name.setText("申请换货");
                tv1.setTextColor(Color.parseColor("#FF999999"));
                tv2.setTextColor(Color.parseColor("#FF333333"));
                break;
            case "4":
                tv_name.setText("申请退货换货");
                tv1.setTextColor(Color.parseColor("#FF999999"));
                tv2.setTextColor(Color.parseColor("#FF333333"));
                break;
            case "5":
                tv_name.setText("申请退货退款");
                tv1.setTextColor(Color.parseColor("#FF999999"));
                tv2.setTextColor(Color.parseColor("#FF333333"));
                break;
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping back simply closes this screen.
                finish();
            }
        });

    }

}
