/*
 * Fills a list of orders, one row per order, with a nested list of its child orders and up to
 * three action buttons chosen by the order's numeric status. Clicks lead to confirmation dialogs
 * and network calls (cancel, confirm receipt, delete, trace lookup), and most successful calls end
 * with OrderFragment.refreshList so the rows are rebuilt. Paying goes through a bottom dialog
 * whose choices depend on a server query, then through Alipay, whose blocking call runs on a
 * worker thread and reports back through mHandler, or through the WeChat SDK. Unpaid rows run a
 * per-button CountDownTimer kept in countDownTimers, which cancelAllTimers or destroy must stop
 * when the list goes away.
 */
package com.valbenex.APP.Model.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.alipay.sdk.app.PayTask;
import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.APP.Model.bean.OrderListItem;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.OrderModel;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.View.evaluate.EvaluateActivity;
import com.valbenex.APP.View.order.ConfirmReceiveSucessActivity;
import com.valbenex.APP.View.order.LogisticsChooseActivity;
import com.valbenex.APP.View.order.LogisticsInfoActivity;
import com.valbenex.APP.View.order.OrderFragment;
import com.valbenex.APP.View.shoppingcar.PayFailActivity;
import com.valbenex.APP.View.shoppingcar.PaySucessActivity;
import com.valbenex.APP.View.view.LoadingDialog;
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

public class Orderlistviewadapter extends BaseAdapter {
    private List<OrderListItem> list = new ArrayList<>();
    /**
     * Keyed by the hashCode of a row's payment button, so a recycled row view reuses its slot and
     * its old timer can be found and cancelled.
     */
    private SparseArray<CountDownTimer> countDownTimers;
    /**
     * Replaced on every getView call; it only holds the child adapter of the row bound last.
     */
    private OrderlistviewTwoadapter adapter;
    private LayoutInflater mInflater;
    private int type;
    private IWXAPI api;
    private List<HashMap<String, String>> list_goods = new ArrayList<HashMap<String, String>>();
    private Double TotalPrice = 0.00;
    private Activity activity;
    private OrderFragment mOrderFragment;
    /**
     * Set by handlePaymentClick just before showPaymentDialog reads it as "0" or "1"; it is shared
     * state, so each payment click overwrites the value of the previous one.
     */
    private String isRepairPostage = "0";

