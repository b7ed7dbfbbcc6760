/*
 * Shows the logged-in user's shopping cart and lets them select items, change an item's
 * attributes, delete or favourite items, take coupons and go on to order confirmation. getshopcar
 * fetches the cart through ShopApi2 and rebuilds parentMapList and childMapList_list, which
 * ShoppingCartAdapter renders in the expandable list; when the cart is empty it fills the "guess
 * you like" list instead. The adapter reports checked items through listeners, which rebuild
 * arrays, goodIdAttributeJoin and productids; the settle, delete and favourite buttons read these.
 * Changing attributes goes through attributes(), which opens a bottom dialog whose
 * GoodsAttrsAdapter calls selectedAttribute or uncheckAttribute, filling stringid and istrue
 * before confirm sends updateAttribute. onResume reloads the cart when logged in, except on the
 * one resume after istrue was set.
 */
package com.valbenex.APP.View.shoppingcar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valbenex.APP.Model.adapter.DiscountlistAdapter;
import com.valbenex.APP.Model.adapter.ShoppingCarGridAdapter;
import com.valbenex.APP.Model.adapter.ShoppingCarListviewAdapter;
import com.valbenex.APP.Model.adapter.ShoppingCarListviewgoodsAdapter;
import com.valbenex.APP.Model.adapter.ShoppingCartAdapter;
import com.valbenex.APP.Model.address.AddressModel;
import com.valbenex.APP.Model.bean.Shopcarbean;
import com.valbenex.APP.Model.bean.Shopcarlistbean;
import com.valbenex.APP.Model.bean.ShoppingGuessBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.View.address.AddAddressActivity;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.GoodsAttrsBean;
import com.valbenex.Base.SKUInterface;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车主要页面
 */
public class ShoppingActivity extends BaseActivity implements ShoppingCarListviewgoodsAdapter.AttributesCallback, SKUInterface {

    /**
     * Select-all box, flipped by taps on CheckAllLinear and set from the adapter's
     * OnCheckedBoxListener whenever the adapter's own check state changes.
     */
    @BindView(R.id.CheckAll)
    public CheckBox CheckAll;
    /**
     * Groups come from parentMapList and children from childMapList_list, so both lists must keep
     * the same group order.
     */
    @BindView(R.id.listview_shopping)
    public ExpandableListView listview_shopping;
    @BindView(R.id.ShoppingCarBack)
    public ImageView ShoppingCarBack;
    /**
     * Its label doubles as the mode flag: "管理" means the settle bar is shown, "完成" means the
     * delete bar is shown.
     */
    @BindView(R.id.Administration)
    public TextView Administration;
    @BindView(R.id.CheckAllLinear)
    public View CheckAllLinear;
    @BindView(R.id.SettleAccounts)
    public Button SettleAccounts;
    @BindView(R.id.collectin)
    public Button collectin;
    @BindView(R.id.delete)
    public Button delete;
    /**
     * Reset to "￥0.00" on every cart load and rewritten by the goods-checked listener with the
     * total price of the checked items.
     */
    @BindView(R.id.MoneyText)
    public TextView MoneyText;
    /**
     * Shows the total number of item lines across all groups, not the number of groups.
     */
    @BindView(R.id.Count)
    public TextView Count;
    /**
     * Coupon entry, hidden when the reply's "volume" array is empty; tapping it opens Discount.
     */
    @BindView(R.id.discount)
    public AutoLinearLayout discount;
    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    /**
     * Shown only when the cart is empty; it holds the "guess you like" beans below an inflated
     * header view.
     */
    @BindView(R.id.YouLikeGrid)
    public ListView YouLikeGrid;

    private List<ShoppingGuessBean> lists_gridview = new ArrayList<>();     // 购物车猜你喜欢数据源
    private List<Map<String, Object>> list_listview = new ArrayList<>();
    /**
     * One map per cart group, with the group's Shopcarbean under the key "parentName".
     */
    List<Map<String, Object>> parentMapList = new ArrayList<>();
    /**
     * Index-aligned with parentMapList: entry i holds the child maps of group i, each with its
     * Shopcarlistbean under "shopcarlistbean".
     */
    List<List<Map<String, Object>>> childMapList_list = new ArrayList<>();   // 二级列表数据源
    List<Map<String, Object>> parentMapLis;
    /**
     * Created on the first non-empty load with the two lists above; later loads only clear and
     * refill those same list objects and notify, so the lists must not be replaced.
     */
    private ShoppingCartAdapter myBaseExpandableListAdapter;        // 购物车适配器
    /**
     * Rebuilt on every load that returns an empty cart.
     */
    private ShoppingCarGridAdapter shoppingadapter;
    private ShoppingCarListviewAdapter shoppinglistviewadapter;

