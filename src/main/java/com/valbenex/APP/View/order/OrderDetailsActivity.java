/*
 * Shows one order fetched from the server and offers the actions that fit its status: cancel,
 * delete, pay, confirm receipt, view logistics, open bills, evaluate or contact service. initView
 * reads orderCode, linkId and status from the launching intent, and initData calls getOrderDetail.
 * On success, getOrderDetail fills the views, stores orderDetail and the server's status, then
 * calls initOrderStatus to set button labels and visibility. Each button click is routed by that
 * same status field to performBtn1, performBtn2 or performBtn3, so what a button does depends on
 * the last status received. Payment opens a bottom dialog, then alipay() gets signed data from the
 * server and hands it to the Alipay SDK on a worker thread (the result returns through mHandler)
 * or to the WeChat API. EventBus ties this screen to others: it posts ResultInfo after changes and
 * reacts to ReservedE and ResultInfo.
 */
package com.valbenex.APP.View.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.reactivex.functions.Predicate;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.example.mylibrary.utils.Dialogs.ConfirmDialog;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.APP.Model.OrderModel;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.Model.adapter.OrderDetailAdapter;
import com.valbenex.APP.Model.adapter.Refundaftersaleadapter;
import com.valbenex.APP.Model.bean.OrderDetail;
import com.valbenex.APP.Model.bean.Refund_after_sale;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.evaluate.EvaluateActivity;
import com.valbenex.APP.View.shoppingcar.PayFailActivity;
import com.valbenex.APP.View.shoppingcar.PaySucessActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ReservedE;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.PayResult;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.Base.utils.TimeFormat;
import com.valbenex.IM.ui.LoginActivity;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在这里描述该类负责的功能:订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    /**
     * Lists the after-sale records parsed from the response's "afterSales" array; it keeps its
     * previous adapter when a response has no such array.
     */
    @BindView(R.id.discoverList)
    public NoScrollListview discoverList;

    /**
     * Replaced with a new adapter on every successful load that carries "afterSales".
     */
    public Refundaftersaleadapter refundaftersaleadapter;

    @BindView(R.id.scrollviewId)
    public ScrollView scrollviewId;

    /**
     * Shows the sub-orders from orderDetail.getOrder(), backed by the list field below.
     */
    @BindView(R.id.OrderList)
    public NoScrollListview orderList;

    @BindView(R.id.orderStatus)
    public TextView orderStatus;
    @BindView(R.id.customerName)
    public TextView customerName;
    @BindView(R.id.customerPhone)
    public TextView customerPhone;
    @BindView(R.id.customerAddress)
    public TextView customerAddress;
    @BindView(R.id.moneyTotal)
    public TextView moneyTotal;

    @BindView(R.id.orderTime)
    public TextView orderTime;

    @BindView(R.id.payTime)
    public TextView payTime;

    @BindView(R.id.contactService)
    public View contactService;

    @BindView(R.id.menuLinear)
    public View menuLinear;

    /**
     * Only ever made visible here, and only when the order has more than one sub-order; nothing in
     * this class hides it again.
     */
    @BindView(R.id.totalLinear)

    public RelativeLayout totalLinear;

    @BindView(R.id.postage)
    public TextView postage;

    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    /**
     * btn0 to btn3 get their labels and visibility from initOrderStatus; their clicks are routed
     * by status in Onclick, except btn0, which always opens ReviewBillActivity.
     */
    @BindView(R.id.btn0)
    public Button btn0;
    @BindView(R.id.btn1)
    public Button btn1;
    @BindView(R.id.btn2)
    public Button btn2;
    @BindView(R.id.btn3)
    public Button btn3;

    /**
     * Comes from the intent and is sent to the detail, logistics, confirm-receipt, evaluation and
     * contact-service calls.
     */
    private String orderCode;
    /**
     * Starts from the intent extra, is replaced by the server value on each successful load, and
     * is set to 3 right after a confirmed receipt; initOrderStatus and the performBtn methods all
     * switch on it.
     */
    private int status;//0-未支付，1-已支付，2已发货，3交易成功，4取消订单，5待评价，7交易关闭


    /**
     * Rebuilt on every successful load rather than notified of changes.
     */
    private OrderDetailAdapter adapter;

    /**
     * Cleared and refilled from orderDetail on each successful load; getLogisticsInfo reads
     * list.get(0), so it needs a load that returned at least one sub-order with one detail item.
     */
    private List<OrderDetail.OrderChildBean> list = new ArrayList<>();

    //定义一个上下文对象
    private Context context;
    /**
     * Null until the first successful load; btn0 and alipay() dereference it directly, while the
     * contact-service branch checks it first.
     */
    private OrderDetail orderDetail;

    /**
     * Identifies the order for payment, cancellation and deletion, where orderCode is used for the
     * other calls.
     */
    private String linkId;

    /**
     * Either "0" or "1", derived in getOrderDetail and sent to queryPayType so the server can
     * decide which payment types to offer.
     */
    private String isRepairPostage = "0";

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    /**
     * Remaining payment time in seconds; refreshTime lowers it by one on each timer tick and shows
     * it on btn3.
     */
    private long currentCountDownTime;

    private int count = 0;
    /**
     * Message "what" value that payV2 uses to post the Alipay result to mHandler, which only acts
     * on this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Registers with EventBus so the onEvent methods receive events; onDestroy unregisters. The
     * WeChat API is created and registered with the app id here, before alipay() can call
     * api.sendReq.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(MyApplication.WECHAT_APPID);

    }

    /**
     * refresh is set by onEvent(ReservedE). The order is reloaded once and a refund-submitted
     * toast is shown, then the flag is cleared so later resumes do not repeat it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (refresh) {
            getOrderDetail();
            refresh = false;
            ToastUtils.show(this, "您已发起退款申请，请耐心等待客服审核。");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Reads the three required extras. A non-numeric "status" makes Integer.parseInt throw. If any
     * extra is empty, a toast is shown and finish() is called, but finish() does not stop the rest
     * of this method.
     */
    @Override
    protected void initView() {
        //对上下文对象进行初始化
        context = this;

        if (getIntent() != null) {
            orderCode = getIntent().getStringExtra("orderCode");
            linkId = getIntent().getStringExtra("linkId");
            if (!TextUtils.isEmpty(getIntent().getStringExtra("status"))) {
                status = Integer.parseInt(getIntent().getStringExtra("status"));
            }

            if (TextUtils.isEmpty(orderCode) || TextUtils.isEmpty(linkId) || TextUtils.isEmpty(getIntent().getStringExtra("status"))) {
                ToastUtils.show(this, "传入参数不可以为空");
                finish();
            }
        }

    }

    @Override
    protected void initData() {
        getOrderDetail();
    }

    /**
     * Rebuilds the whole screen from the server. The user JSON stored under "info" in the "config"
     * preferences must be present, because the parsed User is used without a check. The request
     * carries the current status, e.g. 2 is sent as "2".
     */
    private void getOrderDetail() {
        HashMap map = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "config");
        String userInfo = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(userInfo, User.class);

        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("linkId", linkId);
        map.put("orderCode", orderCode);
        map.put("status", status + "");

        // The loading dialog is closed in both callbacks: first thing in success, and before the
        // error layout in fail.
        LoadingDialog.showDialogForLoading(this);
        new OrderModel().getOrderDetail(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    errorContainer.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(data.toString());
                    // This local status holds the response's result flag and is separate from the
                    // order status field. Only 1 fills the screen; any other value just leaves the
                    // dialog closed and the error layout hidden.
                    int status = jsonObject.optInt("status");

                    if (status == 1) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");

                        // "afterSales" is optional; when present, each element is parsed into a
                        // Refund_after_sale and a fresh adapter is set.
                        JSONArray jsonArray = jsonObject1.optJSONArray("afterSales");
                        if (jsonArray!=null){
                            List<Refund_after_sale> refund_after_sales=new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                refund_after_sales.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), Refund_after_sale.class));
                            }
                            if (refundaftersaleadapter==null){
                                refundaftersaleadapter=new Refundaftersaleadapter(context,refund_after_sales);
                                discoverList.setAdapter(refundaftersaleadapter);
                            } else {
                                refundaftersaleadapter=new Refundaftersaleadapter(context,refund_after_sales);
                                discoverList.setAdapter(refundaftersaleadapter);
                            }
                        }

                        // More than one sub-order gives "0". With exactly one, the value comes
                        // from its first detail item: "0" gives "0", and anything else gives "1".
                        // An empty order array throws here, and the catch skips all rendering
                        // below.
                        JSONArray array = new JSONArray(jsonObject1.getString("order"));
                        if (array.length() > 1) {
                            isRepairPostage = "0";
                        } else {
                            if ((new JSONArray(array.getJSONObject(0).getString("detail")).getJSONObject(0).getString("isRepairPostage").equals("0"))) {
                                isRepairPostage = "0";
                            } else {
                                isRepairPostage = "1";
                            }
                        }

                        if (jsonObject1 != null) {
                            // Gson maps the whole data object; its status string must parse as an
                            // int, or the catch abandons the rest of the update.
                            orderDetail = new Gson().fromJson(jsonObject1.toString(), OrderDetail.class);
                            // Overwrites the field with the server value, so the buttons follow
                            // the server and not the intent.
                            OrderDetailsActivity.this.status = Integer.parseInt(orderDetail.getStatus());
                            orderStatus.setText(generateStatusDes(OrderDetailsActivity.this.status));
                            customerName.setText(orderDetail.getTakeName());
                            customerPhone.setText(orderDetail.getTakePhone());
                            customerAddress.setText(orderDetail.getAddrDetail());
                            // addTime must be a numeric string for Long.parseLong;
                            // DateUtil.formattime2 produces the shown text.
                            orderTime.setText("创建时间 ：" + DateUtil.formattime2(Long.parseLong(orderDetail.getAddTime())));
                            // The payment time row is hidden when the server sends an empty value
                            // or "0", meaning the order was never paid.
                            if (!TextUtils.isEmpty(orderDetail.getPayTime()) && !("0".equals(orderDetail.getPayTime()))) {
                                payTime.setText("付款时间 ：" + DateUtil.formattime2(Long.parseLong(orderDetail.getPayTime())));
                            } else {
                                payTime.setVisibility(View.GONE);
                            }

                            // An empty countdown becomes 0, which makes the first timer tick show
                            // the payment as expired.
                            if (TextUtils.isEmpty(orderDetail.getOrderPayCountdown())) {
                                currentCountDownTime = 0;
                            } else {
                                currentCountDownTime = Long.parseLong(orderDetail.getOrderPayCountdown());
                            }

                            list.clear();
                            list.addAll(orderDetail.getOrder());
                            // The combined total and postage row appears only for orders split
                            // into several sub-orders; a single sub-order shows its own price
                            // through the adapter.
                            if (list.size() > 1) {
                                moneyTotal.setText("￥" + orderDetail.getTotalPrice());
                                postage.setText("(共含运费￥" + orderDetail.getPostageMoney() + ")");
                                totalLinear.setVisibility(View.VISIBLE);
                            }
                            adapter = new OrderDetailAdapter(context, list);
                            orderList.setAdapter(adapter);
                            // Must run after the status field is updated above, because it
                            // switches on that field.
                            initOrderStatus();
                            //解决scrollview首次不在顶部
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollviewId.scrollTo(0, 0);
                                }
                            }, 200);
                        }
                    }


                } catch (Exception e) {
                    // Parse errors are only printed; the loading dialog was already closed at the
                    // start of the try block.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError data) {
                LoadingDialog.cancelDialogForLoading();
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOrderDetail();
                    }
                }, data.code, "");
            }
        }, this);
    }

    /**
     * Sets the buttons for the current status. It mostly makes buttons visible and does not reset
     * every button first, so after a reload from 2 to 3, btn1 is hidden and btn2 is relabelled.
     * Status 1 and unknown values leave the buttons as they are.
     */
    private void initOrderStatus() {
        switch (status) {
            case 0://未付款
                btn1.setText("取消订单");
                btn1.setVisibility(View.VISIBLE);
                // The placeholder text is replaced at once, because the interval in
                // startCountDownTask emits its first tick without delay.
                btn3.setText("付款 " + "29:59:00");
                btn3.setVisibility(View.VISIBLE);
                startCountDownTask();
                break;
            case 2://已发货   查看物流 延迟收货 确认收货
                btn1.setText("查看物流");
                btn1.setVisibility(View.VISIBLE);

                btn2.setText("延迟收货");
                btn2.setVisibility(View.GONE);

                btn3.setText("确认收货");
                btn3.setVisibility(View.VISIBLE);
                break;
            case 3://交易成功   查看物流 评价
                btn0.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.GONE);

                btn2.setText("查看物流");
                btn2.setVisibility(View.VISIBLE);

                btn3.setText("评价");
                btn3.setVisibility(View.VISIBLE);
                break;
            case 4://已取消
                btn0.setVisibility(View.VISIBLE);
                btn1.setText("删除");
                btn1.setVisibility(View.VISIBLE);
                break;
            case 5://待评价
                btn0.setVisibility(View.VISIBLE);
                btn2.setText("查看物流");
                btn2.setVisibility(View.VISIBLE);
                break;
            case 7://交易关闭
                menuLinear.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One ButterKnife handler for all six views; what btn1 to btn3 do depends on status at click
     * time.
     */
    @OnClick({R.id.back, R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.contactService})
    public void Onclick(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;

            case R.id.btn0:
                // Uses the link id from the loaded orderDetail, so it needs a successful load
                // first.
                intent.putExtra("orderLinkId", orderDetail.getLinkId());
                intent.setClass(this, ReviewBillActivity.class);
                startActivity(intent);
                break;

            case R.id.btn1:
                performBtn1();
                break;
            case R.id.btn2:
                performBtn2();
                break;
            case R.id.btn3:
                performBtn3();
                break;
            case R.id.contactService://联系客服
                if (orderDetail != null) {
                    // 商品标题
                    //---每个商品的json部分的商品名称
                    List<String> list = new ArrayList<>();
                    // Only the first item of the first sub-order is sent. The list has no keys, so
                    // each entry is identified purely by its position, in the order of
                    // ChatInfoFactory's order card: order code, name, image URL, price.
                    //用message来作为商品的订单号
                    list.add(orderCode);
                    list.add(orderDetail.getOrder().get(0).getDetail().get(0).getGoodNameJdesc());
// 商品的图片
                    list.add(orderDetail.getOrder().get(0).getDetail().get(0).getListUrl());
// 商品价格
                    list.add(orderDetail.getOrder().get(0).getDetail().get(0).getRealUnitPrice());

                    intent.putExtra("img_selected", 0);
                    intent.putExtra("message_to", 2);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(this, "订单详情数据不能为空");
                }

                break;
        }
    }

    /**
     * Status 0 cancels and status 4 deletes, each after a confirm dialog; status 2 opens
     * logistics. Other statuses do nothing.
     */
    private void performBtn1() {
        switch (status) {
            case 0://未付款---- 取消订单
                HashMap<String, Object> map = new HashMap<>();
                map.put("Title", "提醒");
                map.put("Msg", "确认要取消订单吗？");
                map.put("true", "确定");
                // ConfirmDialog reads its title, message and confirm label from the map keys
                // "Title", "Msg" and "true". Both choices dismiss it, and only Confirm makes the
                // request.
                Dialog dialog = new ConfirmDialog(context, R.style.Tips, map, R.layout.dialog2_true_or_false);
                ((ConfirmDialog) dialog).setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        cancelOrder();
                        dialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case 2://已发货  ---查看物流
                reviewSatis();
                break;
            case 4://已取消----删除
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("Title", "提醒");
                map1.put("Msg", "确认要删除订单吗？");
                map1.put("true", "确定");
                Dialog dialog1 = new ConfirmDialog(context, R.style.Tips, map1, R.layout.dialog2_true_or_false);
                ((ConfirmDialog) dialog1).setListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void Confirm() {
                        delOrder();
                        dialog1.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
                break;
        }
    }

    /**
     * Status 3 falls through to 5, so both open logistics; other statuses do nothing.
     */
    private void performBtn2() {
        switch (status) {
            case 3://交易成功----查看物流  btn2

            case 5://待评价
                reviewSatis();
                break;
        }
    }

    /**
     * Status 0 pays, 2 confirms receipt after a dialog, and 3 opens evaluation; other statuses do
     * nothing.
     */
    private void performBtn3() {
        Dialog dialog;
        switch (status) {
            case 0:
                payOrder(linkId);
                break;
            case 2://确认收货
                HashMap<String, Object> map = new HashMap<>();
                map.put("Title", "提醒");
                map.put("Msg", "您确认收货吗？");
                map.put("true", "确定");
                dialog = new ConfirmDialog(context, R.style.Tips, map, R.layout.dialog2_true_or_false);
                ((ConfirmDialog) dialog).setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        confirmReceive(orderCode);
                        dialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case 3://评论
                evaluateOrder();
                break;
        }
    }

    /**
     * 支付订单
     */
    private void payOrder(String linkId) {
        // Shows the payment sheet at once, then asks the server which payment types to offer. This
        // code only ever makes an option visible, so what shows before the reply depends on the
        // layout.
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "config");
        String userInfo = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(userInfo, User.class);

        Dialog dialog = new Dialog(context, R.style.MyDialog);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);

        View dialogView = mLayoutInflater.inflate(R.layout.dialog_payment, null);
        AutoLinearLayout wechat = (AutoLinearLayout) dialogView.findViewById(R.id.wechat);
        AutoLinearLayout alipay = (AutoLinearLayout) dialogView.findViewById(R.id.alipay);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        dialog.show();

        // After show(), the sheet's width is set to the display width in pixels so it spans the
        // screen.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        dialog.getWindow().setAttributes(attributes);

        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("isRepairPostage", isRepairPostage);

        new ShopApi2().queryPayType(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject object = new JSONObject(data.toString());
                    if (object.getString("status").equals("1")) {
                        JSONArray jsonArray = new JSONArray(object.getString("data"));
                        // One entry of "1" shows only Alipay, and one entry of "2" shows only
                        // WeChat. Two entries show both, whatever their values. An empty array or
                        // more than two entries changes nothing.
                        if (jsonArray.length() == 1) {
                            if (jsonArray.get(0).equals("1")) {
                                alipay.setVisibility(View.VISIBLE);
                            }
                            if (jsonArray.get(0).equals("2")) {
                                wechat.setVisibility(View.VISIBLE);
                            }
                        } else if (jsonArray.length() == 2) {
                            alipay.setVisibility(View.VISIBLE);
                            wechat.setVisibility(View.VISIBLE);
                        }
                    }
                    Log.e("isRepairPostage", "" + object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                ToastUtils.show(context, error.result);
            }
        }, context);

        // Both options call alipay(), which handles both payment types; the sheet is dismissed
        // right after the request starts.
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay(2, linkId);
                dialog.dismiss();
            }
        });
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay(1, linkId);
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 校验支付，成功后按支付类型发起支付
     */
    public void setVerifypayout(int payType, String linkId) {
        // Asks the server to verify the payout, and only when it returns status "1" starts the
        // payment of the same type through alipay(). Any other status does nothing visible; a
        // failure shows the server's message.
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
        String userInfo = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(userInfo, User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("linkId", linkId);
        map.put("payType", payType);

        LoadingDialog.showDialogForLoading(this);
        new ShopApi2().verifyPayout(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject object = new JSONObject(data.toString());
                    if ("1".equals(object.optString("status"))) {
                        if (payType == 1) {//支付宝
                            alipay(1, linkId);
                        } else if (payType == 2) {
                            alipay(2, linkId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError data) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(context, data.result);
            }
        }, context);
    }


    // 查看物流
    private void reviewSatis() {
        // Only delegates to getLogisticsInfo.
        getLogisticsInfo();
    }

    /**
     * Type "1" opens the tracking screen with traces, carrier, tracking number and, if sent, the
     * order status and last node time. Type "2" opens a chooser with the raw data. Both also get
     * the product name, image and order code from the first sub-order.
     */
    private void getLogisticsInfo() {
        HashMap<String, Object> map = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
        String userInfo = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(userInfo, User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("orderCode", orderCode);

        LoadingDialog.showDialogForLoading(this);
        new OrderModel().queryTrace(map, new ResultCallback() {

            @Override
            public void success(Object data) {
                try {
                    JSONObject object = new JSONObject(data.toString());
                    // Closed after parsing; if parsing throws, the catch closes it instead.
                    LoadingDialog.cancelDialogForLoading();

                    int status = object.optInt("status");
                    if (status == 1) {
                        String type = object.optString("type");
                        Intent intent = new Intent();
                        if ("1".equals(type)) {
                            intent.setClass(context, LogisticsInfoActivity.class);
                            intent.putExtra("list", object.optString("traces"));
                            intent.putExtra("postageName", object.optString("postageName"));
                            intent.putExtra("expressNumber", object.optString("expressNumber"));
                            //orderInfo
                            JSONObject orderInfo = object.optJSONObject("orderInfo");
                            if (orderInfo != null) {
                                String orderStatus = orderInfo.optString("orderStatus");
                                String lastNodeTime = orderInfo.optString("lastNodeTime");
                                intent.putExtra("status", orderStatus);
                                intent.putExtra("lastNodeTime", lastNodeTime);
                            }
                        } else if ("2".equals(type)) {
                            intent.setClass(context, LogisticsChooseActivity.class);
                            intent.putExtra("list", object.optString("data"));
                        }
                        // The name is sent only when it contains "/", and only the part before the
                        // first one, e.g. "Shirt/Red/L" becomes "Shirt".
                        if (list.get(0).getDetail().get(0).getGoodNameJdesc().contains("/")) {
                            intent.putExtra("goodName", list.get(0).getDetail().get(0).getGoodNameJdesc().substring(0, list.get(0).getDetail().get(0).getGoodNameJdesc().indexOf("/")));
                        }
                        intent.putExtra("url", list.get(0).getDetail().get(0).getListUrl());
                        // Takes the order code from the first sub-order rather than the orderCode
                        // field.
                        intent.putExtra("orderCode", list.get(0).getOrderCode());
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    LoadingDialog.cancelDialogForLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError data) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(context, data.result);
            }
        }, context);
    }


    /**
     * 确认收货
     */
    private void confirmReceive(String orderCode) {
        // On success: a toast, a ResultInfo post so other screens can refresh, the success screen,
        // then status set to 3 and a reload. Other result flags do nothing.
        HashMap<String, Object> map = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
        String userInfo = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(userInfo, User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("orderCode", orderCode);

        LoadingDialog.showDialogForLoading(this);
        new OrderModel().confirmGetOrder(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject object = new JSONObject(data.toString());
                    int status = object.optInt("status");
                    if (status == 1) {
                        ToastUtils.show(context, object.optString("msg"));

                        //                            获取到确认收货的信息，刷新数据
                        EventBus.getDefault().post(new ResultInfo());
                        Intent intent = new Intent(context, ConfirmReceiveSucessActivity.class);
                        intent.putExtra("orderId", orderCode);
                        context.startActivity(intent);
                        // Set before the reload, so the request carries 3, and initOrderStatus
                        // shows the completed-order buttons even before the server value replaces
                        // it.
                        OrderDetailsActivity.this.status = 3;
                        getOrderDetail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError data) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(OrderDetailsActivity.this, data.result);
            }
        }, context);
    }

    /**
     * 删除订单
     */
    private void delOrder() {
        // Deletes by linkId; on success posts ResultInfo(10) and closes this screen. Other result
        // flags leave it open with no message.
        HashMap<String, Object> map = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
        String userInfo = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(userInfo, User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("linkId", linkId);

        LoadingDialog.showDialogForLoading(this);
        new OrderModel().deleteOrder(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject object = new JSONObject(data.toString());
                    int status = object.optInt("status");
                    if (status == 1) {
                        ToastUtils.show(context, object.optString("msg"));
                        EventBus.getDefault().post(new ResultInfo(10));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError data) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(OrderDetailsActivity.this, data.result);
            }
        }, context);

    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Cancels by linkId. Success posts ResultInfo(10) and closes the screen, like delOrder,
        // but a failure is only logged with no toast.
        HashMap<String, Object> map = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "config");
        String userInfo = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(userInfo, User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("linkId", linkId);

        LoadingDialog.showDialogForLoading(this);
        new OrderModel().cancelOrder(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject object = new JSONObject(data.toString());
                    int status = object.optInt("status");
                    if (status == 1) {
                        ToastUtils.show(OrderDetailsActivity.this, object.optString("msg"));
                        EventBus.getDefault().post(new ResultInfo(10));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError data) {
                LoadingDialog.cancelDialogForLoading();
                Log.e(getClass().getSimpleName(), data.result);
            }
        }, this);
    }

    /*---------------------评价订单--------------------------*/
    private boolean refresh = false;

    /**
     * Passes orderCode under the "orderId" key.
     */
    private void evaluateOrder() {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("orderId", orderCode);
        context.startActivity(intent);
    }

    /**
     * Set to true in onDestroy; the interval's filter then drops every tick, so refreshTime no
     * longer runs.
     */
    boolean stop = false;

    private io.reactivex.disposables.Disposable countDownDisposable;

    /**
     * Disposes any earlier timer first so that reloads of an unpaid order do not stack timers. The
     * interval emits 0, 1, 2… every second from the moment of subscribing, on the io scheduler,
     * and each value reaches refreshTime on the main thread. With a countdown of 1800, the first
     * tick shows 1799.
     */
    private void startCountDownTask() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }

        io.reactivex.observers.DisposableObserver<Long> observer = new io.reactivex.observers.DisposableObserver<Long>() {

            @Override
            public void onNext(Long value) {
                refreshTime();
            }

            @Override
            public void onComplete() {
                Log.e(getClass().getSimpleName(), "onComplete");
            }

            @Override
            public void onError(Throwable e) {
                Log.e(getClass().getSimpleName(), "onError");
            }
        };

        io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS).filter(new Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                //返回false，则不会产生事件
                return !(stop);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
        // The observer is itself the Disposable, so keeping it here is enough to stop the timer
        // later.
        countDownDisposable = observer;
    }

    /**
     * Counts down one second per tick while at least 1 remains. At 0 or below, btn3 reads expired
     * and stops taking clicks, and each later tick repeats that.
     */
    private void refreshTime() {
        if (currentCountDownTime >= 1 && (btn3 != null)) {
            currentCountDownTime -= 1;
            btn3.setText("付款 " + TimeFormat.formatTime(currentCountDownTime));
        } else {
            btn3.setText("付款失效");
            btn3.setClickable(false);
        }
    }

    /**
     * EventBus calls this by parameter type. It marks the screen for a reload on the next onResume
     * and forwards a ResultInfo to other subscribers.
     */
    public void onEvent(ReservedE event) {
        refresh = true;
        EventBus.getDefault().post(new ResultInfo());
    }

    /**
     * Only type 3 closes this screen; other types are ignored.
     */
    public void onEvent(ResultInfo info) {
        if (info.type == 3) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer before the screen is torn down, so a late tick does not touch the views
        // after destroy.
        stop = true;
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /*-----------------------------支付宝支付-----------------------*/

    private Handler mHandler = new Handler() {
        // Created with the activity, so messages are handled on the main thread. payV2's worker
        // thread sends the SDK result map here as msg.obj under SDK_PAY_FLAG.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    //支付宝返回
                    Log.e("payResult", payResult + "");
                    String result = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultStatus", resultStatus);
                    //外部支付标识 判断是否成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            // A result status of "9000" is treated as success. The success screen
                            // opens only if the result JSON has an alipay_trade_app_pay_response
                            // with a non-empty total_amount, yet this screen closes in every case,
                            // even on a JSON error. Any other status opens the failure screen and
                            // closes.
                            JSONObject object = new JSONObject(result);

                            if (object.optJSONObject("alipay_trade_app_pay_response") != null) {
                                String totalPay = object.optJSONObject("alipay_trade_app_pay_response").optString("total_amount");
                                if (!TextUtils.isEmpty(totalPay)) {
                                    Intent intent = new Intent();
                                    intent.setClass(OrderDetailsActivity.this,PaySucessActivity.class);
                                    intent.putExtra("type", 3);
                                    intent.putExtra("totalPay",totalPay);
                                    startActivity(intent);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailsActivity.this,PayFailActivity.class);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
            }
        }
    };


    /**
     * Despite its name, this starts either payment: type 1 requests Alipay order data, type 2
     * requests WeChat prepay data, and any other type sends nothing. The order total must be a
     * numeric string, because Double.valueOf throws otherwise, and orderDetail must already be
     * loaded.
     */
    public void alipay(int type, String linkId) {
        MyApplication.Wx = 1;
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
        String userInfo = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(userInfo, User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("openId", user.getOpenId());
        map.put("realTotalPrice", Double.valueOf(orderDetail.getTotalPrice()));
        map.put("linkId", linkId);

        if (type == 1/*支付宝*/) {
            // On status "1", the "data" string is handed unchanged to payV2; otherwise the
            // server's message is shown.
            new ShopApi2().payByAlipay(map, new ResultCallback() {
                @Override
                public void success(Object data) {
                    try {
                        JSONObject object = new JSONObject(data.toString());
                        if (object.getString("status").equals("1")) {
                            String aliData = object.getString("data");

                            payV2(aliData);
                        } else {
                            ToastUtils.showAppContext(context, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(ApiError error) {
                    ToastUtils.show(context, error.result);
                }
            }, context);

        } else if (type == 2/*微信支付*/) {
            new ShopApi2().payByWechat(map, new ResultCallback() {
                @Override
                public void success(Object data) {
                    try {
                        JSONObject object = new JSONObject(data.toString());
                        if (object.getString("status").equals("1")) {
                            // "data" is a JSON string with partnerid, prepayid, noncestr,
                            // timestamp and sign, copied into a PayReq with the fixed package
                            // value the WeChat SDK expects. If any field is missing, the request
                            // is not sent and only a stack trace is printed.
                            final JSONObject jsondata = new JSONObject(object.getString("data"));
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        PayReq req = new PayReq();
                                        req.appId = MyApplication.WECHAT_APPID;
                                        req.partnerId = jsondata.getString("partnerid");
                                        req.prepayId = jsondata.getString("prepayid");
                                        req.packageValue = "Sign=WXPay";
                                        req.nonceStr = jsondata.getString("noncestr");
                                        req.timeStamp = jsondata.getString("timestamp");
                                        req.sign = jsondata.getString("sign");
                                        api.sendReq(req);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };

                            Thread thread = new Thread(payRunnable);
                            thread.start();
                            Log.e("111111111", "jfldjslfjldjflsjfld");
                        } else {
                            ToastUtils.showAppContext(context, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(ApiError error) {
                    ToastUtils.show(context, error.result);
                }
            }, context);
        }
    }

    /**
     * PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs on its own thread;
     * true asks the SDK to show its loading view. The result map is passed to mHandler for the UI
     * work.
     */
    public void payV2(final String info) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailsActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Maps a status code to its label. Statuses 3 and 5 share the same text, and any code without
     * a case, such as 6, gives an empty string.
     */
    private String generateStatusDes(int status) {

        String des = "";

        switch (status) {
            case 0://未付款
                des = "等待付款";
                break;
            case 1://已付款
                des = "已付款";
                break;
            case 2://已发货
                des = "已发货";
                break;
            case 3://交易成功
                des = "交易成功";
                break;
            case 4://已取消
                des = "已取消";
                break;
            case 5://待评价
                des = "交易成功";
                break;
            case 7://交易关闭
                des = "交易关闭";
                break;
        }
        return des;
    }

}
