/*
 * Runs the order-confirmation screen: it loads a priced order for the chosen address, lets the
 * user apply a coupon and fill in invoice details, then creates the order and hands payment to
 * Alipay or WeChat Pay. now() posts the goods from the launching Intent to confirmOrder and fills
 * the shared fields (data, json_order, lists_gridview, isPostageOrder, OrderAmount) that the
 * coupon dialog, setCreateOrder and alipay read later. Because of that, now() must succeed before
 * the commit button means anything. Goods that cannot be bought block the screen with a dialog
 * whose address button loops back through onActivityResult and now(). Payment runs setCreateOrder,
 * then payMent, then alipay, and for Alipay payV2 hands its result to mHandler.
 */
package com.valbenex.APP.View.shoppingcar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.APP.Model.adapter.ConfirmOrderAdapter;
import com.valbenex.APP.Model.adapter.DiscountAdapter;
import com.valbenex.APP.Model.adapter.ShoppingaddressAdapter;
import com.valbenex.APP.Model.adapter.Unbuy_itemAdapter;
import com.valbenex.APP.Model.address.Address;
import com.valbenex.APP.Model.address.AddressModel;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.View.order.My_orderActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.PayResult;
import com.valbenex.Base.utils.DialogUtils;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {

    private Context context;
    private Dialog dialog;
    public ConfirmOrderAdapter adapter;
    private List<HashMap<String, Object>> lists = new ArrayList<>();
    /**
     * Per-factory rows for ConfirmOrderAdapter: each map holds factoryId, factoryCode, moneyAll,
     * postage and a "Product" list of item maps. now() clears it before each request so that a
     * re-query does not append duplicates.
     */
    private List<HashMap<String, Object>> list_listview = new ArrayList<>();
    /**
     * Coupon rows shown by DiscountAdapter, with keys id, moneySubLine, moneySubValue, startTime,
     * endTime and an "istrue" flag ("true"/"false") that marks the selected row. now() rebuilds
     * it, and the Discount() handlers rewrite the flags in place.
     */
    private List<HashMap<String, String>> lists_gridview = new ArrayList<>();
    private ListView list_discount;
    /**
     * Amount of the selected coupon, parsed from moneySubValue and subtracted from totalGoodPrice.
     * The clear handler resets it to 0.
     */
    public double number = 0;
    /**
     * Coupon label built on selection as "满" + moneySubLine + "减" + moneySubValue, for example
     * "满100减20", and copied to DiscountCoupon.
     */
    private String discount = "";//优惠券
    private List<Address> lists_item = new ArrayList<>();
    /**
     * Address id sent as addressId to confirmOrder and createOrder. It starts from the "addressid"
     * extra and is replaced when an address is picked in onActivityResult, so retries always use
     * the latest choice.
     */
    public String Address_id = "";
    /**
     * Coupon id sent as "volume" to createOrder, where 0 means no coupon. now() resets it so that
     * a new quote never carries an old coupon, and the item handler writes it only after it has
     * applied a non-zero discount.
     */
    private int volume = 0;
    /**
     * Staging slot for the tapped coupon's id. It is copied into volume only when that coupon's
     * value is non-zero.
     */
    private int vo = 0;
    /**
     * Value of data.isPostageOrder from the last quote, passed through unchanged to createOrder.
     */
    private String isPostageOrder = "";
    /**
     * Order payload for createOrder, rebuilt by every successful now(): one object per factory
     * holding its totals and a product array. goodIdAttribute and goodIdAttributeName in it carry
     * the good id or name as a prefix.
     */
    private JSONArray json_order;
    private ShoppingaddressAdapter adaptershop;
    private User user;
    private DiscountAdapter adapter_dis;
    private DecimalFormat myformat;
    /**
     * Reused in turn by now() for the unBuy, noStock and embargo arrays of the last quote.
     */
    private JSONArray array;
    /**
     * Value of the "gtype" extra, 0 when it is absent. When it is 1, the commit button reads
     * "立即支付" and tapping it opens the confirmation dialog instead of calling setCreateOrder.
     */
    private int gtype = 0;

    /**
     * Last "data" object from confirmOrder. The coupon handlers in Discount() read
     * totalGoodPrice from it again, so it must be set before they run.
     */
    private JSONObject data;
    /**
     * Main-thread handler. address() sends what 0 to it when the address list is empty. Case 1
     * expects msg.obj to be a JSON array of coupons with snake_case keys, appends them to
     * lists_gridview and rebinds list_discount.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    break;
                case 1:

                    try {
                        // The keys here are money_sub_line, start_time and so on. now() reads
                        // moneySubLine, startTime and so on from volumeList, so the two sources
                        // use different spellings that map onto the same row keys.
                        JSONArray array1 = new JSONArray(msg.obj.toString());
                        for (int i = 0; i < array1.length(); i++) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", array1.getJSONObject(i).getString("id"));
                            map.put("moneySubLine", array1.getJSONObject(i).getString("money_sub_line"));
                            map.put("moneySubValue", array1.getJSONObject(i).getString("money_sub_value"));
                            map.put("startTime", array1.getJSONObject(i).getString("start_time"));
                            map.put("endTime", array1.getJSONObject(i).getString("end_time"));
                            lists_gridview.add(map);
                        }
                        adapter_dis = new DiscountAdapter(context, lists_gridview);
                        list_discount.setAdapter(adapter_dis);
                        // The scroll to the top is delayed 200 ms so that it runs after the
                        // rebound list has been laid out inside the coupon dialog's ScrollView.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (scroll != null) {
                                    scroll.fullScroll(ScrollView.FOCUS_UP);
                                }
                            }
                        }, 200);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
            return true;
        }
    });
    /**
     * Id of the order created by setCreateOrder, kept after a successful createOrder. The payment
     * calls receive it as a parameter.
     */
    private String linkId = "";
    private ScrollView scroll;
    private IWXAPI api;
    /**
     * 支付宝
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created as a field, so it is bound to the main thread. It receives the Alipay result map
     * that payV2's worker thread posts under SDK_PAY_FLAG, and it is the only place the screen
     * leaves after an Alipay attempt.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult wraps the map returned by PayTask.payV2. getResult is the JSON
                    // string parsed below when the status matches.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.e("payResult", payResult + "");
                    String result = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultStatus", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            // The success screen opens only when
                            // alipay_trade_app_pay_response.total_amount is present and non-empty,
                            // and that amount is passed on as "totalPay". If it is missing or the
                            // JSON does not parse, the activity still finishes without opening a
                            // result screen.
                            JSONObject object = new JSONObject(result);
                            if (object.optJSONObject("alipay_trade_app_pay_response") != null) {
                                String total_amount = object.optJSONObject("alipay_trade_app_pay_response").optString("total_amount");
                                if (!TextUtils.isEmpty(total_amount)) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, PaySucessActivity.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("totalPay", total_amount);
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The activity finishes after any matching status, so going back from the
                        // success screen does not return to an already paid order.
                        finish();
                    } else {
                        // Every other status opens PayFailActivity with type 1 and closes this
                        // screen.
                        Intent intent = new Intent();
                        intent.setClass(context, PayFailActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @BindView(R.id.ConfirmOrderBack)
    public ImageView ConfirmOrderBack;
    @BindView(R.id.shopaddress)
    public AutoRelativeLayout shopaddress;
    @BindView(R.id.Name)
    public TextView name;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.address)
    public TextView address_text;
    @BindView(R.id.OrderList)
    public NoScrollListview OrderList;
    @BindView(R.id.DiscountCoupon)
    public TextView DiscountCoupon;
    @BindView(R.id.OrderAmount)
    public TextView OrderAmount;
    @BindView(R.id.CommitOrder)
    public Button CommitOrder;
    @BindView(R.id.billLabel)
    public TextView billLabel;

    @BindView(R.id.autolinear)
    public AutoLinearLayout autolinear;
    @BindView(R.id.Discount)
    public AutoRelativeLayout Discount;
    /**
     * Invoice choice for the open invoice dialog; confirmBtn acts on it. showBillDialog sets it
     * to 2, which is the personal form that it adds before any tab is tapped.
     */
    private int selected = 2;//1不开票 2-个人 3-单位

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    @BindView(R.id.errorReloadBtn)
    public TextView errorReloadBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This dialog is the shared field that unbuy fills and that now() dismisses on each
        // successful quote. Creating it up front keeps that dismiss call valid on the first load.
        dialog = new Dialog(this, R.style.MyDialog);
        // This class never calls setContentView itself, so the views bound here come from whatever
        // super.onCreate installs.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(MyApplication.WECHAT_APPID);
        context = this;
        // The US symbols force a '.' decimal separator, for example 108.5 becomes "108.50".
        // setCreateOrder and alipay parse OrderAmount's text back with Double.valueOf, which needs
        // that dot.
        myformat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // The logged-in user is read from the "info" entry of the "config" preferences. Its uid
        // and LoginId are attached to every request below.
        user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        name.setText(getIntent().getStringExtra("takeName"));
        phone.setText(getIntent().getStringExtra("takePhone"));
        address_text.setText(getIntent().getStringExtra("address_text"));
        Address_id = getIntent().getStringExtra("addressid");
        // The header fields are filled from extras at once, before the quote returns.
        // onActivityResult and address() overwrite them when the address changes.
        gtype = getIntent().getIntExtra("gtype", 0);

        if (gtype == 1) {
            CommitOrder.setText("立即支付");
        }
        // The first quote uses the address passed in by the caller.
        now(Address_id);
    }


    /**
     * Requests a quote for the goods in the launching Intent at address id, then rebuilds every
     * piece of order state from the reply. On status "1" it resets the coupon, sets the amount,
     * builds lists_gridview, json_order and list_listview, and shows a blocking dialog for the
     * first non-empty list among unBuy, noStock and embargo. Any other status, or a failed call,
     * hides the content and shows the error container instead.
     */
    public void now(String id) {
        // Both lists are cleared before the request is sent, so they stay empty when the call
        // fails or the status is not "1".
        list_listview.clear();
        lists_gridview.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        try {
            map.put("orderArr", new JSONArray(getIntent().getStringExtra("goodIdAttribute")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("type", getIntent().getStringExtra("type"));
        map.put("addressId", id);
        // The quantity is sent only for type "now", and getLongExtra falls back to 1 when the
        // caller gave none.
        if (getIntent().getStringExtra("type").equals("now")) {
            map.put("number", getIntent().getLongExtra("number", 1));
        }
        new ShopApi2().confirmOrder(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        // A re-query after an address change runs while the blocking goods dialog
                        // is still up. Dismissing the shared dialog here closes it once the new
                        // address yields a good quote.
                        dialog.dismiss();
                        errorContainer.setVisibility(View.GONE);
                        autolinear.setVisibility(View.VISIBLE);
                        // The new quote may offer different coupons, so any earlier choice is
                        // dropped: volume returns to 0, the label returns to the placeholder, and
                        // OrderAmount is reset to the undiscounted totalGoodPrice.
                        volume = 0;
                        DiscountCoupon.setText("请选择优惠券");
                        ConfirmOrderActivity.this.data = new JSONObject(jsonObject.getString("data"));
                        OrderAmount.setText(myformat.format(Double.valueOf(ConfirmOrderActivity.this.data.getString("totalGoodPrice"))));
                        isPostageOrder = ConfirmOrderActivity.this.data.getString("isPostageOrder");
                        JSONArray array = new JSONArray(ConfirmOrderActivity.this.data.getString("volumeList"));
                        if (array.length() == 0) {
                            Discount.setVisibility(View.GONE);
                        } else {
                            Discount.setVisibility(View.VISIBLE);
                            for (int i = 0; i < array.length(); i++) {
                                // Each coupon starts unselected ("istrue" = "false"). When
                                // volumeList is empty, the Discount row is hidden, so Discount()
                                // cannot be opened for that quote.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", array.getJSONObject(i).getString("id"));
                                map.put("moneySubLine", array.getJSONObject(i).getString("moneySubLine"));
                                map.put("moneySubValue", array.getJSONObject(i).getString("moneySubValue"));
                                map.put("startTime", array.getJSONObject(i).getString("startTime"));
                                map.put("endTime", array.getJSONObject(i).getString("endTime"));
                                map.put("istrue", "false");
                                lists_gridview.add(map);
                            }
                        }

                        JSONArray orderList = new JSONArray(ConfirmOrderActivity.this.data.getString("order"));

                        // Two parallel structures are built from each factory entry: json_order
                        // for createOrder and list_listview for the on-screen adapter. Both are in
                        // the same order as the server's "order" array.
                        json_order = new JSONArray();
                        for (int i = 0; i < orderList.length(); i++) {
                            JSONObject on = new JSONObject();
                            on.put("factoryId", orderList.getJSONObject(i).getString("factoryId"));
                            on.put("factoryCode", orderList.getJSONObject(i).getString("factoryCode"));
                            on.put("totalGoodPrice", orderList.getJSONObject(i).getString("moneyAll"));
                            on.put("postage", orderList.getJSONObject(i).getString("postage"));
                            HashMap<String, Object> product_map = new HashMap<>();
                            product_map.put("factoryId", orderList.getJSONObject(i).getString("factoryId"));
                            product_map.put("factoryCode", orderList.getJSONObject(i).getString("factoryCode"));
                            product_map.put("moneyAll", orderList.getJSONObject(i).get("moneyAll"));
                            product_map.put("postage", orderList.getJSONObject(i).get("postage"));
                            JSONArray array1 = new JSONArray(orderList.getJSONObject(i).getString("product"));
                            List<HashMap<String, Object>> list_item = new ArrayList<>();
                            JSONArray product = new JSONArray();
                            for (int j = 0; j < array1.length(); j++) {
                                JSONObject object = new JSONObject();
                                object.put("stockId", array1.getJSONObject(j).getString("stockId"));
                                object.put("goodId", array1.getJSONObject(j).getString("goodId"));
                                object.put("goodName", array1.getJSONObject(j).getString("goodName"));
                                object.put("number", array1.getJSONObject(j).getString("number"));
                                object.put("postagePrice", array1.getJSONObject(j).getString("postagePrice"));
                                // The payload prefixes the good: goodId "12" with goodIdAttribute
                                // "7" becomes "12/7", and goodName "Tea" with goodIdAttributeName
                                // "500g" becomes "Tea/500g". The display item below keeps the raw
                                // attribute values.
                                object.put("goodIdAttribute", array1.getJSONObject(j).getString("goodId") + "/" + array1.getJSONObject(j).getString("goodIdAttribute"));
                                object.put("goodIdAttributeName", array1.getJSONObject(j).getString("goodName") + "/" + array1.getJSONObject(j).getString("goodIdAttributeName"));
                                HashMap<String, Object> item = new HashMap<>();
                                item.put("stockId", array1.getJSONObject(j).getString("stockId"));
                                item.put("goodIdAttribute", array1.getJSONObject(j).getString("goodIdAttribute"));
                                item.put("goodIdAttributeName", array1.getJSONObject(j).getString("goodIdAttributeName"));
                                item.put("goodName", array1.getJSONObject(j).getString("goodName"));
                                item.put("goodId", array1.getJSONObject(j).getString("goodId"));
                                item.put("goodIdImg", array1.getJSONObject(j).getString("goodIdImg"));
                                item.put("productMoney", array1.getJSONObject(j).getString("productMoney"));
                                item.put("number", array1.getJSONObject(j).getString("number"));
                                item.put("postagePrice", array1.getJSONObject(j).getString("postagePrice"));
                                list_item.add(item);
                                product.put(object);
                            }
                            on.put("product", product);
                            json_order.put(on);
                            product_map.put("Product", list_item);
                            list_listview.add(product_map);
                        }
                        Log.e("json_order", "" + String.valueOf(json_order));

                        // A new adapter is bound on every quote, so the list always shows
                        // list_listview exactly as it was rebuilt above.
                        adapter = new ConfirmOrderAdapter( ConfirmOrderActivity.this, list_listview);
                        OrderList.setAdapter(adapter);

                        // Blocking lists are checked in the order unBuy, then noStock, then
                        // embargo. One or two entries go to unbuy with that count, three or more
                        // go to unbuy_1, and the method returns. A later list is therefore shown
                        // only when every earlier one is empty.
                        array = new JSONArray(ConfirmOrderActivity.this.data.getString("unBuy"));
                        if (array.length() != 0) {
                            if (array.length() == 1) {
                                unbuy("unBuy", array, 1, true);

                            } else if (array.length() == 2) {
                                unbuy("unBuy", array, 2, true);
                            } else if (array.length() >= 3) {
                                unbuy_1("unBuy", array, true);
                            }

                            return;
                        }

                        if (array.length() == 1) {

                            unbuy("unBuy", array, 1, false);
                        } else if (array.length() == 2) {
                            unbuy("unBuy", array, 2, false);
                        } else if (array.length() >= 3) {
                            unbuy_1("unBuy", array, false);
                        }


                        // This point is reached only when unBuy was empty.
                        array = new JSONArray(ConfirmOrderActivity.this.data.getString("noStock"));
                        if (array.length() != 0) {
                            if (array.length() == 1) {

                                unbuy("noStock", array, 1, true);
                            } else if (array.length() == 2) {
                                unbuy("noStock", array, 2, true);
                            } else if (array.length() >= 3) {
                                unbuy_1("noStock", array, true);
                            }
                            return;
                        }
                        if (array.length() == 1) {

                            unbuy("noStock", array, 1, false);
                        } else if (array.length() == 2) {
                            unbuy("noStock", array, 2, false);
                        } else if (array.length() >= 3) {
                            unbuy_1("noStock", array, false);
                        }


                        // This point is reached only when both unBuy and noStock were empty.
                        // embargo entries get the dialog variant that offers an address change.
                        array = new JSONArray(ConfirmOrderActivity.this.data.getString("embargo"));
                        if (array.length() != 0) {
                            if (array.length() == 1) {
                                Log.e("embargo0000", array + "");
                                unbuy("embargo", array, 1, true);
                            } else if (array.length() == 2) {
                                unbuy("embargo", array, 2, true);
                            } else if (array.length() >= 3) {
                                unbuy_1("embargo", array, true);
                            }
                            return;
                        }
                        if (array.length() == 1) {
                            Log.e("embargo0000", array + "");
                            unbuy("embargo", array, 1, false);
                        } else if (array.length() == 2) {
                            unbuy("embargo", array, 2, false);
                        } else if (array.length() >= 3) {
                            unbuy_1("embargo", array, false);
                        }
                    } else {
                        // A status other than "1" hides the order content, shows the error
                        // container and toasts the server's msg.
                        errorContainer.setVisibility(View.VISIBLE);
                        autolinear.setVisibility(View.GONE);
                        ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void fail(ApiError failMsg) {
                errorContainer.setVisibility(View.VISIBLE);
                autolinear.setVisibility(View.GONE);
                // The retry calls now with the current Address_id field rather than the id of the
                // failed call, so it uses any address chosen since.
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        now(Address_id);
                    }
                }, failMsg.code, "");
            }
        }, context);
    }

    /**
     * 显示订单中无法购买（失效、库存不足、无法配送）商品的提示框，最多两件
     */
    public void unbuy(String Type, JSONArray array, int size, boolean isShow) {
        // Fills the two fixed slots of dialog_unbuy with array entries 0 and, when size is 2,
        // entry 1, then installs the view in the shared dialog. The dialog cannot be cancelled, so
        // the user must either close the screen or, for embargo, pick another address. When isShow
        // is false, the dialog is dismissed instead of shown.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_unbuy, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView text_name = (TextView) view.findViewById(R.id.text_name);
        AutoLinearLayout auto = (AutoLinearLayout) view.findViewById(R.id.auto);
        ImageView image_1 = (ImageView) view.findViewById(R.id.image_1);
        TextView text_name_1 = (TextView) view.findViewById(R.id.text_name_1);
        AutoRelativeLayout autor = (AutoRelativeLayout) view.findViewById(R.id.autor);
        Button button = (Button) view.findViewById(R.id.button);
        TextView text_ar = (TextView) view.findViewById(R.id.text_ar);
        TextView text_arr = (TextView) view.findViewById(R.id.text_arr);
        Button but = (Button) view.findViewById(R.id.but);
        Button address = (Button) view.findViewById(R.id.address);
        try {
            // embargo shows the autor group and hides the single button. unBuy and noStock do the
            // reverse, so only embargo offers the address button.
            if (Type.equals("embargo")) {
                autor.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                if (size == 1) {
                    auto.setVisibility(View.GONE);
                } else if (size == 2) {
                    auto.setVisibility(View.VISIBLE);
                    image_1.setImageDrawable(getResources().getDrawable(R.drawable.groud));
                    text_name_1.setText("" + array.get(1));

                }
                text.setText("您的订单中含有以下无法配送的商品，请修改收货地址或重新选择商品：");
                image.setImageDrawable(getResources().getDrawable(R.drawable.groud));
                text_name.setText("" + array.get(0));

            } else if (Type.equals("unBuy")) {
                autor.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                if (size == 1) {
                    auto.setVisibility(View.GONE);
                } else if (size == 2) {
                    auto.setVisibility(View.VISIBLE);
                    image_1.setImageDrawable(getResources().getDrawable(R.drawable.shixiao));
                    text_name_1.setText("" + array.get(1));
                }
                text.setText("您的订单中含有以下失效的商品，请重新选择商品：");
                image.setImageDrawable(getResources().getDrawable(R.drawable.shixiao));
                text_name.setText("" + array.get(0));

            } else if (Type.equals("noStock")) {
                autor.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                if (size == 1) {
                    auto.setVisibility(View.GONE);
                } else if (size == 2) {
                    // noStock entries are split at the first '/' into name and attributes:
                    // "Tea/500g" becomes "Tea" and "500g". An entry without '/' is shown whole as
                    // the name.
                    if (("" + array.get(1)).indexOf("/") == -1) {
                        text_name_1.setText("" + array.get(1));
                    } else {
                        String goods1 = ("" + array.get(1)).substring(0, ("" + array.get(1)).indexOf("/"));
                        String attributes1 = ("" + array.get(1)).substring(("" + array.get(1)).indexOf("/") + 1, ("" + array.get(1)).length());
                        text_name_1.setText(goods1);
                        text_arr.setText(attributes1);

                    }

                    auto.setVisibility(View.VISIBLE);
                    image_1.setImageDrawable(getResources().getDrawable(R.drawable.kbu));

                }
                text.setText("您的订单中含有以下库存不足的商品，请重新选择商品：");
                image.setImageDrawable(getResources().getDrawable(R.drawable.kbu));

                if (("" + array.get(0)).indexOf("/") == -1) {
                    text_name.setText("" + array.get(0));
                } else {
                    text_ar.setVisibility(View.VISIBLE);
                    String goods = ("" + array.get(0)).substring(0, ("" + array.get(0)).indexOf("/"));
                    String attributes = ("" + array.get(0)).substring(("" + array.get(0)).indexOf("/") + 1, ("" + array.get(0)).length());
                    text_name.setText(goods);
                    text_ar.setText(attributes);
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view is built into the shared field dialog, which is the one now() later dismisses
        // after a successful re-query.
        dialog.setContentView(view);
        dialog.setCancelable(false);// 设置点击屏幕Dialog不消失
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (isShow) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
        button.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        but.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The address button requests code 200. onActivityResult handles it by re-quoting with the
        // new address, and that re-quote dismisses this dialog on success.
        address.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ShoppingaddressActivity.class);
                startActivityForResult(intent, 200);
            }
        });
    }

    /**
     * List form of unbuy for three or more entries: each entry becomes a row with "title" and
     * "type" for Unbuy_itemAdapter. The header text and button layout follow the same rules as
     * unbuy.
     */
    public void unbuy_1(String type, JSONArray array, boolean isShow) {
        List<HashMap<String, String>> list = new ArrayList<>();
        // The shared field is replaced with a fresh dialog, so the next successful now() dismisses
        // this one rather than the one created in onCreate.
        dialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_unbuy_1, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        AutoLinearLayout auto = (AutoLinearLayout) view.findViewById(R.id.auto);
        Button button = (Button) view.findViewById(R.id.button);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        AutoRelativeLayout autor = (AutoRelativeLayout) view.findViewById(R.id.autor);
        Button but = (Button) view.findViewById(R.id.but);
        Button address = (Button) view.findViewById(R.id.address);
        dialog.setContentView(view);
        dialog.setCancelable(false);// 设置点击屏幕Dialog不消失
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (isShow) {
            dialog.show();
        } else {
            dialog.dismiss();
        }


        try {
            // The dialog is already shown or dismissed before its list and texts are filled below,
            // and it picks up the changes as they are made.
            for (int i = 0; i < array.length(); i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put("title", (String) array.get(i));
                map.put("type", type);
                list.add(map);
            }
            listview.setAdapter(new Unbuy_itemAdapter(context,list));

            if (type.equals("embargo")) {
                autor.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                text.setText("您的订单中含有以下无法配送的商品，请修改收货地址或重新选择商品：");
            } else if (type.equals("unBuy")) {
                autor.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                text.setText("您的订单中含有以下失效的商品，请重新选择商品：");
            } else if (type.equals("noStock")) {
                autor.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                text.setText("您的订单中含有以下库存不足的商品，请重新选择商品：");
            }
            button.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            but.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            address.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, ShoppingaddressActivity.class);
                    startActivityForResult(intent, 200);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.shopaddress, R.id.CommitOrder,
            R.id.ConfirmOrderBack, R.id.Discount,R.id.billLayout})
    public void Onclick(View view) {
        // Clicks are routed by view id from the ButterKnife binding above. The address row and the
        // blocking dialogs all open the address picker with request code 200.
        switch (view.getId()) {

            case R.id.ConfirmOrderBack:
                finish();
                break;
            case R.id.CommitOrder:
                // When gtype is 1, a confirmation dialog replaces the shared dialog, and both of
                // its buttons only dismiss it. setCreateOrder is reached only when gtype is not 1.
                if (gtype == 1) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("Title", "提醒");
                    map.put("Msg", "您将消费8800积分兑换商品,确定要兑换吗？");
                    map.put("true", "确定");
                    dialog = new Dialogs.ConfirmDialog(context, R.style.Tips, map, R.layout.dialog3_true_or_false);
                    ((Dialogs.ConfirmDialog) dialog)
                            .setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                                @Override
                                public void Cancle() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void Confirm() {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                } else {
                    setCreateOrder();
                }
                break;
            case R.id.Discount:
                Discount();

                break;
            case R.id.shopaddress:
                Intent intent = new Intent();
                intent.setClass(context, ShoppingaddressActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.billLayout:
            //发票信息
            showBillDialog();
                break;
        }

    }


    /**
     * 提交订单
     */
    public void setCreateOrder() {
        // Creates the order from the last quote. It sends json_order, isPostageOrder, the chosen
        // coupon id in volume, and moneyAll read back from the displayed amount. On status "1" it
        // stores linkId and opens the payment chooser.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("addressId", Address_id);
        map.put("volume", volume);
        // moneyAll is the discounted total exactly as shown, for example "108.50" parses to 108.5.
        // It depends on OrderAmount holding text in myformat's format.
        map.put("moneyAll", Double.valueOf(OrderAmount.getText().toString()));
        map.put("order", json_order);
        map.put("isPostageOrder", isPostageOrder);

        new ShopApi2().createOrder(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    Log.e("json", jsonObject + "");
                    if (jsonObject.getString("status").equals("1")) {
                        // payMent receives the new order's linkId, and every later payment call
                        // passes it on.
                        linkId = jsonObject.getString("linkId");
                        payMent(jsonObject.getString("linkId"));
                    } else {
                        ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError failMsg) {

                ToastUtils.show(ConfirmOrderActivity.this, failMsg.result);
            }
        }, context);
    }

    /**
     * 支付订单选择
     */
    public void payMent(final String linkId) {
        // Bottom sheet for choosing a payment method. Its wechat and alipay rows are made visible
        // only by the queryPayType reply, so they become tappable only after it arrives. Closing
        // the sheet leaves the created order and opens the order list instead.
        final Dialog dialog = new Dialog(ConfirmOrderActivity.this, R.style.MyDialog);
        View view = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.dialog_payment, null);
        final AutoLinearLayout wechat = (AutoLinearLayout) view.findViewById(R.id.wechat);
        final AutoLinearLayout alipay = (AutoLinearLayout) view.findViewById(R.id.alipay);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        dialog.setContentView(view);
        dialog.setCancelable(false);// 设置点击屏幕Dialog不消失
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        dialog.getWindow().setGravity(Gravity.BOTTOM);// 从下部弹出

        dialog.show();
        // The dialog window is widened to the full display width after show().
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        dialog.getWindow().setAttributes(layoutParams);

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("uid", user.getUid());
        map1.put("LoginId", user.getLoginId());
        // The "isRepairPostage" extra from the launching Intent is passed on, so the offered
        // methods can differ for that order kind.
        map1.put("isRepairPostage", getIntent().getStringExtra("isRepairPostage"));
        Log.e("isRepairPostage", getIntent().getStringExtra("isRepairPostage"));
        new ShopApi2().queryPayType(map1, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject jsonobject = new JSONObject(data.toString());
                    if (jsonobject.getString("status").equals("1")) {
                        JSONArray jsonArray = new JSONArray(jsonobject.getString("data"));
                        // A one-element reply shows only the matching row: "1" shows Alipay and
                        // "2" shows WeChat. A two-element reply shows both rows whatever its
                        // contents.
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
                    Log.e("isRepairPostage", jsonobject + "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError failMsg) {

                ToastUtils.show(ConfirmOrderActivity.this, failMsg.result);
            }
        }, context);


        // Closing the chooser opens My_orderActivity with index "1" and finishes this screen.
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, My_orderActivity.class);
                intent.putExtra("index", "1");
                startActivity(intent);
                finish();
            }
        });


        // The alipay(type, linkId) method serves both providers. Type 2 here selects the WeChat
        // branch.
        wechat.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //微信支付
                alipay(2, linkId);
                dialog.dismiss();
            }
        });

        alipay.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //支付宝支付
                alipay(1, linkId);
                dialog.dismiss();
            }
        });
    }


    /**
     * 优惠券
     */
    public void Discount() {
        // Bottom coupon picker over lists_gridview. Tapping a coupon with a non-zero value
        // subtracts it from data.totalGoodPrice, commits its id to volume and closes the picker.
        // The clear action restores the undiscounted total and unselects every row. Both handlers
        // read the data field, so the picker relies on a prior successful now().
        Dialog dialog = new Dialog(ConfirmOrderActivity.this, R.style.MyDialog);
        View view = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.dialog_discount_confirm, null);
        list_discount = (ListView) view.findViewById(R.id.list_discount);
        TextView stopdiscount = (TextView) view.findViewById(R.id.stopdiscount);
        Button attributes_true = (Button) view.findViewById(R.id.attributes_true);
        scroll = ((ScrollView) view.findViewById(R.id.scroll));

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);// 从下部弹出
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = display.getWidth();
        dialog.getWindow().setAttributes(p);

        // Adapter and list are recreated each time the picker opens. list_discount is also a field
        // so that handler case 1 can rebind it.
        adapter_dis = new DiscountAdapter(context, lists_gridview);
        list_discount.setAdapter(adapter_dis);
        // The no-coupon box is checked by comparing the label with the placeholder that now() and
        // the clear handler write.
        if ("请选择优惠券".equals(DiscountCoupon.getText())) {
            ((CheckBox) view.findViewById(R.id.nocheck)).setChecked(true);
        } else {
            ((CheckBox) view.findViewById(R.id.nocheck)).setChecked(false);
        }
        // The discount is always recomputed from totalGoodPrice rather than by adding the coupon
        // back to the shown amount. Clearing therefore cannot drift, even after several
        // selections.
        stopdiscount.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                discount = "";
                volume = 0;
                DiscountCoupon.setText("请选择优惠券");
                number = 0;
                try {
                    OrderAmount.setText(myformat.format(Double.valueOf(data.getString("totalGoodPrice"))));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < lists_gridview.size(); i++) {
                    lists_gridview.get(i).put("istrue", "false");
                }
                dialog.dismiss();
            }
        });
        list_discount.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped row is flagged "true", and every other row is reset. number,
                // discount and vo are taken from the tapped row.
                for (int i = 0; i < lists_gridview.size(); i++) {
                    if (i == position) {
                        number = Double.valueOf((String) lists_gridview.get(position).get("moneySubValue"));
                        discount = "满" + (String) lists_gridview.get(position).get("moneySubLine") + "减" + (String) lists_gridview.get(position).get("moneySubValue");
                        lists_gridview.get(position).put("istrue", "true");
                        vo = Integer.valueOf((String) lists_gridview.get(position).get("id"));
                    } else {
                        lists_gridview.get(i).put("istrue", "false");
                    }
                }
                // A coupon whose moneySubValue parses to 0 leaves the picker open and volume
                // unchanged, although its row is still flagged.
                if (number != 0) {
                    try {
                        Log.e("DiscountCoupon", discount);
                        // For totalGoodPrice "128.5" and moneySubValue "20", total is 108.5 and
                        // OrderAmount shows "108.50". Selecting another coupon subtracts from the
                        // original 128.5 again, so discounts never stack.
                        Double total = Double.valueOf(data.getString("totalGoodPrice")) - number;
                        OrderAmount.setText(myformat.format(total));
                        DiscountCoupon.setText(discount);
                        volume = vo;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();// 关闭dialog
                }
            }
        });


        // The scroll is delayed 100 ms so that the ScrollView scrolls to the top after the list
        // has been measured, instead of opening partway down.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scroll != null) {
                    scroll.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        }, 100);
    }


    /**
     * 选择不同地址
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 comes from all three address buttons. RESULT_OK carries the chosen
        // Address as a serializable extra, and result code 2 makes the screen reload the list
        // through address().
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // The new address updates the id and header and then re-quotes, which also resets
                // the coupon, because prices and deliverability depend on the address.
                Address item = (Address) data.getExtras().getSerializable("lists_item");
                Address_id = item.getId();
                name.setText(item.getTakeName());
                phone.setText(item.getTakePhone());
                address_text.setText(item.getProvinceName() + item.getCityName() + item.getAreaName() + item.getTownName() + item.getAddrDetail());
                now(Address_id);
            } else if (resultCode == 2) {
                // Result code 2 does not carry an address, so the current one is looked up again
                // from the server.
                address();
            }
        }
    }


    /**
     * Reloads the user's addresses and re-quotes only if the current Address_id is still among
     * them. In that case it refreshes the header from the server's copy. When the id is missing
     * from a non-empty list, nothing changes.
     */
    public void address() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        new AddressModel().getAddress(map, new ResultCallback() {
            @Override
            public void fail(ApiError failMsg) {
                ToastUtils.show(ConfirmOrderActivity.this, failMsg.result);
            }

            @Override
            public void success(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    JSONArray array = new JSONArray(jsonObject.getString("data"));
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // Only the first matching entry is used, and the loop stops after
                            // now() has been started.
                            if (array.getJSONObject(i).getString("id").equals(Address_id)) {
                                Address_id = array.getJSONObject(i).getString("id");
                                name.setText(array.getJSONObject(i).getString("takeName"));
                                phone.setText(array.getJSONObject(i).getString("takePhone"));
                                address_text.setText(array.getJSONObject(i).getString("provinceName") +
                                        array.getJSONObject(i).getString("cityName") +
                                        array.getJSONObject(i).getString("areaName") +
                                        array.getJSONObject(i).getString("townName") +
                                        array.getJSONObject(i).getString("addrDetail"));
                                now(Address_id);
                                break;
                            }
                        }
                    } else {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, context);
    }


    /**
     * 校验支付订单
     */

    public void setVerifypayout(final int payType, final String linkId) {
        // Asks the server to verify order linkId for payType. On status "1" it starts the same
        // payment through alipay, where 1 is Alipay and 2 is WeChat. Any other status toasts the
        // server's msg.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("linkId", linkId);
        map.put("payType", payType);
        new ShopApi2().verifyPayout(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        if (payType == 1) {
                            alipay(payType, linkId);
                        } else if (payType == 2) {
                            alipay(payType, linkId);
                        }
                    } else {
                        ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError failMsg) {

            }
        }, context);
    }


    /**
     * 发起支付：1 支付宝，2 微信
     */
    public void alipay(int type, final String linkId) {
        // Before either payment request is sent, the MyApplication.Wx field is set to 1.
        MyApplication.Wx = 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("openId", user.getOpenId());
        // The amount to pay is read back from the displayed, possibly discounted OrderAmount, so
        // it matches the moneyAll sent in setCreateOrder.
        map.put("realTotalPrice", Double.valueOf(OrderAmount.getText().toString()));
        map.put("linkId", linkId);
        // Type 1 asks the server for a signed Alipay order string and passes it to payV2. Type 2
        // asks for WeChat prepay fields and sends a PayReq. Other types send nothing.
        if (type == 1) {
            new ShopApi2().payByAlipay(map, new ResultCallback() {
                @Override
                public void success(Object data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        if (jsonObject.getString("status").equals("1")) {
                            String orderInfos = jsonObject.getString("data");
                            payV2(orderInfos);
                        } else {
                            ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(ApiError failMsg) {
                    ToastUtils.show(ConfirmOrderActivity.this, failMsg.result);
                }
            }, context);

        } else if (type == 2) {
            new ShopApi2().payByWechat(map, new ResultCallback() {
                @Override
                public void success(Object data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        if (jsonObject.getString("status").equals("1")) {
                            final JSONObject jsondata = new JSONObject(jsonObject.getString("data"));
                            // The PayReq is filled from the server's data object. It uses the app
                            // id registered in onCreate, and extData carries the displayed amount
                            // along with the request. A missing field raises JSONException, which
                            // the catch below logs, and then no request is sent.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        PayReq req = new PayReq();
                                        req.appId = MyApplication.WECHAT_APPID;
                                        req.partnerId = jsondata.getString("partnerid");//微信支付分配的商户号
                                        req.prepayId = jsondata.getString("prepayid");//预支付交易会话ID
                                        req.packageValue = "Sign=WXPay";//固定值Sign=WXPay
                                        req.nonceStr = jsondata.getString("noncestr");//随机字符串
                                        req.timeStamp = jsondata.getString("timestamp");//时间戳
                                        req.extData = OrderAmount.getText().toString();
                                        req.sign = jsondata.getString("sign");//签名结果
                                        api.sendReq(req);//调用请求后拉起微信支付
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            // The WeChat request is sent from a separate thread, and this screen
                            // stays open.
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(ApiError failMsg) {
                    ToastUtils.show(ConfirmOrderActivity.this, failMsg.result);
                }
            }, context);
        }
    }


    /**
     * Starts Alipay checkout for the signed order string info. PayTask.payV2 blocks until the user
     * finishes, so it runs on its own thread, and the result map is handed to mHandler on the main
     * thread.
     */
    public void payV2(final String info) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                // The second argument asks PayTask to show its loading indicator while the call
                // runs.
                Map<String, String> result = alipay.payV2(info, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The message reaches mHandler's SDK_PAY_FLAG case, which decides between the
                // success and failure screens.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 弹出发票填写框
     */
    public void showBillDialog(){
        // Invoice dialog with three tabs. Each tab clears fragment_container and puts in its own
        // form: tab 1 a blank TextView, tab 2 the personal form, tab 3 the company form.
        // confirmBtn then validates whichever form is shown, according to selected, and stores it
        // through storeInvoice. The result appears in billLabel only after the server replies.
        Dialog dialog = new Dialog(ConfirmOrderActivity.this, R.style.MyDialog);
        View view = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.dialog_bill, null);
        Button confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
        LinearLayout fragmentContainer = (LinearLayout) view.findViewById(R.id.fragment_container);
        TextView tabName1 = (TextView) view.findViewById(R.id.tabName1);
        TextView tabName2 = (TextView) view.findViewById(R.id.tabName2);
        TextView tabName3 = (TextView) view.findViewById(R.id.tabName3);

        tabName1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = 1;
                initTab(tabName1,tabName2,tabName3);
                tabName1.setTextColor(ConfirmOrderActivity.this.getResources().getColor(R.color.bot_text_color_normal));
                tabName1.setBackgroundResource(R.drawable.drawable_bill_bg);
                // Only one form is in the container at a time. confirmBtn finds emailId and the
                // other inputs inside it, so those ids resolve to the form on screen.
                fragmentContainer.removeAllViews();
                View personbill_layout = new TextView(ConfirmOrderActivity.this);
                fragmentContainer.addView(personbill_layout);
            }
        });
        tabName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = 2;
                initTab(tabName1,tabName2,tabName3);
                tabName2.setTextColor(ConfirmOrderActivity.this.getResources().getColor(R.color.bot_text_color_normal));
                tabName2.setBackgroundResource(R.drawable.drawable_bill_bg);
                fragmentContainer.removeAllViews();
                View personbill_layout = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.personbill_layout, null);
                TextView phoneId = (TextView)personbill_layout.findViewById(R.id.phoneId);
                phoneId.setText(user.getPhone());
                fragmentContainer.addView(personbill_layout);
            }
        });
        tabName3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = 3;
                initTab(tabName1,tabName2,tabName3);
                tabName3.setTextColor(ConfirmOrderActivity.this.getResources().getColor(R.color.bot_text_color_normal));
                tabName3.setBackgroundResource(R.drawable.drawable_bill_bg);
                fragmentContainer.removeAllViews();
                View companybill_layout = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.companybill_layout, null);
                TextView phoneId = (TextView)companybill_layout.findViewById(R.id.phoneId);
                phoneId.setText(user.getPhone());
                companybill_layout.findViewById(R.id.identificationClick).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.showAlertDialog(ConfirmOrderActivity.this,"根据国税总局规定：购买方为企业的，索取增值税普通发票时，应向销售方提供纳税人识别号或统一社会信用代码；销售方为其开具增值税普通发票时，应在“购买方纳税识别号”栏填写购买方的纳税人识别号或统一社会信用代码。不符合规定的发票，不得作为税收凭证。纳税人识别号有两种方式获取：①联系公司财务咨询开票信息；②登录全国组织代码管理中心查询：https://www.cods.org.cn", null);
                    }
                });
                fragmentContainer.addView(companybill_layout);
            }
        });
        // The personal form is added before any tab is tapped, matching selected = 2. The tab
        // highlight, however, comes from the layout and initTab is not called here.
        selected = 2;
        View personbill_layout = LayoutInflater.from(this).inflate(R.layout.personbill_layout, null);
        TextView phoneId = (TextView)personbill_layout.findViewById(R.id.phoneId);
        phoneId.setText(user.getPhone());
        fragmentContainer.addView(personbill_layout);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        dialog.getWindow().setAttributes(layoutParams);

        // Validation failures return early and keep the dialog open. Once a request has been
        // started, the dialog is dismissed at the end without waiting for the reply, and billLabel
        // changes only in the success callback.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //1不开发票
                if (selected == 1){
                    billLabel.setTextColor(Color.parseColor("#999999"));
                    billLabel.setText("不开发票");
                }else if(selected == 2){
                    EditText idEmail = (EditText)fragmentContainer.findViewById(R.id.emailId);
                    // A blank email is allowed. A non-blank one must pass checkEmail, otherwise a
                    // toast is shown and the dialog stays open.
                    if (TextUtils.isEmpty(idEmail.getText().toString().trim())||checkEmail(idEmail.getText().toString().trim())){
                        LoadingDialog.showDialogForLoading(ConfirmOrderActivity.this);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("uid", user.getUid());
                        params.put("LoginId", user.getLoginId());
                        params.put("type", "1");
                        params.put("phone", user.getPhone());
                        params.put("email", idEmail.getText().toString());
                        // Personal invoices are stored with type "1", the user's phone and the
                        // email as typed. The loading dialog shown above is cancelled in both
                        // callbacks.
                        new ShopApi2().storeInvoice(params, new ResultCallback() {
                            @Override
                            public void success(Object result) {
                                LoadingDialog.cancelDialogForLoading();
                                try {
                                    JSONObject jsonObject = new JSONObject(result.toString());
                                    if (jsonObject.getString("status").equals("1")) {
                                        billLabel.setTextColor(Color.parseColor("#333333"));
                                        billLabel.setText("个人");
                                        ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                                    } else {
                                        ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void fail(ApiError failMsg) {
                                LoadingDialog.cancelDialogForLoading();
                                ToastUtils.show(ConfirmOrderActivity.this, failMsg.result);
                            }
                        }, context);
                    }else{
                        ToastUtils.show(ConfirmOrderActivity.this, "邮箱地址格式不正确");
                        return;
                    }
                }else if(selected == 3){
                    EditText idCompanyName = (EditText)fragmentContainer.findViewById(R.id.companyName);
                    EditText idIdentification = (EditText)fragmentContainer.findViewById(R.id.identification);
                    EditText idEmail2 = (EditText)fragmentContainer.findViewById(R.id.emailId);
                    // Company invoices need a non-blank company name and taxpayer number in
                    // addition to the email rule. Each missing field is reported separately, in
                    // this order.
                    if (TextUtils.isEmpty(idEmail2.getText().toString().trim())||checkEmail(idEmail2.getText().toString().trim())){
                        if (TextUtils.isEmpty(idCompanyName.getText().toString().trim())){
                            ToastUtils.show(ConfirmOrderActivity.this, "单位名称不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(idIdentification.getText().toString().trim())){
                            ToastUtils.show(ConfirmOrderActivity.this, "纳税人识别号不能为空");
                            return;
                        }
                        LoadingDialog.showDialogForLoading(ConfirmOrderActivity.this);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("uid", user.getUid());
                        params.put("LoginId", user.getLoginId());
                        // The company request is sent with type "2" and an empty orderLinkId.
                        // Unlike the personal request, it includes the orderLinkId key.
                        params.put("orderLinkId", "");
                        params.put("type", "2");
                        params.put("phone", user.getPhone());
                        params.put("email", idEmail2.getText().toString());
                        params.put("company", idCompanyName.getText().toString());
                        params.put("taxpayerNo", idIdentification.getText().toString());
                        new ShopApi2().storeInvoice(params, new ResultCallback() {
                            @Override
                            public void success(Object result) {
                                LoadingDialog.cancelDialogForLoading();
                                try {
                                    JSONObject jsonObject = new JSONObject(result.toString());
                                    if (jsonObject.getString("status").equals("1")) {
                                        billLabel.setTextColor(Color.parseColor("#333333"));
                                        billLabel.setText("单位");
                                        ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                                    } else {
                                        ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void fail(ApiError failMsg) {
                                LoadingDialog.cancelDialogForLoading();
                                ToastUtils.show(ConfirmOrderActivity.this, failMsg.result);
                            }
                        }, context);
                    }else{
                        ToastUtils.show(ConfirmOrderActivity.this, "邮箱地址格式不正确");
                        return;
                    }
                }
                // Tab 1 reaches this line directly after setting the label, so choosing no invoice
                // closes the dialog at once.
                dialog.dismiss();
            }
        });
    }

    /**
     * 邮箱校验
     */
    private boolean checkEmail(String email) {
        // Any string with at least one character on each side of an '@' passes: "a@b" matches and
        // "@b" does not. The greedy groups allow more than one '@'.
        String regex = "^(.+)@(.+)$";
        return Pattern.compile(regex).matcher(email).matches();
    }

    /**
     * Resets all three tabs to the unselected colour and background. Each tab handler calls this
     * before highlighting itself, so exactly one tab looks selected after a tap.
     */
    private void initTab(TextView tabName1,TextView tabName2,TextView tabName3) {
        tabName1.setTextColor(getResources().getColor(R.color.word5));
        tabName1.setBackgroundResource(R.drawable.drawable_word_1);
        tabName2.setTextColor(getResources().getColor(R.color.word5));
        tabName2.setBackgroundResource(R.drawable.drawable_word_1);
        tabName3.setTextColor(getResources().getColor(R.color.word5));
        tabName3.setBackgroundResource(R.drawable.drawable_word_1);
    }

}