    @BindView(R.id.Autolinear)
    public AutoLinearLayout Autolinear;
    @BindView(R.id.rela)
    public AutoLinearLayout rela;
    /**
     * Visible only while the cart is empty, in place of Autolinear and rela.
     */
    @BindView(R.id.YouLike)
    public AutoLinearLayout YouLike;
    @BindView(R.id.rela_SettleAccounts)
    public AutoRelativeLayout rela_SettleAccounts;
    @BindView(R.id.rela_dele)
    public AutoRelativeLayout rela_dele;
    @BindView(R.id.relative)
    public AutoRelativeLayout relative;
    /**
     * Error overlay; getshopcar's success hides it and shows relative, its failure does the
     * opposite.
     */
    @BindView(R.id.errors)
    public AutoLinearLayout errors;
    @BindView(R.id.errorImageView)
    public ImageView errorImageView;
    @BindView(R.id.detailTextView)
    public TextView detailTextView;
    /**
     * Its text decides what a tap does: "登录" opens the login screen, anything else reloads the
     * cart.
     */
    @BindView(R.id.errorReloadBtn)
    public TextView errorReloadBtn;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    /**
     * One {"goodIdAttribute": id} object per checked item, rebuilt by the goods-checked listener;
     * null after each load until something is checked, and settling needs it non-empty.
     */
    private JSONArray arrays;
    private User user;
    /**
     * Checked items' attribute ids joined by "|", sent when deleting; an empty string means
     * nothing is checked.
     */
    private String goodIdAttributeJoin = "";
    /**
     * Checked items' cart product ids joined by "|", sent as goodId when adding to favourites;
     * empty means nothing is checked.
     */
    private String productids = "";
    /**
     * Backed by the "config" preferences, whose "login" flag decides in onResume whether the cart
     * is loaded.
     */
    private SharedPreferencesUtil share;
    private List<String> orderArr = new ArrayList<>();

    // 属性弹窗
    private View inflate;
    /**
     * Label of the open attribute dialog, written as "已选  " plus the chosen names; confirm turns
     * its text into the item's new attribute text.
     */
    private TextView Selected;
    private TextView money;
    private Gson gson;
    /**
     * Names of the attribute slots chosen so far, in slot order, with empty slots left out.
     */
    private List<String> stringList;
    /**
     * chanpinid followed by the ids of the chosen slots; joined by "/" it becomes goodIdAttribute
     * in updateAttribute.
     */
    private List<String> stringid;
    /**
     * Leading segment of attr_string before the first "/", or the whole string when it has none.
     */
    private String chanpinid;
    private String[] stringArrayt;
    private List<String> stringArray;
    /**
     * Dialog adapter that reports each pick through this activity's SKUInterface methods.
     */
    private GoodsAttrsAdapter mAdapter;
    private GoodsAttrsBean dataBean;
    /**
     * True only when every attribute slot in the dialog has a choice; it gates the confirm button
     * and makes the next onResume skip its reload.
     */
    private boolean istrue = false;
    /**
     * Coupon rows with keys id, money_sub_line, money_sub_value, start_time, end_time and collect
     * ("0" or "1"); cleared on each load and on pull-to-refresh.
     */
    private List<HashMap<String, String>> dislist = new ArrayList<>();
    /**
     * Set to this activity in onCreate and used as the Context inside the many anonymous
     * callbacks.
     */
    public static ShoppingActivity context;

    /**
     * Running count of child items summed over all groups during one load, reset to 0 at the start
     * of each successful reply.
     */
    private int number = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler; every view access below relies on this
        // having run.
        ButterKnife.bind(this);

        context = this;
        share = new SharedPreferencesUtil(ShoppingActivity.this, "config");

        // Starts the page at the top with focus on the scroll view itself.
        scrollview.fullScroll(ScrollView.FOCUS_UP);         // 滑动到最顶端
        scrollview.setFocusableInTouchMode(true);           // 取消焦点
        scrollview.requestFocus();