    /**
     * The WeChat API object is created and registered once here, so sendReq in payOrder can reuse
     * it for every row.
     */
    public Orderlistviewadapter(Activity activity, OrderFragment fragment, List<OrderListItem> list, int type) {
        this.activity = activity;
        this.list = list;
        mInflater = LayoutInflater.from(activity);
        countDownTimers = new SparseArray<>();
        mOrderFragment = fragment;
        api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(MyApplication.WECHAT_APPID);
        this.type = type;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.order_listview_1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final OrderListItem item = list.get(position);
        List<OrderListItem.OrderChildBean> orderchildlist = item.getOrder();
        // A new child adapter is built on each bind, so the nested list always shows this
        // position's child orders even when the row view is recycled.
        adapter = new OrderlistviewTwoadapter(activity, orderchildlist, item.getLinkId(), mOrderFragment);
        holder.order_list.setAdapter(adapter);
        // The total row shows only when the order splits into two or more child orders; with
        // exactly one it stays hidden.
        if (orderchildlist.size() > 1) {
            TotalPrice = Double.valueOf(item.getTotalPrice());
            holder.moneyTotal.setText("￥" + item.getTotalPrice());
            holder.postage.setText("(共含运费￥" + item.getPostageMoney() + ")");
            holder.totalLinear.setVisibility(View.VISIBLE);
        } else {
            holder.totalLinear.setVisibility(View.GONE);
        }
        // All three buttons are hidden first and then re-shown per status; without this, a
        // recycled view would keep the buttons of the order it showed before, and an unknown
        // status shows no buttons at all.
        holder.delect.setVisibility(View.GONE);
        holder.delete.setVisibility(View.GONE);
        holder.payment.setVisibility(View.GONE);
        // Stops the timer left on this payment button by a previous bind, so a row reused for a
        // paid order does not keep rewriting the button with a countdown.
        CountDownTimer timer = countDownTimers.get(holder.payment.hashCode());
        if (timer != null) {
            timer.cancel();
        }
        // Integer.valueOf throws NumberFormatException if the status string is not a whole number.
        // Status 0 offers cancel and pay with a countdown, 2 offers trace and confirm receipt, 3
        // offers trace and evaluate, 4 offers only delete, and 5 offers only trace.
        switch (Integer.valueOf(item.getStatus())) {
            case 0:
                holder.delete.setVisibility(View.VISIBLE);
                holder.payment.setVisibility(View.VISIBLE);
                holder.delete.setText("取消订单");
                holder.payment.setText("付款" + " " + item.getOrderPayCountdownLabel());
                startCountdown(holder.payment, item);
                break;
            case 2:
                holder.delete.setVisibility(View.VISIBLE);
                holder.payment.setVisibility(View.VISIBLE);
                holder.delete.setText("查看物流");
                holder.payment.setText("确认收货");
                break;
            case 3:
                holder.delect.setVisibility(View.GONE);
                holder.delete.setVisibility(View.VISIBLE);
                holder.payment.setVisibility(View.VISIBLE);
                holder.delete.setText("查看物流");
                holder.payment.setText("   评价   ");
                break;
            case 4:
                holder.delect.setVisibility(View.VISIBLE);
                holder.delect.setText("删除");
                break;
            case 5:
                holder.delete.setVisibility(View.VISIBLE);
                holder.delete.setText("查看物流");
                holder.payment.setVisibility(View.GONE);
                break;
        }
        // This local status shadows the adapter's type field, and the three listeners capture it,
        // so each click handler dispatches on the status the row had when it was bound.
        final int type = Integer.valueOf(item.getStatus());
        holder.payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePaymentClick(item, type, v);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOrderButton(item, type);
            }
        });
        holder.delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleRemoveClick(item, type);
            }
        });
        return convertView;
    }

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

    /**
     * Dispatches on the row status: 0 opens payment, 2 asks to confirm receipt, 3 opens
     * evaluation, and any other status does nothing.
     */
    private void handlePaymentClick(OrderListItem item, int type, View v) {
        switch (type) {
            case 0:
                // Once the countdown has finished, or the deadline had already passed, the button
                // carries this label; comparing the text is how a click on an expired order is
                // ignored.
                if ("订单失效".equals(((Button) v).getText())) {
                    return;
                }
                List<OrderListItem.OrderChildBean> orderChildBean = item.getOrder();
                // With several child orders the flag is always "0". With one, it takes the first
                // detail of that child: "0" stays "0", and any other value, for example "2",
                // becomes "1". An empty child or detail list throws here.
                if (orderChildBean.size() > 1) {
                    isRepairPostage = "0";
                } else {
                    List<OrderListItem.OrderChildBean.DetailsChildBean> detailsChildBeen = orderChildBean.get(0).getDetails();
                    Log.e("111111", detailsChildBeen.get(0).getIsRepairPostage());
                    if (detailsChildBeen.get(0).getIsRepairPostage().equals("0")) {
                        isRepairPostage = "0";
                    } else {
                        isRepairPostage = "1";
                    }
                }
                showPaymentDialog(item.getLinkId(), item.getTotalPrice(), isRepairPostage);
                break;
            // Receipt is confirmed only for the first child order's code, even when the order
            // holds more than one.
            case 2:
                final HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("Title", "提醒");
                hashMap.put("Msg", "您确认收货吗？");
                hashMap.put("true", "确定");
                final Dialog dialog = new Dialogs.ConfirmDialog(activity, R.style.Tips, hashMap, R.layout.dialog2_true_or_false);
                ((Dialogs.ConfirmDialog) dialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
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
            case 3:
                openEvaluate(item.getOrder().get(0).getOrderCode());
                break;
        }
    }

    /**
     * Handles the left button: status 0 asks before cancelling the whole order by its linkId, and
     * statuses 2, 3 and 5 load the tracking info.
     */
    private void handleOrderButton(final OrderListItem item, int type) {
        switch (type) {
            case 0:
                final HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("Title", "提醒");
                hashMap.put("Msg", "确认要取消订单吗？");
                hashMap.put("true", "确定");
                final Dialog dialog = new Dialogs.ConfirmDialog(activity, R.style.Tips, hashMap, R.layout.dialog2_true_or_false);
                ((Dialogs.ConfirmDialog) dialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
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
            case 2:
                openLogistics(item);
                break;
            case 3:
                openLogistics(item);
                break;
            // getView hides this button for status 4, so this branch is reached only if that
            // visibility rule changes.
            case 4:
                Intent intent = new Intent(activity, LogisticsInfoActivity.class);
                activity.startActivity(intent);
                break;
            case 5:
                openLogistics(item);
                break;
        }
    }

    /**
     * Only status 4 makes the remove button visible, and only that status is handled; it deletes
     * the order by linkId after confirmation.
     */
    private void handleRemoveClick(final OrderListItem item, int type) {
        switch (type) {
            case 4:
                final HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("Title", "提醒");
                hashMap.put("Msg", "确认要删除订单吗？");
                hashMap.put("true", "确定");
                final Dialog dialog = new Dialogs.ConfirmDialog(activity, R.style.Tips, hashMap, R.layout.dialog2_true_or_false);
                ((Dialogs.ConfirmDialog) dialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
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
        }
    }

    /**
     * Shows the pay-method sheet at once, full screen width at the bottom, then asks the server
     * which methods are allowed and reveals the matching rows when the answer arrives. Either row
     * dismisses the sheet and calls payOrder with the method code, 1 for Alipay or 2 for WeChat.
     */
    private void showPaymentDialog(String linkId, String price, String isRepairPostage) {
        // Requires a stored user: Gson returns null for missing JSON, and user.getUid() below
        // would then throw.
        User user = new Gson().fromJson(new SharedPreferencesUtil(activity, "config").getString("info"), User.class);
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_payment, null);
        final AutoLinearLayout wechat = (AutoLinearLayout) view.findViewById(R.id.wechat);
        final AutoLinearLayout alipay = (AutoLinearLayout) view.findViewById(R.id.alipay);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        final Display dm = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = dm.getWidth();
        dialog.getWindow().setAttributes(lp);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());
        hashMap.put("isRepairPostage", isRepairPostage);

        new ShopApi2().queryPayType(hashMap, new ResultCallback() {
            @Override
            public void success(Object object) {
                try {
                    JSONObject object_res = new JSONObject(object.toString());
                    // data must hold a JSON array of strings. With one entry, "1" reveals Alipay
                    // and "2" reveals WeChat; with two entries both are revealed whatever their
                    // values; any other length changes nothing.
                    if (object_res.getString("status").equals("1")) {
                        JSONArray array = new JSONArray(object_res.getString("data"));
                        if (array.length() == 1) {
                            // JSONArray.get returns the parsed object, so a numeric 1 in the
                            // response is an Integer and does not equal the string "1".
                            if (array.get(0).equals("1")) {
                                alipay.setVisibility(View.VISIBLE);
                            }
                            if (array.get(0).equals("2")) {
                                wechat.setVisibility(View.VISIBLE);
                            }
                        } else if (array.length() == 2) {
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
                ToastUtils.show(activity, error.result);
            }
        }, activity);

        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                payOrder(2, linkId, price);
            }
        });
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                payOrder(1, linkId, price);
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * OrderCode is sent as linkId and price as realTotalPrice; Double.valueOf throws on a
     * non-numeric price before any request is made. Any paytype other than 1 or 2 sends nothing.
     */
    public void payOrder(int paytype, final String OrderCode, final String price) {
        MyApplication.Wx = 1;
        User user = new Gson().fromJson(new SharedPreferencesUtil(activity, "config").getString("info"), User.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());
        hashMap.put("openId", user.getOpenId());
        hashMap.put("realTotalPrice", Double.valueOf(price));
        hashMap.put("linkId", OrderCode);
        if (paytype == 1) {
            new ShopApi2().payByAlipay(hashMap, new ResultCallback() {
                @Override
                public void success(Object object) {
                    try {
                        JSONObject object_pay = new JSONObject(object.toString());
                        if (object_pay.getString("status").equals("1")) {
                            // On Alipay success the data field holds the order string for the SDK,
                            // which payV2 passes unchanged to PayTask.
                            String sign = object_pay.getString("data");
                            payV2(sign);
                        } else {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.showAppContext(activity, object_pay.getString("msg"));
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
                    ToastUtils.show(activity, error.result);
                }
            }, activity);
        } else if (paytype == 2) {
            new ShopApi2().payByWechat(hashMap, new ResultCallback() {
                @Override
                public void success(Object object) {
                    try {
                        final JSONObject object_pay = new JSONObject(object.toString());
                        if (object_pay.getString("status").equals("1")) {
                            final JSONObject jsondata = new JSONObject(object_pay.getString("data"));
                            // The PayReq fields are copied one-to-one from the server's data
                            // object, except appId, which comes from the app constant, and
                            // packageValue, which is fixed. A missing key throws JSONException
                            // inside the thread, and no request is sent.
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        PayReq request = new PayReq();
                                        request.appId = MyApplication.WECHAT_APPID;
                                        request.partnerId = jsondata.getString("partnerid");
                                        request.prepayId = jsondata.getString("prepayid");
                                        request.packageValue = "Sign=WXPay";
                                        request.nonceStr = jsondata.getString("noncestr");
                                        request.timeStamp = jsondata.getString("timestamp");
                                        request.sign = jsondata.getString("sign");
                                        api.sendReq(request);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            Thread thread = new Thread(runnable);
                            thread.start();
                            // The loading dialog is closed as soon as the thread starts, without
                            // waiting for sendReq; the result of the payment is not handled in
                            // this class.
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            ToastUtils.showAppContext(activity, object_pay.getString("msg"));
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
                    ToastUtils.show(activity, error.result);
                }
            }, activity);

        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    LoadingDialog.cancelDialogForLoading();
                    // msg.obj is the Map that PayTask.payV2 returned, wrapped so its status and
                    // result strings can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.e("payResult", payResult + "");
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultStatus", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            JSONObject result = new JSONObject(resultInfo);
                            // On success the result string must be JSON holding
                            // alipay_trade_app_pay_response with a non-empty total_amount. Only
                            // then does the success screen open with that amount, and if either is
                            // missing no screen opens.
                            if (result.optJSONObject("alipay_trade_app_pay_response") != null) {
                                String totalPay = result.optJSONObject("alipay_trade_app_pay_response").optString("total_amount");
                                if (!TextUtils.isEmpty(totalPay)) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, PaySucessActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("totalPay", totalPay);
                                    activity.startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    } else {
                        // Any status other than the success one, including a user cancel, opens
                        // the failure screen.
                        Intent intent = new Intent();
                        intent.setClass(activity, PayFailActivity.class);
                        intent.putExtra("type", 2);
                        activity.startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 支付宝支付业务
     */
    public void payV2(final String info) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread, and its
        // result map is sent to mHandler with what = 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // This runs right after the thread starts, not when payment ends; the handler's own cancel
        // call later finds the dialog already closed.
        LoadingDialog.cancelDialogForLoading();
    }

    /**
     * Shows a loading dialog, asks the server to confirm receipt of orderCode and closes the
     * dialog on either outcome. Only a status of 1 shows the server message, refreshes the
     * fragment's list and opens the receipt success screen with the same code; other statuses do
     * nothing visible.
     */
    private void confirmReceive(String orderCode) {
        HashMap<String, Object> hashMap = new HashMap<>();
        User user = new Gson().fromJson(new SharedPreferencesUtil(activity, "config").getString("info"), User.class);
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());
        hashMap.put("orderCode", orderCode);
        LoadingDialog.showDialogForLoading(activity);
        new OrderModel().confirmGetOrder(hashMap, new ResultCallback() {
            @Override
            public void success(Object object) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject jsonObject = new JSONObject(object.toString());
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtils.show(activity, jsonObject.optString("msg"));
                        mOrderFragment.refreshList();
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
     * Same request pattern as cancelOrder but against the delete endpoint; a status other than 1
     * closes the loading dialog and shows nothing.
     */
    private void deleteOrder(String linkId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        User user = new Gson().fromJson(new SharedPreferencesUtil(activity, "config").getString("info"), User.class);
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());
        hashMap.put("linkId", linkId);
        LoadingDialog.showDialogForLoading(mOrderFragment.getActivity());
        new OrderModel().deleteOrder(hashMap, new ResultCallback() {
            @Override
            public void success(Object object) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject jsonObject = new JSONObject(object.toString());
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtils.show(activity, jsonObject.optString("msg"));
                        mOrderFragment.refreshList();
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
     * The loading dialog is shown on the fragment's host activity, and the fragment is refreshed
     * only when status is 1.
     */
    private void cancelOrder(String linkId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        User user = new Gson().fromJson(new SharedPreferencesUtil(activity, "config").getString("info"), User.class);
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());
        hashMap.put("linkId", linkId);
        LoadingDialog.showDialogForLoading(mOrderFragment.getActivity());
        new OrderModel().cancelOrder(hashMap, new ResultCallback() {
            @Override
            public void success(Object object) {
                LoadingDialog.cancelDialogForLoading();
                try {
                    JSONObject object2 = new JSONObject(object.toString());
                    if (object2.optInt("status") == 1) {
                        ToastUtils.show(activity, object2.optString("msg"));
                        mOrderFragment.refreshList();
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
     * type here is the adapter's field set in the constructor, not the row status captured in
     * getView.
     */
    private void openEvaluate(String orderId) {
        Intent intent = new Intent(activity, EvaluateActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    private void openLogistics(OrderListItem item) {
        loadLogistics(item);
    }

    /**
     * Queries tracking for the first child order only. A response type "1" opens the trace screen
     * with the traces, carrier and number, plus status and last node time when orderInfo exists; a
     * type "2" opens the chooser with the data field.
     */
    private void loadLogistics(OrderListItem item) {
        HashMap<String, Object> hashMap = new HashMap<>();
        User user = new Gson().fromJson(new SharedPreferencesUtil(activity, "config").getString("info"), User.class);
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());
        hashMap.put("orderCode", item.getOrder().get(0).getOrderCode());
        LoadingDialog.showDialogForLoading(activity);
        new OrderModel().queryTrace(hashMap, new ResultCallback() {
            @Override
            public void success(Object object) {
                try {
                    JSONObject object1 = new JSONObject(object.toString());
                    LoadingDialog.cancelDialogForLoading();
                    if (object1.optInt("status") == 1) {
                        String type = object1.optString("type");
                        Intent intent = new Intent();
                        if ("1".equals(type)) {
                            intent.setClass(activity, LogisticsInfoActivity.class);
                            intent.putExtra("list", object1.optString("traces"));
                            intent.putExtra("postageName", object1.optString("postageName"));
                            intent.putExtra("expressNumber", object1.optString("expressNumber"));
                            JSONObject order = object1.optJSONObject("orderInfo");
                            if (order != null) {
                                String status = order.optString("orderStatus");
                                String lastNodeTime = order.optString("lastNodeTime");
                                intent.putExtra("status", status);
                                intent.putExtra("lastNodeTime", lastNodeTime);
                            }
                        } else if ("2".equals(type)) {
                            intent.setClass(activity, LogisticsChooseActivity.class);
                            intent.putExtra("list", object1.optString("data"));
                        }
                        // goodName is cut at the first slash, for example "Shirt/Red/XL" becomes
                        // "Shirt"; a name without a slash adds no goodName extra at all. An order
                        // with no child or no detail throws here, and the catch closes the loading
                        // dialog.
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
     * getOrderPayCountdown is read as an absolute deadline in epoch milliseconds. For example, a
     * deadline 90,000 ms after now starts a 90-second timer that relabels the button about once a
     * second and disables it when it ends.
     */
    private void startCountdown(final Button button, OrderListItem item) {
        CountDownTimer timer = countDownTimers.get(button.hashCode());
        if (timer != null) {
            timer.cancel();
        }
        // Long.parseLong throws on an empty or non-numeric deadline, which would abort getView for
        // this row.
        long timeTotal = Long.parseLong(item.getOrderPayCountdown()) - System.currentTimeMillis();
        if (timeTotal > 0) {
            CountDownTimer countdown = new CountDownTimer(timeTotal, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = TimeFormat.getCountTimeByLong(millisUntilFinished);
                    // Falls back to two spaces when the formatter gives an empty string, so the
                    // label keeps its width.
                    time = TextUtils.isEmpty(time) ? "  " : time;
                    button.setText("付款" + " " + time);
                }

                @Override
                public void onFinish() {
                    button.setText("订单失效");
                    button.setClickable(false);
                }
            }.start();
            // The new timer replaces any older one under the same button hash, and clickability is
            // restored because a recycled button may have been disabled by an expired order.
            countDownTimers.put(button.hashCode(), countdown);
            button.setClickable(true);
        } else {
            // An already-passed deadline never creates a timer; the button shows the expired label
            // and is disabled at once.
            button.setText("订单失效");
            button.setClickable(false);
        }
    }

    /**
     * Cancels every stored timer but leaves the entries in the array; a later getView still finds
     * them and cancels them again, which has no effect.
     */
    public void cancelAllTimers() {
        if (countDownTimers == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownTimers.size());
        int size = countDownTimers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownTimers.get(countDownTimers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Meant for the owner to call when the list is torn down, because running timers hold the
     * buttons and keep updating them.
     */
    public void destroy() {
        cancelAllTimers();
    }
}
