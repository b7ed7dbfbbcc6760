/*
 * Shows the user's balance and decides whether and how a withdrawal can start, using the strings
 * passed in the launching intent: bonusMoney, guaranteeMoney, flag and isWithdraw. initView reads
 * these once and formats the balance. Onclick then uses the same fields to open the balance
 * history or the rules page, or to start a withdrawal. A withdrawal goes to WithdrawActivity, or,
 * when a guarantee amount must be redeemed first, to MybondWithdrawActivity after a confirmation.
 * The activity stays registered on the default EventBus from onCreate to onDestroy, so a
 * FinishEvent posted elsewhere closes it.
 */
package com.valbenex.APP.View.myaccount;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.View.web.CommonWebviewActivity;
import com.valbenex.APP.event.FinishEvent;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;

public class MybalanceActivity extends BaseActivity {
    @BindView(R.id.balance_back)
    public ImageView balance_back;
    @BindView(R.id.detailed)
    public TextView detailed;
    @BindView(R.id.balanceTv)
    public TextView balanceTv;
    @BindView(R.id.withdrawBtn)
    public Button withdrawBtn;
    private Context context;
    /**
     * All three come from intent extras and stay null when an extra is absent; flag selects the
     * display and withdrawal mode, and "1" and "2" are the values tested.
     */
    private String bonusMoney, flag, isWithdraw;
    private String guaranteeMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybalance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must pair with the unregister in onDestroy; otherwise the bus keeps a reference to this
        // activity after it is destroyed and still delivers events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            bonusMoney = intent.getStringExtra("bonusMoney");
            guaranteeMoney = intent.getStringExtra("guaranteeMoney");
            flag = intent.getStringExtra("flag");
            isWithdraw = intent.getStringExtra("isWithdraw");
            // With flag "2" the amount is parsed as a BigDecimal, and the button text itself
            // records whether withdrawal is allowed; any other flag just puts the yuan sign before
            // the raw string.
            if ("2".equals(flag)) {
                BigDecimal bd = new BigDecimal(bonusMoney);
                balanceTv.setText(bd + "");
                // compareTo ignores scale, so "0.00" counts as zero and disables the button, while
                // "0.01" sets the continue label.
                if (bd.compareTo(new BigDecimal(0)) > 0) {
                    withdrawBtn.setText("继续提现");
                } else {
                    withdrawBtn.setText("您的账户余额不足，不能继续提现");
                    withdrawBtn.setClickable(false);
                }
            } else
                balanceTv.setText("￥" + bonusMoney);
        }
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.detailed, R.id.balance_back, R.id.withdrawBtn, R.id.reviewWithdrawRule})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.detailed: {//余额明细
                Intent intent = new Intent();
                intent.setClass(context, MybalancedetailedActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.balance_back:
                finish();
                break;
            case R.id.withdrawBtn:
                //提现
                if ("1".equals(flag)) {
                    // The null check comes first, so a missing extra counts as no balance; "0" and
                    // "-5" both stop here with a toast.
                    if (bonusMoney == null || new BigDecimal(bonusMoney).compareTo(new BigDecimal(0)) <= 0) {
                        ToastUtils.show(this, "余额不足，不能提现");
                        return;
                    }
                    // isWithdraw "0" stops the withdrawal with a toast saying an earlier request
                    // is still under review.
                    if ("0".equals(isWithdraw)) {
                        ToastUtils.show(this, "您有正在审核的提现申请，请耐心等待");
                        return;
                    }
                    // A positive guarantee amount means the withdrawal first redeems it; the
                    // dialog shows both amounts, for example balance 100 and guarantee 30, before
                    // going on.
                    if (new BigDecimal(guaranteeMoney).compareTo(new BigDecimal(0)) > 0) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("Title", "提醒");
                        params.put("Msg", "提现时将先赎回垫付的保证金，当前余额为" + bonusMoney + "元，赎回保证金将扣除" + guaranteeMoney + "元，确定提现吗？");
                        params.put("true", "确定");
                        final Dialog dialog = new Dialogs.ConfirmDialog(context, R.style.Tips, params, R.layout.dialog2_true_or_false);
                        ((Dialogs.ConfirmDialog) dialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                            @Override
                            public void Confirm() {
                                // Confirm passes both amounts to the next screen and finishes this
                                // one, so going back does not return here; Cancle only closes the
                                // dialog.
                                Intent intent = new Intent();
                                intent.setClass(context, MybondWithdrawActivity.class);
                                intent.putExtra("bonusMoney", bonusMoney);
                                intent.putExtra("guaranteeMoney", guaranteeMoney);
                                startActivity(intent);
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void Cancle() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        // There is no guarantee to redeem, so the plain withdrawal screen receives
                        // only the balance.
                        Intent intent = new Intent();
                        intent.setClass(context, WithdrawActivity.class);
                        intent.putExtra("bonusMoney", bonusMoney);
                        startActivity(intent);
                    }
                } else {
                    // For flags other than "1", the label works as the permission check: only the
                    // continue label, which initView sets for flag "2" with a positive balance,
                    // leads to WithdrawActivity.
                    if ("继续提现".equals(withdrawBtn.getText())) {
                        Intent intent = new Intent();
                        intent.setClass(context, WithdrawActivity.class);
                        intent.putExtra("bonusMoney", bonusMoney);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.reviewWithdrawRule: {
                Intent intent = new Intent();
                intent.setClass(context, CommonWebviewActivity.class);
                // The page address goes through HttpClientHolder.toServer, and the result is
                // passed to the web view under the "url" extra.
                intent.putExtra("url", com.valbenex.APP.callback.error.HttpClientHolder.toServer("http://203.0.113.67:8085/test/kecheng/kecheng-xiangqing.html"));
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * EventBus calls this for each posted FinishEvent while the activity is registered; it closes
     * the screen.
     */
    public void onEvent(FinishEvent finishEvent) {
        finish();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