        // Inflated against YouLikeGrid for its layout parameters but not attached, so
        // addHeaderView is what places it.
        View header = LayoutInflater.from(this).inflate(R.layout.shoppingcar_like_head, YouLikeGrid, false);
        YouLikeGrid.addHeaderView(header);         // 头部

        // Keeping the nested lists non-focusable stops them from taking focus away from the scroll
        // view.
        YouLikeGrid.setFocusable(false);
        listview_shopping.setFocusable(false);

        ShoppingCarBack.setVisibility(View.VISIBLE);
        // Only pull-to-refresh is used; there is no paging of the cart.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                // Runs on the main thread, where the list views read these lists.
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and notifying first removes the old rows at once; getshopcar
                        // clears again when its reply arrives.
                        parentMapList.clear();
                        childMapList_list.clear();
                        dislist.clear();
                        if (myBaseExpandableListAdapter != null) {
                            myBaseExpandableListAdapter.notifyDataSetChanged();
                        }
                        getshopcar();
                        // The indicator closes on a fixed 1000 ms delay and does not wait for the
                        // cart reply.
                        refreshlayout.finishRefresh(1000);
                    }
                }, 1000);

            }
        });

        //全选监听（adapter将自动同步到此处）
        CheckAllLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //改变布尔类型
                CheckAll.setChecked(!CheckAll.isChecked());
                //全选和全不选的具体业务
                myBaseExpandableListAdapter.checkAll(CheckAll.isChecked());
            }
        });

        listview_shopping.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // The [group][child] lookup matches how the adapter lays out childMapList_list, so
                // the tapped row maps to its bean.
                Shopcarlistbean shopcarlistbean = (Shopcarlistbean) childMapList_list.get(groupPosition).get(childPosition).get("shopcarlistbean");
                Log.e("11111111", shopcarlistbean.getProductId());

                Intent intent = new Intent();
                intent.setClass(context, DetailpageActivity.class);
                // Opens the product's detail page with bindId "0" and type 0.
                intent.putExtra("id", shopcarlistbean.getProductId());
                intent.putExtra("bindId", "0");
                intent.putExtra("type", 0);
                startActivity(intent);
                return false;
            }
        });

    }

    /**
     * One handler serves all seven buttons, dispatched on the view id.
     */
    @OnClick({R.id.ShoppingCarBack, R.id.SettleAccounts, R.id.delete, R.id.Administration, R.id.discount, R.id.errorReloadBtn, R.id.collectin})
    public void Onclick(View v) {
        switch (v.getId()) {
            //编辑
            case R.id.Administration:
                //改变为可以删除
                if (Administration.getText().toString().equals("管理")) {
                    Administration.setText("完成");
                    rela_dele.setVisibility(View.VISIBLE);
                    rela_SettleAccounts.setVisibility(View.GONE);
                } else {
                    Administration.setText("管理");
                    rela_dele.setVisibility(View.GONE);
                    rela_SettleAccounts.setVisibility(View.VISIBLE);
                }
                break;
            //返回
            case R.id.ShoppingCarBack:
                finish();
                break;
            //领取优惠券
            case R.id.discount:
                Discount();
                break;
            //提交订单
            case R.id.SettleAccounts:
                // Settling needs at least one checked item since the last load; arrays is null
                // right after a load and non-empty only after a check.
                if (arrays != null && arrays.length() > 0) {
                    // The current user is read from the JSON stored under "info" in the "config"
                    // preferences.
                    User user = new Gson().fromJson(new SharedPreferencesUtil(context, "config")
                            .getString("info"), User.class);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("uid", user.getUid());
                    params.put("LoginId", user.getLoginId());
                    LoadingDialog.showDialogForLoading(ShoppingActivity.this);
                    AddressModel addressModel = new AddressModel();
                    // Fetches the user's addresses; the order page opens only if one of them is
                    // marked default.
                    addressModel.getAddress(params, new ResultCallback() {
                        @Override
                        public void success(Object response) {
                            try {
                                // The loading dialog is closed before parsing, so it goes away
                                // even when parsing throws.
                                LoadingDialog.cancelDialogForLoading();
                                JSONObject jsonObject = new JSONObject(response.toString());
                                JSONArray array = new JSONArray(jsonObject.getString("data"));
                                Log.e("array", array + "");
                                boolean hasDefault = false;
                                if (array.length() > 0) {
                                    // Only addresses whose isDefault is "1" open the confirm page.
                                    // If none is default, the prompt below appears.
                                    for (int i = 0; i < array.length(); i++) {
                                        if (array.getJSONObject(i).getString("isDefault").equals("1")) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, ConfirmOrderActivity.class);
                                            intent.putExtra("addressid", array.getJSONObject(i).getString("id"));
                                            intent.putExtra("takeName", array.getJSONObject(i).getString("takeName"));
                                            intent.putExtra("takePhone", array.getJSONObject(i).getString("takePhone"));
                                            // The address text is the province, city, area, town
                                            // and detail joined with no separators.
                                            intent.putExtra("address_text", array.getJSONObject(i).getString("provinceName")
                                                    + array.getJSONObject(i).getString("cityName")
                                                    + array.getJSONObject(i).getString("areaName")
                                                    + array.getJSONObject(i).getString("townName")
                                                    + array.getJSONObject(i).getString("addrDetail"));
                                            intent.putExtra("isRepairPostage", "0");
                                            intent.putExtra("type", "shop");
                                            // Sends the JSON text of arrays, e.g.
                                            // [{"goodIdAttribute":"88/3"}].
                                            intent.putExtra("goodIdAttribute", arrays + "");
                                            startActivity(intent);
                                            hasDefault = true;
                                        }
                                    }
                                }
                                // With no default address, a confirm dialog offers to open
                                // AddAddressActivity with status "4".
                                if (!hasDefault) {
                                    HashMap<String, Object> Map = new HashMap<>();
                                    Map.put("Msg", "请先设置默认收货地址");
                                    Map.put("Title", "收货地址");
                                    Map.put("true", "设置");
                                    Map.put("cancel", "取消");
                                    final Dialog dialogT = new Dialogs.ConfirmDialog(ShoppingActivity.this, R.style.Tips, Map);
                                    final Dialogs.ConfirmDialog dialogRT = (Dialogs.ConfirmDialog) dialogT;
                                    dialogRT.setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void Confirm() {
                                            Intent intent = new Intent();
                                            intent.setClass(context, AddAddressActivity.class);
                                            intent.putExtra("status", "4");
                                            startActivity(intent);
                                            dialogT.dismiss();
                                        }

                                        @Override
                                        public void Cancle() {
                                            dialogT.dismiss();
                                        }
                                    });
                                    dialogT.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(ApiError error) {
                            ToastUtils.show(ShoppingActivity.this, error.result);
                            LoadingDialog.cancelDialogForLoading();
                        }

                    }, context);
                } else {
                    ToastUtils.showAppContext(context, "请先选择商品");
                }
                break;
            //收藏
            case R.id.collectin:
                // Favouriting needs at least one checked item; goodId carries the checked cart
                // product ids joined by "|".
                if (!productids.equals("")) {
                    user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", user.getUid());
                    map.put("LoginId", user.getLoginId());
                    map.put("goodId", productids);
                    map.put("actionType", "add");
                    map.put("openId", user.getOpenId());
                    new ShopApi2().collectAction(map, new ResultCallback() {
                        @Override
                        public void success(Object response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // Only status "1" shows the reply's message; other statuses
                                // produce no feedback.
                                if (jsonObject.getString("status").equals("1")) {
                                    ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(ApiError error) {
                        }
                    }, context);
                } else {
                    ToastUtils.showAppContext(context, "请先选择商品");
                }

                break;
            //删除
            case R.id.delete:
                // Deleting needs at least one checked item's attribute id in goodIdAttributeJoin.
                if (!goodIdAttributeJoin.equals("")) {
                    user = new Gson().fromJson(new SharedPreferencesUtil(ShoppingActivity.this, "config")
                            .getString("info"), User.class);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", user.getUid());
                    map.put("LoginId", user.getLoginId());
                    map.put("goodIdAttributeJoin", goodIdAttributeJoin);
                    new ShopApi2().deleteStock(map, new ResultCallback() {
                        @Override
                        public void success(Object response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                if (jsonObject.getString("status").equals("1")) {
                                    ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                                    // getshopcar only sends the request, so removeCheckedItems
                                    // runs on the current lists first; the reply then clears and
                                    // rebuilds them from the server.
                                    getshopcar();
                                    myBaseExpandableListAdapter.removeCheckedItems();
                                } else {
                                    ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(ApiError error) {
                        }
                    }, context);

                } else {
                    ToastUtils.showAppContext(context, "请先选择商品");
                }
                break;
            //重新加载
            case R.id.errorReloadBtn:
                // onResume sets the label to "登录" when logged out; otherwise the button retries
                // the load.
                if (errorReloadBtn.getText().toString().equals("登录")) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    getshopcar();
                }
                break;
        }
    }

    /**
     * 优惠券弹窗
     */
    public void Discount() {
        // Builds and shows a full-width bottom dialog listing the coupons from the last cart load.
        user = new Gson().fromJson(new SharedPreferencesUtil(context, "config")
                .getString("info"), User.class);
        List<HashMap<String, String>> collecList = new ArrayList<>();
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_discount, null);
        // Only list_discount is used here; the second list and the linear block are hidden.
        NoScrollListview list_discount = (NoScrollListview) view.findViewById(R.id.list_discount);
        NoScrollListview list_discou = (NoScrollListview) view.findViewById(R.id.list_discou);
        AutoLinearLayout linear = (AutoLinearLayout) view.findViewById(R.id.linear);
        Button attributes_true = (Button) view.findViewById(R.id.attributes_true);
        AutoLinearLayout autolinear = (AutoLinearLayout) view.findViewById(R.id.autolinear);
        View attributes_view = (View) view.findViewById(R.id.view);
        TextView title = (TextView) view.findViewById(R.id.title);
        ScrollView scrollv = (ScrollView) view.findViewById(R.id.scroll);
        title.setText("领取优惠");
        linear.setVisibility(View.GONE);
        list_discou.setVisibility(View.GONE);
        scrollv.fullScroll(ScrollView.FOCUS_UP);     // 滑动到最一端
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Gravity is set before show, and the width is widened to the display width after show.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        Display d = context.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
        // The adapter shares dislist itself, so a coupon marked collected stays marked when the
        // dialog is reopened, until the next load clears dislist.
        final DiscountlistAdapter discountlistAdapter = new DiscountlistAdapter(context, dislist);
        list_discount.setAdapter(discountlistAdapter);
        discountlistAdapter.setCollectListener(new DiscountlistAdapter.CollectCallback() {
            @Override
            public void onChange(int p) {
                // p is the position of the taken coupon; its row is switched to collect "1" and
                // redrawn.
                dislist.get(p).put("collect", "1");
                discountlistAdapter.notifyDataSetChanged();
            }
        });
        attributes_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 购物车查询
     */
    public void getshopcar() {
        // Sends uid and LoginId and rebuilds all cart state from the reply; on failure it shows
        // the error overlay instead.
        user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        new ShopApi2().queryCartList(map, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    // Every piece of cart and selection state is reset before parsing, because
                    // every item is rebuilt unchecked and old selections would point at stale
                    // rows.
                    number = 0;
                    parentMapList.clear();
                    childMapList_list.clear();
                    dislist.clear();
                    lists_gridview.clear();
                    if (myBaseExpandableListAdapter != null) {
                        myBaseExpandableListAdapter.notifyDataSetChanged();
                    }
                    if (shoppingadapter != null) {
                        shoppingadapter.notifyDataSetChanged();
                    }
                    arrays = null;
                    goodIdAttributeJoin = "";
                    productids = "";
                    MoneyText.setText("￥0.00");
                    CheckAll.setChecked(false);
                    relative.setVisibility(View.VISIBLE);
                    errors.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(response.toString());
                    Log.e("jsonObject", jsonObject + "");
                    // For any status other than "1", the screen stays in the cleared state set
                    // just above.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                        JSONArray carProduct = new JSONArray(data.getString("carProduct"));
                        if (carProduct.length() > 0) {
                            scrollview.setVisibility(View.VISIBLE);
                            // Set to the group count first and overwritten below with the item
                            // total, e.g. groups of 3 and 1 items give "共4件".
                            Count.setText("共" + carProduct.length() + "件");
                            Administration.setVisibility(View.VISIBLE);
                            Autolinear.setVisibility(View.VISIBLE);
                            rela.setVisibility(View.VISIBLE);
                            YouLike.setVisibility(View.GONE);
                            for (int i = 0; i < carProduct.length(); i++) {
                                HashMap<String, Object> parent = new HashMap<>();
                                // Each group is built from factoryId, bindFull, bindCount and
                                // bindId, starting unchecked.
                                parent.put("parentName", new Shopcarbean(carProduct.getJSONObject(i).getString("factoryId"),
                                        carProduct.getJSONObject(i).getString("bindFull")
                                        , carProduct.getJSONObject(i).getString("bindCount")
                                        , carProduct.getJSONObject(i).getString("bindId"), false));
                                parentMapList.add(parent);

                                // The "list" field holds a JSON string, so it is parsed a second
                                // time into an array.
                                JSONArray list = new JSONArray(carProduct.getJSONObject(i).getString("list"));
                                List<Map<String, Object>> childMapList = new ArrayList<>();
                                for (int j = 0; j < list.length(); j++) {
                                    Map<String, Object> child = new HashMap<>();
                                    // Every item also starts unchecked (the final false), which
                                    // matches CheckAll being cleared above.
                                    child.put("shopcarlistbean", new Shopcarlistbean(
                                            list.getJSONObject(j).getString("isUse"),
                                            list.getJSONObject(j).getString("freeCount"),
                                            list.getJSONObject(j).getString("productId"),
                                            list.getJSONObject(j).getString("cartProductId"),
                                            list.getJSONObject(j).getString("productAttributeId"),
                                            list.getJSONObject(j).getString("goodNameJdesc"),
                                            list.getJSONObject(j).getString("productPrice"),
                                            list.getJSONObject(j).getString("productCount"),
                                            list.getJSONObject(j).getString("productCode"),
                                            list.getJSONObject(j).getString("imgUrl"),
                                            false));

                                    childMapList.add(child);
                                }
                                childMapList_list.add(childMapList);
                                number = number + list.length();
                            }
                            Count.setText("共" + number + "件");
                            //创建适配器
                            if (myBaseExpandableListAdapter == null) {
                                //创建适配器
                                myBaseExpandableListAdapter = new ShoppingCartAdapter(context, parentMapList, childMapList_list);
                                listview_shopping.setAdapter(myBaseExpandableListAdapter);
                            } else {
                                myBaseExpandableListAdapter.notifyDataSetChanged();
                            }
                            //让listview展开
                            for (int i = 0; i < parentMapList.size(); i++) {
                                listview_shopping.expandGroup(i);
                            }
                            //checkBox监听（adapter将自动同步到此处）
                            myBaseExpandableListAdapter.setCheckedBoxListener(new ShoppingCartAdapter.OnCheckedBoxListener() {
                                @Override
                                public void onCheckedBoxNeedChange(boolean isCheckedAll) {
                                    CheckAll.setChecked(isCheckedAll);
                                }
                            });
                            //价格改变监听（adapter将自动同步到此处）
                            myBaseExpandableListAdapter.setGoodsCheckedListener(new ShoppingCartAdapter.OnGoodsCheckedListener() {
                                @Override
                                public void onGoodsCheckedChange(int selectItemNum, double allPrice, List<String> list, List<String> carProductId) {
                                    // Two fixed decimals, e.g. 12.5 becomes "￥12.50".
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    MoneyText.setText("￥" + df.format(allPrice));

                                    orderArr = list;
                                    // Joins with "|", e.g. ["5/3", "6/2"] becomes "5/3|6/2".
                                    goodIdAttributeJoin = listToString(list);
                                    productids = listToString(carProductId);

                                    // Rebuilt from scratch on each change, so unchecking every
                                    // item leaves an empty array and blocks settling.
                                    arrays = new JSONArray();
                                    parentMapLis = new ArrayList<>();
                                    HashMap<String, Object> map = new HashMap<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("goodIdAttribute", list.get(i));
                                            arrays.put(jsonObject);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    Log.e("arrays", arrays + "");
                                }
                            });
                        } else {
                            // Empty cart: the cart views are hidden and the "guess" array is shown
                            // through a new adapter.
                            scrollview.setVisibility(View.GONE);
                            Administration.setVisibility(View.GONE);
                            rela.setVisibility(View.GONE);
                            Autolinear.setVisibility(View.GONE);
                            YouLike.setVisibility(View.VISIBLE);
                            JSONArray guess = new JSONArray(data.getString("guess"));
                            for (int i = 0; i < guess.length(); i++) {
                                lists_gridview.add(new Gson().fromJson(guess.getJSONObject(i).toString(), ShoppingGuessBean.class));
                            }
                            shoppingadapter = new ShoppingCarGridAdapter(context, lists_gridview);
                            YouLikeGrid.setAdapter(shoppingadapter);
                        }

                        // Coupons are read in both branches, so they are available whether or not
                        // the cart has items.
                        JSONArray volume = new JSONArray(data.getString("volume"));
                        if (volume.length() == 0) {
                            discount.setVisibility(View.GONE);
                        } else {
                            discount.setVisibility(View.VISIBLE);
                            for (int i = 0; i < volume.length(); i++) {
                                HashMap<String, String> stringHashMap = new HashMap<>();
                                stringHashMap.put("id", volume.getJSONObject(i).getString("id"));
                                stringHashMap.put("money_sub_line", volume.getJSONObject(i).getString("moneySubLine"));
                                stringHashMap.put("money_sub_value", volume.getJSONObject(i).getString("moneySubValue"));
                                stringHashMap.put("start_time", volume.getJSONObject(i).getString("startTime"));
                                stringHashMap.put("end_time", volume.getJSONObject(i).getString("endTime"));
                                // Every coupon starts as not collected; Discount's callback flips
                                // it to "1".
                                stringHashMap.put("collect", "0");
                                dislist.add(stringHashMap);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // Any failure swaps the cart area for the error overlay; only code 1003 changes
                // the image and text to the network error.
                errors.setVisibility(View.VISIBLE);
                relative.setVisibility(View.GONE);
                Log.e("msgggggg", error.code + "");
                if (error.code == 1003) {
                    errorImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.nonet_icon));
                    detailTextView.setText("网络出错了，请点击按钮重新加载");
                }
            }
        }, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // istrue is still true when an attribute dialog ended with a full choice, so that one
        // resume skips the reload; the flag is then reset.
        if (!istrue) {
            if (share.getBoolean("login")) {
                // getshopcar clears this list again on success.
                lists_gridview.clear();
                getshopcar();
            } else {
                // Logged out: the error overlay becomes a login prompt, and the reload button is
                // relabelled so tapping it opens LoginActivity.
                errors.setVisibility(View.VISIBLE);
                errorImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.empty_icon));
                detailTextView.setText("您还没有登录哦，请先登录~");
                errorReloadBtn.setText("登录");
                errorReloadBtn.setBackgroundColor(getResources().getColor(R.color.white));
                // Padding is given in raw pixels.
                errorReloadBtn.setPadding(125, 37, 125, 37);
            }
        }
        istrue = false;
    }

    //list转换为string的方法
    public String listToString(List<String> list) {
        // Returns null for a null list and "" for an empty one; ["1","2","3"] gives "1|2|3".
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (String item : list) {
            if (first) {
                first = false;
            } else {
                result.append("|");
            }
            result.append(item);
        }
        return result.toString();
    }

    @Override
    public void attributes(final TextView productAttributeId, String productCode, String productId, final String CartProductId, String attr_string, final String FactoryId, final String productCount, String imgUrl, String productPrice, Context context) {
        // The item's current attribute text split on "/", handed to GoodsAttrsAdapter with the
        // loaded attribute lists.
        final List<String> goodsinfo = Arrays.asList(productAttributeId.getText().toString().split("/"));
        Log.e("goodesinfo", goodsinfo + "");
        final List<String> attrs;
        // The part before the first "/" is kept as chanpinid and the rest are the attribute ids.
        // For example "88/3/7" gives chanpinid "88" and attrs ["3", "7"]. Without a "/", attrs is
        // null and the whole string is chanpinid.
        if (attr_string.indexOf("/") != -1) {
            chanpinid = attr_string.substring(0, attr_string.indexOf("/"));
            attrs = Arrays.asList(attr_string.substring(attr_string.indexOf("/") + 1, attr_string.length()).split("/"));
        } else {
            attrs = null;
            chanpinid = attr_string;
        }
        // Each dialog starts without a complete choice, so confirm can't send the last item's ids.
        istrue = false;
        // This Gson is used later by the queryAttribute callback to parse the attribute data.
        gson = new Gson();
        final User user = new Gson().fromJson(new SharedPreferencesUtil(ShoppingActivity.this, "config")
                .getString("info"), User.class);
        // A full-width bottom dialog, built the same way as the coupon dialog.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_product_attributes, null);
        ImageView image_attributes = (ImageView) inflate.findViewById(R.id.image_attributes);
        RecyclerView rv_sku = (RecyclerView) inflate.findViewById(R.id.rv_sku);
        Selected = (TextView) inflate.findViewById(R.id.Selected);
        Button attributes_true = (Button) inflate.findViewById(R.id.attributes_true);
        ImageView dismiss = (ImageView) inflate.findViewById(R.id.dismiss);
        money = (TextView) inflate.findViewById(R.id.money);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
        money.setText("￥" + productPrice);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        attributes_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // istrue is set by the SKU callbacks as slots are picked; a partial choice only
                // shows a prompt.
                if (istrue) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", user.getUid());
                    map.put("LoginId", user.getLoginId());
                    // chanpinid and the chosen ids joined by "/", e.g. ["88","3","9"] gives
                    // "88/3/9".
                    map.put("goodIdAttribute", listToStrings(stringid));
                    map.put("cartProductId", CartProductId);
                    map.put("factoryId", FactoryId);
                    map.put("number", productCount);
                    new ShopApi2().updateAttribute(map, new ResultCallback() {
                        @Override
                        public void success(Object response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                if (jsonObject.getString("status").equals("1")) {
                                    // Strips the first 3 characters of the label and trims; "已选
                                    // 红/L" becomes " 红/L", then "红/L", which becomes the item's
                                    // new attribute text.
                                    String text = Selected.getText().toString().substring(3, Selected.getText().toString().length());
                                    productAttributeId.setText(text.trim());
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.showAppContext(context, jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(ApiError error) {

                        }
                    }, context);
                } else {
                    ToastUtils.showAppContext(context, "您还有其他属性未选择！");
                }

            }
        });
        // Shows the item image center-cropped, with a placeholder until it loads.
        Glide.with(this).load(imgUrl).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into(image_attributes);

        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("productId", productId);
        map.put("productCode", productCode);

        // The attribute lists arrive asynchronously, so the picker stays empty until this reply
        // and confirm stays blocked until a pick is reported.
        new ShopApi2().queryAttribute(map, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                        dataBean = gson.fromJson(jsonObject.getString("data"), GoodsAttrsBean.class);
                        mAdapter = new GoodsAttrsAdapter(getApplicationContext(), dataBean.getAttributeALl(), dataBean.getAttributeOne(), goodsinfo, attrs);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv_sku.setLayoutManager(linearLayoutManager);
                        rv_sku.setFocusable(false);
                        // The adapter reports picks to selectedAttribute and uncheckAttribute,
                        // which update stringid, istrue and the label.
                        mAdapter.setSKUInterface(ShoppingActivity.this);
                        rv_sku.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {

            }
        }, ShoppingActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoppingcar;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void selectedAttribute(String[] strings, String[] ids) {
        stringList = new ArrayList<>();
        stringid = new ArrayList<>();
        // stringid always starts with chanpinid, so the id sent on confirm keeps the product
        // segment in front.
        stringid.add(chanpinid);
        Log.e("attr", strings.length + "");
        for (int i = 0; i < strings.length; i++) {
            if (!strings[i].equals("")) {
                stringList.add(strings[i]);
                stringid.add(ids[i]);
            }
        }
        // As in uncheckAttribute, the choice is complete when no slot is empty.
        if (stringList.size() == strings.length) {
            istrue = true;
        } else {
            istrue = false;
        }
        // With nothing chosen the label shows the prompt instead of an empty list.
        if (stringList.size() == 0) {
            Selected.setText("已选  请选择");
        } else {
            Selected.setText("已选  " + listToStrings(stringList));
        }
    }

    @Override
    public void uncheckAttribute(String[] strings, String[] ids) {
        stringList = new ArrayList<>();
        stringid = new ArrayList<>();
        stringid.add(chanpinid);
        for (int i = 0; i < strings.length; i++) {
            if (!strings[i].equals("")) {
                stringList.add(strings[i]);
                stringid.add(ids[i]);
            }
        }
        if (stringList.size() == strings.length) {
            istrue = true;
        } else {
            istrue = false;
        }
        if (stringList.size() == 0) {
            Selected.setText("已选  请选择");
        } else {
            Selected.setText("已选  " + listToStrings(stringList));
        }
    }

    /**
     * 集合转换成为String字符串
     */
    public String listToStrings(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (String item : list) {
            if (first) {
                first = false;
            } else {
                result.append("/");
            }
            result.append(item);
        }
        return result.toString();
    }
}
