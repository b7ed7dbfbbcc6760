package com.valbenex.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valbenex.APP.View.shoppingcar.PayFailActivity;
import com.valbenex.APP.View.shoppingcar.PaySucessActivity;
import com.valbenex.Base.MyApplication;

/**
 * WeChat hands the WeChat Pay result to this screen (it takes the answer as WXEntryActivity does).
 * Paid (errCode 0) opens PaySucessActivity, anything else PayFailActivity; both get type =
 * MyApplication.Wx (the screen that started the payment), and the success screen the amount the
 * PayReq carried in extData, if any.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            intent.putExtra("type", MyApplication.Wx);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                intent.setClass(this, PaySucessActivity.class);
                intent.putExtra("totalPay", ((PayResp) resp).extData);
            } else {
                intent.setClass(this, PayFailActivity.class);
            }
            startActivity(intent);
        }
        finish();
    }
}
