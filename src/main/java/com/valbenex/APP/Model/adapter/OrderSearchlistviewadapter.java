/*
 * Renders each OrderListItem as a list row with a nested list of its sub-orders, an optional
 * combined total, and up to three action buttons chosen by the item's numeric status. getView
 * binds the views through ViewHolder and starts a payment countdown for unpaid orders; those
 * timers are kept in a SparseArray keyed by the payment button's hash code. Clicks go to
 * onPaymentClick, onDeleteClick and onRemoveClick, which open a confirm dialog, the payment sheet
 * or another screen. The server calls send the uid and LoginId of the User parsed from the
 * "config" preferences. On success they toast, call the activity's refreshList, or start a result
 * screen. Alipay runs on a worker thread and hands its result back through mHandler.
 */
package com.valbenex.APP.Model.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.example.mylibrary.utils.Dialogs.ConfirmDialog;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.APP.Model.OrderModel;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.Model.bean.OrderListItem;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.evaluate.EvaluateActivity;
import com.valbenex.APP.View.order.ConfirmReceiveSucessActivity;
import com.valbenex.APP.View.order.LogisticsChooseActivity;
import com.valbenex.APP.View.order.LogisticsInfoActivity;
import com.valbenex.APP.View.order.OrderSearchActivity;
import com.valbenex.APP.View.shoppingcar.PayFailActivity;
import com.valbenex.APP.View.shoppingcar.PaySucessActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.PayResult;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.Base.utils.TimeFormat;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSearchlistviewadapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's own list object, so getCount and
     * getView read whatever that object holds when they run.
     */
    private List<OrderListItem> list = new ArrayList<>();
    private LayoutInflater inflater;
    private OrderSearchActivity activity;
    private List<HashMap<String, String>> list_goods = new ArrayList<>();

    /**
     * Reassigned on every getView call, so it only ever refers to the nested adapter of the row
     * bound most recently.
     */
    private OrderlistviewTwoadapter orderItemAdapter;

    /**
     * Keyed by the payment button's hashCode. A recycled row view keeps the same button, so the
     * timer started for its previous item can be found and cancelled before the next item is
     * bound.
     */
    private SparseArray<CountDownTimer> countdownTimers;

    private Double orderTotal = 0.00;
    /**
     * Holds "0" or "1". onPaymentClick sets it just before it is passed on to showPaymentDialog,
     * where it becomes the isRepairPostage request parameter.
     */
    private String isRepairPostage = "0";
    /**
     * 微信
     */
    private com.tencent.mm.opensdk.openapi.IWXAPI api;

    public OrderSearchlistviewadapter(OrderSearchActivity activity, List<OrderListItem> list) {
        this.activity = activity;
        this.list = list;

        inflater = LayoutInflater.from(activity);
        countdownTimers = new SparseArray<>();

        // Registering the app id here means api is ready when pay later sends a WeChat PayReq
        // through it.
        api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(MyApplication.WECHAT_APPID);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder as a tag. Only a fresh inflation creates
        // and binds a new holder and attaches it.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.order_listview_1, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        final OrderListItem item = list.get(position);
        List<OrderListItem.OrderChildBean> order = item.getOrder();
        // A new nested adapter is built for each bind, so the inner list always shows the
        // sub-orders of the item at this position.
        orderItemAdapter = new OrderlistviewTwoadapter(activity, order, item.getLinkId(), null);
        viewHolder.order_list.setAdapter(orderItemAdapter);

        // The total bar appears only when an item has two or more sub-orders. For example, two
        // sub-orders with totalPrice "120.00" and postage "10" show "￥120.00" and "(共含运费￥10)".
        // With a single sub-order the bar is hidden.
        if (order.size() > 1) {
            orderTotal = Double.valueOf(item.getTotalPrice());
            viewHolder.moneyTotal.setText("￥" + item.getTotalPrice());
            viewHolder.postage.setText("(共含运费￥" + item.getPostageMoney() + ")");
            viewHolder.totalLinear.setVisibility(View.VISIBLE);
        } else {
            viewHolder.totalLinear.setVisibility(View.GONE);
        }

        // All three buttons are hidden first because a recycled row may still show the buttons of
        // another status. Each case below re-shows only what it needs.
        viewHolder.delect.setVisibility(View.GONE);
        viewHolder.delete.setVisibility(View.GONE);
        viewHolder.payment.setVisibility(View.GONE);

        // Stops a timer still ticking for the item this button showed before. Otherwise it would
        // keep writing countdown text over the new item's button.
        CountDownTimer timer = countdownTimers.get(viewHolder.payment.hashCode());
        if (timer != null) {
            timer.cancel();
        }

        // The status must be numeric, or Integer.valueOf throws. Status 1 and any value not listed
        // hit the default case, which leaves all three buttons hidden.
        switch (Integer.valueOf(item.getStatus())) {
            case 0://待付款
                viewHolder.delete.setVisibility(View.VISIBLE);
                viewHolder.payment.setVisibility(View.VISIBLE);
                viewHolder.delete.setText("取消订单");
                // The label from the item shows until startCountdown either replaces it on the
                // first tick or marks the order as expired.
                viewHolder.payment.setText("付款 " + item.getOrderPayCountdownLabel());

                startCountdown(viewHolder.payment, item);
                break;
            case 2://待收货
                viewHolder.delete.setVisibility(View.VISIBLE);
                viewHolder.payment.setVisibility(View.VISIBLE);
                viewHolder.delete.setText("查看物流");
                viewHolder.payment.setText("确认收货");
                break;
            case 3://待评价
                viewHolder.delect.setVisibility(View.GONE);
                viewHolder.delete.setVisibility(View.VISIBLE);
                viewHolder.payment.setVisibility(View.VISIBLE);
                viewHolder.delete.setText("查看物流");
                viewHolder.payment.setText("   评价   ");
                break;
            case 4:
                viewHolder.delect.setVisibility(View.VISIBLE);
                viewHolder.delect.setText("删除");
                break;
            case 5:
                viewHolder.delete.setVisibility(View.VISIBLE);
                viewHolder.delete.setText("查看物流");
                viewHolder.payment.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The listeners are reattached on every bind, capturing this item and status, so a
        // recycled button always acts on the row it currently shows.
        final int status = Integer.valueOf(item.getStatus());

        viewHolder.payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPaymentClick(item, status, v);
            }
        });

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(item, status);
            }
        });

        viewHolder.delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRemoveClick(item, status);
            }
        });

        return convertView;
    }

    /**
     * payment按钮点击事件
     */
    private void onPaymentClick(OrderListItem item, int status, View v) {
        // Status 0 opens the payment sheet, 2 asks to confirm receipt, and 3 opens the evaluation
        // screen. Other statuses do nothing.
        switch (status) {
            case 0:
                // setOnClickListener in getView runs after startCountdown and makes the button
                // clickable again. This text check, set by the countdown on expiry, is what stops
                // an expired order from opening the payment sheet.
                if ("订单失效".equals(((Button) v).getText())) {
                    break;
                }

                List<OrderListItem.OrderChildBean> order = item.getOrder();
                // With several sub-orders the flag is always "0". With one sub-order, the first
                // detail decides: "0" stays "0" and any other value, such as "2", becomes "1".
                if (order.size() > 1) {
                    isRepairPostage = "0";
                } else {
                    List<OrderListItem.OrderChildBean.DetailsChildBean> details = order.get(0).getDetails();
                    Log.e("111111",details.get(0).getIsRepairPostage());
                    if (details.get(0).getIsRepairPostage().equals("0")) {
                        isRepairPostage = "0";
                    } else {
                        isRepairPostage = "1";
                    }
                }

                // Payment is requested for the whole item, using its linkId and its totalPrice
                // string.
                showPaymentDialog(item.getLinkId(), item.getTotalPrice(), isRepairPostage);
                break;

            case 2:
                HashMap<String, Object> map = new HashMap<>();
                map.put("Title", "提醒");
                map.put("Msg", "您确认收货吗？");
                map.put("true", "确定");
                final Dialog dialog = new ConfirmDialog(activity, R.style.Tips, map, R.layout.dialog2_true_or_false);
                ((ConfirmDialog) dialog).setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        // Only the first sub-order's orderCode is confirmed, even when the item
                        // holds several sub-orders.
                        confirmReceive(item.getOrder().get(0).getOrderCode());
                        dialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case 3://评价
                // The evaluation screen receives the first sub-order's code, the same one
                // confirmReceive uses.
                evaluateOrder(item.getOrder().get(0).getOrderCode());
                break;

            default:
                break;
        }
    }

    /**
     * delete按钮点击事件
     */
    private void onDeleteClick(final OrderListItem item, int status) {
        // Status 0 cancels the order after confirmation. Statuses 2, 3 and 5 query logistics for
        // the first sub-order, and 4 opens the logistics screen directly.
        switch (status) {
            case 0://取消订单
                HashMap<String, Object> map = new HashMap<>();
                map.put("Title", "提醒");
                map.put("Msg", "确认要取消订单吗？");
                map.put("true", "确定");
                final Dialog dialog = new ConfirmDialog(activity, R.style.Tips, map, R.layout.dialog2_true_or_false);
                ((ConfirmDialog) dialog).setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        cancelOrder(item.getLinkId());
                        dialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case 2://查看物流
                viewLogistics(item);
                break;

            case 3://查看物流
                viewLogistics(item);
                break;

            case 4://物流详情
                // Started with no extras, unlike the LogisticsInfoActivity intent that
                // queryLogistics fills from the trace response.
                Intent intent = new Intent(activity, LogisticsInfoActivity.class);
                activity.startActivity(intent);
                break;

            case 5://查看物流
                viewLogistics(item);
                break;

            default:
                break;
        }
    }

    /**
     * 删除订单
     */
    private void onRemoveClick(final OrderListItem item, int status) {
        // Only status 4 acts, which is also the only status for which getView shows the delect
        // button.
        switch (status) {
            case 4:
                HashMap<String, Object> map = new HashMap<>();
                map.put("Title", "提醒");
                map.put("Msg", "确认要删除订单吗？");
                map.put("true", "确定");
                final Dialog dialog = new ConfirmDialog(activity, R.style.Tips, map, R.layout.dialog2_true_or_false);
                ((ConfirmDialog) dialog).setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        deleteOrder(item.getLinkId());
                        dialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * 支付弹窗
     */
    private void showPaymentDialog(final String linkId, final String totalPrice, String isRepairPostage) {
        // The stored "info" JSON must parse to a User, or the uid and LoginId lookups below fail.
        // The same read is repeated in every server call of this adapter.
        final User user = new Gson().fromJson(new SharedPreferencesUtil(activity, "config").getString("info"), User.class);

        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_payment, null);
        final AutoLinearLayout wechat = (AutoLinearLayout) inflate.findViewById(R.id.wechat);
        final AutoLinearLayout alipay = (AutoLinearLayout) inflate.findViewById(R.id.alipay);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown as a sheet at the bottom. Its width is set to the full display width
        // after show so it spans the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("isRepairPostage", isRepairPostage);

        // The payment rows change only when the response status is "1". One entry equal to the
        // JSON string "1" shows alipay, and one equal to "2" shows wechat. Two entries show both,
        // whatever their values. A numeric 1 in a one-entry array matches neither check.
        new ShopApi2().queryPayType(map, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    JSONObject object = new JSONObject(o.toString());
                    if (object.getString("status").equals("1")) {
                        JSONArray jsonArray = new JSONArray(object.getString("data"));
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
            }
        }, activity);

        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Paytype 2 selects the WeChat branch of pay, and alipay below passes 1. The
                // dialog is closed before the request is sent.
                pay(2, linkId, totalPrice);
            }
        });
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pay(1, linkId, totalPrice);

            }
        });

        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 付费
     */
    public void pay(final int paytype, final String linkId, final String realTotalPrice) {

        MyApplication.Wx = 4;

        // The user is read again here rather than passed in, so pay can also be called from
        // outside this class with only the type, linkId and price.
        final User user = new Gson().fromJson(new SharedPreferencesUtil(activity, "config").getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("openId", user.getOpenId());
        // The price string is converted to a number, for example "120.00" to 120.0. A non-numeric
        // price throws before any request is made.
        map.put("realTotalPrice", Double.valueOf(realTotalPrice));
        map.put("linkId", linkId);
        // Paytypes other than 1 and 2 build the map but send nothing.
        if (paytype == 1) {
            new ShopApi2().payByAlipay(map, new ResultCallback() {
                @Override
                public void success(Object o) {
                    try {
                        JSONObject object = new JSONObject(o.toString());
                        if (object.getString("status").equals("1")) {
                            // The data string is the signed order info that payV2 hands to the
                            // Alipay SDK as is.
                            final String payInfo = object.getString("data");
                            payV2(payInfo);
                        } else {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.showAppContext(activity, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(ApiError error) {
                    LoadingDialog.cancelDialogForLoading();
                }
            }, activity);
        } else if (paytype == 2) {
            new ShopApi2().payByWechat(map, new ResultCallback() {
                @Override
                public void success(Object o) {
                    try {
                        final JSONObject object = new JSONObject(o.toString());
                        if (object.getString("status").equals("1")) {
                            final JSONObject jsondata = new JSONObject(object.getString("data"));
                            //微信支付
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        final com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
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
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                            // The loading dialog is closed right after the thread starts, without
                            // waiting for the request to reach WeChat.
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            ToastUtils.showAppContext(activity, object.getString("msg"));
                            LoadingDialog.cancelDialogForLoading();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void fail(ApiError error) {
                    LoadingDialog.cancelDialogForLoading();
                }
            }, activity);
        }
    }

    /**
     * 支付宝支付
     */
    public void payV2(final String info) {
        // PayTask.payV2 blocks until the user finishes in the Alipay flow, so it runs on its own
        // thread. The result map is posted to mHandler with what set to 1, so the screen work
        // happens on the handler's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(info, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // This runs immediately after the thread starts, so the loading dialog is gone while
        // Alipay is still open. mHandler cancels it again when the result arrives.
        LoadingDialog.cancelDialogForLoading();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                LoadingDialog.cancelDialogForLoading();
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Log.e("payResult", "" + payResult);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Log.e("resultStatus", resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        // The success screen opens only when the result JSON holds a non-empty
                        // total_amount. For example, "120.00" opens PaySucessActivity with
                        // totalPay "120.00" and type 4. A 9000 result without that field opens
                        // nothing, while any other status, such as a user cancel, opens
                        // PayFailActivity.
                        if (object.optJSONObject("alipay_trade_app_pay_response") != null) {
                            String totalAmount = object.optJSONObject("alipay_trade_app_pay_response").optString("total_amount");
                            if (!TextUtils.isEmpty(totalAmount)) {
                                Intent intent = new Intent();
                                intent.setClass(activity, PaySucessActivity.class);
                                intent.putExtra("type", 4);
                                intent.putExtra("totalPay", totalAmount);
                                activity.startActivity(intent);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, PayFailActivity.class);
                    intent.putExtra("type", 4);
                    activity.startActivity(intent);
                }
            }
        }
    };

    /**
     * 确认收货
     */
    private void confirmReceive(final String orderCode) {
        // Shows the loading dialog and sends the order code. On status 1 it toasts the server
        // message, refreshes the activity's list, and opens the receipt screen with the code under
        // "orderId". Any other status only hides the loading dialog.
        HashMap<String, Object> hashMap = new HashMap<>();
        final User user = new Gson().fromJson(new SharedPreferencesUtil(activity, "config").getString("info"), User.class);
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());
        hashMap.put("orderCode", orderCode);
        LoadingDialog.showDialogForLoading(activity);
        // A network failure hides the loading dialog and toasts error.result. A parse error in the
        // success path is only printed, and the dialog is already hidden by then.
        new OrderModel().confirmGetOrder(hashMap, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject object = new JSONObject(o.toString());
                    if (object.optInt("status") == 1) {
                        ToastUtils.show(activity, object.optString("msg"));
                        activity.refreshList();
                        Intent intent = new Intent(activity, ConfirmReceiveSucessActivity.class);
                        intent.putExtra("orderId", orderCode);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(activity, error.result);
            }
        }, activity);
    }

    /**
     *删除订单
     */
    private void deleteOrder(String linkId) {
        // Deletes by the item's linkId rather than an order code. On status 1 it toasts and
        // refreshes the list; a different status leaves the list unchanged with no message.
        HashMap<String, Object> hashMap = new HashMap<>();
        User user = new Gson().fromJson(new SharedPreferencesUtil(activity, "config").getString("info"), User.class);
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());
        hashMap.put("linkId", linkId);
        LoadingDialog.showDialogForLoading(activity);
        new OrderModel().deleteOrder(hashMap, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject object = new JSONObject(o.toString());
                    if (object.optInt("status") == 1) {
                        ToastUtils.show(activity, object.optString("msg"));
                        activity.refreshList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(activity, error.result);
            }
        }, activity);
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String linkId) {
        // Same flow as deleteOrder, but sent to cancelOrder. Here the loading dialog is hidden
        // before parsing, so a malformed response cannot leave it showing.
        HashMap<String, Object> hashMap = new HashMap<>();
        User user = new Gson().fromJson(new SharedPreferencesUtil(activity, "config").getString("info"), User.class);
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());
        hashMap.put("linkId", linkId);
        LoadingDialog.showDialogForLoading(activity);
        new OrderModel().cancelOrder(hashMap, new ResultCallback() {
            @Override
            public void success(Object o) {
                LoadingDialog.cancelDialogForLoading();

                try {
                    JSONObject object = new JSONObject(o.toString());
                    if (object.optInt("status") == 1) {
                        ToastUtils.show(activity, object.optString("msg"));
                        activity.refreshList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(activity, error.result);
            }
        }, activity);
    }

    /**
     * 评价
     */
    private void evaluateOrder(String orderCode) {
        // The order code travels under the key "orderId", the same key confirmReceive uses for its
        // success screen.
        Intent intent = new Intent(activity, EvaluateActivity.class);
        intent.putExtra("orderId", orderCode);
        activity.startActivity(intent);
    }

    /**
     * 物流
     */
    private void viewLogistics(OrderListItem item) {
        // Both logistics buttons in onDeleteClick come through here, so any change to the query
        // applies to statuses 2, 3 and 5 alike.
        queryLogistics(item);
    }

    /**
     * 查询物流信息
     */
    private void queryLogistics(final OrderListItem item) {
        // Queries the trace of the first sub-order only. The response type chooses the screen: "1"
        // opens LogisticsInfoActivity with the traces, carrier name, express number and optional
        // order status, while "2" opens LogisticsChooseActivity with the data list.
        HashMap<String, Object> hashMap = new HashMap<>();
        User user = new Gson().fromJson(new SharedPreferencesUtil(activity, "config").getString("info"), User.class);
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());
        hashMap.put("orderCode", item.getOrder().get(0).getOrderCode());
        LoadingDialog.showDialogForLoading(activity);
        new OrderModel().queryTrace(hashMap, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    JSONObject object = new JSONObject(o.toString());
                    // The loading dialog is hidden before the status check, so any parsed response
                    // clears it. The catch block clears it again for responses that fail to parse.
                    LoadingDialog.cancelDialogForLoading();
                    if (object.optInt("status") == 1) {
                        String type = object.optString("type");
                        Intent intent = new Intent();
                        if ("1".equals(type)) {
                            intent.setClass(activity, LogisticsInfoActivity.class);
                            intent.putExtra("list", object.optString("traces"));
                            intent.putExtra("postageName", object.optString("postageName"));
                            intent.putExtra("expressNumber", object.optString("expressNumber"));
                            JSONObject orderInfo = object.optJSONObject("orderInfo");
                            if (orderInfo != null) {
                                String orderStatus = orderInfo.optString("orderStatus");
                                String lastNodeTime = orderInfo.optString("lastNodeTime");
                                intent.putExtra("status", orderStatus);
                                intent.putExtra("lastNodeTime", lastNodeTime);
                            }
                        } else if ("2".equals(type)) {
                            intent.setClass(activity, LogisticsChooseActivity.class);
                            intent.putExtra("list", object.optString("data"));
                        }
                        // A goodName extra is added only when the name contains a slash, and only
                        // the text before the first slash is sent. For example, "Shirt/Red/XL"
                        // gives "Shirt", while a name with no slash sends no goodName.
                        String goodName = item.getOrder().get(0).getDetails().get(0).getGoodNameJdesc();
                        if (goodName.contains("/")) {
                            intent.putExtra("goodName", goodName.substring(0, goodName.indexOf("/")));
                        }
                        intent.putExtra("url", item.getOrder().get(0).getDetails().get(0).getListUrl());
                        intent.putExtra("orderCode", item.getOrder().get(0).getOrderCode());
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    LoadingDialog.cancelDialogForLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(activity, error.result);
            }
        }, activity);
    }

    /**
     * 开始倒计时
     */
    private void startCountdown(final Button payment, OrderListItem item) {
        // getView already cancelled this button's timer. The check is repeated so the method also
        // holds if it is called from elsewhere.
        CountDownTimer timer = countdownTimers.get(payment.hashCode());
        if (timer != null) {
            timer.cancel();
        }

        // The order's countdown value is read as an absolute deadline in epoch milliseconds. For
        // example, a deadline 90000 ms from now gives a 90-second timer that ticks once per
        // second.
        long countdown = Long.parseLong(item.getOrderPayCountdown()) - System.currentTimeMillis();
        if (countdown > 0) {
            CountDownTimer countDownTimer = new CountDownTimer(countdown, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String countTime = TimeFormat.getCountTimeByLong(millisUntilFinished);
                            // An empty formatted time is replaced by two spaces, so the label
                            // keeps the "付款 " prefix plus a gap instead of collapsing.
                            if (TextUtils.isEmpty(countTime)) {
                                countTime = "  ";
                            }
                            payment.setText("付款 " + countTime);
                        }

                        @Override
                        public void onFinish() {
                            payment.setText("订单失效");
                            // Making the button unclickable does not stop a later getView from
                            // making it clickable again through setOnClickListener. onPaymentClick
                            // relies on the expired label instead.
                            payment.setClickable(false);
                        }
                    }.start();
            // Stored under the same button key that getView and the check above look up, so the
            // next bind of this button can stop this timer. An existing entry for the key is
            // overwritten.
            countdownTimers.put(payment.hashCode(), countDownTimer);
            payment.setClickable(true);
        } else {
            // A deadline already past, or exactly now, gets the expired label at once and no timer
            // is stored.
            payment.setText("订单失效");
            payment.setClickable(false);
        }
    }

    /**
     * Stops every timer still in the map. The entries stay in the array, and stopping an already
     * finished timer does no harm.
     */
    public void cancelAllCountdowns() {
        if (countdownTimers == null) {
            return;
        }

        int timerSum = countdownTimers.size();
        for (int index = 0; index < timerSum; index++) {
            CountDownTimer timer = countdownTimers.get(countdownTimers.keyAt(index));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Holds one row's views. ButterKnife.bind fills every annotated field from the inflated
     * order_listview_1 view, using the generated binding class, and throws if any id is missing
     * from that layout.
     */
    static class ViewHolder {
        @BindView(R.id.order_list)
        public NoScrollListview order_list;
        @BindView(R.id.payment)
        public Button payment;
        @BindView(R.id.delete)
        public Button delete;
        @BindView(R.id.delect)
        public Button delect;
        @BindView(R.id.ButtonLayout)
        public AutoLinearLayout ButtonLayout;
        @BindView(R.id.totalLinear)
        public RelativeLayout totalLinear;
        @BindView(R.id.moneyTotal)
        public TextView moneyTotal;
        @BindView(R.id.postage)
        public TextView postage;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
