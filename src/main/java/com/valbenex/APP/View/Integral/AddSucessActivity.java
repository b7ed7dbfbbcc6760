/*
 * Success screen opened by ConfirmSuperiorActivity: it sets its title, hides the share label, and
 * on back it finishes and posts a FinishEvent.
 */
package com.valbenex.APP.View.Integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbenex.APP.event.FinishEvent;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

public class AddSucessActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The posted FinishEvent reaches AddSuperiorActivity and ConfirmSuperiorActivity,
                // which registered for it and finish when they receive it, so the earlier steps
                // close too.
                EventBus.getDefault().post(new FinishEvent());
            }
        });
        tv_title.setText("补录成功");
        tv_share.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }
}
