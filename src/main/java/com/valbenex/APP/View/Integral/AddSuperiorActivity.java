/*
 * Collects an invitation code, checks its length and passes it to ConfirmSuperiorActivity as the
 * "id" extra. It subscribes to EventBus in initView and finishes on FinishEvent, which
 * AddSucessActivity posts once the change has succeeded. Because of this, the screen stays in the
 * back stack only until then.
 */
package com.valbenex.APP.View.Integral;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.event.FinishEvent;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

public class AddSuperiorActivity extends BaseActivity{
    private static final String TAG = "AddSuperiorActivity";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.login)
    Button bt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_super;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("邀请码");
        // Registering here is what lets onEvent below receive FinishEvent; greenrobot EventBus
        // finds onEvent methods by their name.
        EventBus.getDefault().register(this);
        tv_share.setVisibility(View.GONE);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(et.getText().toString())){
                    ToastUtils.show(AddSuperiorActivity.this,"");
                }else {
                    // Accepts 11 to 18 characters. A 10-character code fails the first test and is
                    // rejected with a toast. Codes of 11 or 18 characters pass, and one of 19
                    // fails the second test.
                    if(et.getText().toString().length() > 10 && et.getText().toString().length() <= 18){
                        Intent intent = new Intent(AddSuperiorActivity.this,ConfirmSuperiorActivity.class);
                        intent.putExtra("id",et.getText().toString());
                        startActivity(intent);
                    }else{
                        ToastUtils.show(AddSuperiorActivity.this,"");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Invoked by EventBus whenever a FinishEvent is posted, closing this screen once the flow is
     * done.
     */
    public void onEvent(FinishEvent event) {
        finish();
    }
}
