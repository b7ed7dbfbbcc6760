package com.valbenex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.APP.View.shoppingcar.PayFailActivity;
import com.valbenex.APP.View.shoppingcar.PaySucessActivity;
import com.valbenex.Base.MyApplication;

/**
 * WeChat hands the WeChat Pay result to this screen. Paid (errCode 0) opens PaySucessActivity,
 * anything else PayFailActivity; both get type = MyApplication.Wx (the screen that started the
 * payment), and the success screen the amount the PayReq carried in extData, if any.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MyApplication.WECHAT_APPID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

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
