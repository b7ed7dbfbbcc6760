/*
 * Shows a status page after a submission for review, colouring the message from the intent's
 * "shenhe" extra, and closes with a slide-out animation when the back image is tapped.
 */
package com.valbenex.APP.View.IDdiscern;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

public class Submit_idActivity extends BaseActivity{

    private Context context;
    @BindView(R.id.submit_back)
    public ImageView submit_back;
    @BindView(R.id.msg_audit)
    public TextView msg_audit;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_audit;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = Submit_idActivity.this;
        // Any value other than "0", for example "1", takes the first branch, which also replaces
        // tv's text; "0" only changes the colour and leaves tv with its layout text.
        String shenhe = getIntent().getStringExtra("shenhe");
        //根据审核状态判断显示提示内容
        if (!shenhe.equals("0")){
            msg_audit.setTextColor(getResources().getColor(R.color.word9));
            tv.setText("您已提交微商经营许可证信息，请等待后台审核");
        }else{
            msg_audit.setTextColor(getResources().getColor(R.color.word3));
        }
    }

    @OnClick({R.id.submit_back})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.submit_back:
                finish();
                // Called right after finish so that these animations replace the default exit
                // transition.
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
                break;
            default:
                break;
        }
    }
}
