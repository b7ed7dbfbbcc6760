/*
 * Shows the logged-in user's shopping cart as a fragment and drives deleting, saving to favourites
 * and checking out the chosen items. getshopcar asks ShopApi2 for the cart. It rebuilds the shared
 * group and child lists behind an expandable list, or fills a recommendation list when the cart is
 * empty, and it also loads coupons into dislist for the Discount dialog. Adapter callbacks report
 * the current selection into the price label, goodIdAttributeJoin, productids and arrays, and the
 * delete, favourite and checkout buttons read those fields. onCreateView must run first, because
 * it binds the views and registers with EventBus. Loads are then started by onResume, by type-3
 * events, by pull-to-refresh and by the reload button.
 */
package com.valbenex.APP.View.shoppingcar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.Model.adapter.DiscountlistAdapter;
import com.valbenex.APP.Model.adapter.ShoppingCarGridAdapter;
import com.valbenex.APP.Model.adapter.ShoppingCarListviewAdapter;
import com.valbenex.APP.Model.adapter.ShoppingCartAdapter;
import com.valbenex.APP.Model.address.AddressModel;
import com.valbenex.APP.Model.bean.Shopcarbean;
import com.valbenex.APP.Model.bean.Shopcarlistbean;
import com.valbenex.APP.Model.bean.ShoppingGuessBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.address.AddAddressActivity;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Fragment despite its name, so the host activity supplies the context through getActivity() in
 * every network callback and dialog.
 */
public class ShoppingCarActivity extends Fragment {

    /**
     * Its own text is the mode state: one label means the delete/favourite bar is hidden, the
     * other means it is shown instead of the checkout bar.
     */
    @BindView(R.id.Administration)
    public TextView Administration;
    /**
     * Preferences file "config"; onResume and onEvent re-create it before reading the "login"
     * flag.
     */
    private SharedPreferencesUtil share;
    /**
     * When true, the next onResume or type-3 event skips the cart load once; both places reset it
     * to false afterwards.
     */
    private boolean istrue=false;
    /**
     * Parsed from the JSON string stored under "info" just before each request, so uid and LoginId
     * always come from the current preferences.
     */
    private User user;
    @BindView(R.id.delete)
    public Button delete;
    @BindView(R.id.collectin)
    public Button collectin;
    @BindView(R.id.rela_dele)
    public AutoRelativeLayout rela_dele;
    @BindView(R.id.YouLike)
    public AutoLinearLayout YouLike;
    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    @BindView(R.id.relative)
    public AutoRelativeLayout relative;
    /**
     * Recommendation adapter, created anew each time a load finds the cart empty.
     */
    private ShoppingCarGridAdapter shoppingadapter;
    @BindView(R.id.YouLikeGrid)
    public ListView YouLikeGrid;
    @BindView(R.id.CheckAll)
    public CheckBox CheckAll;
    @BindView(R.id.SettleAccounts)
    public Button SettleAccounts;
    @BindView(R.id.rela_SettleAccounts)
    public AutoRelativeLayout rela_SettleAccounts;
    @BindView(R.id.listview_shopping)
    public ExpandableListView listview_shopping;
    /**
     * Cart adapter, created on the first non-empty load and only notified afterwards; it keeps
     * references to parentMapList and childMapList_list, so those lists are cleared and refilled
     * in place rather than replaced.
     */
    private ShoppingCartAdapter myBaseExpandableListAdapter;
    /**
     * Recommended goods parsed from the "guess" array; cleared at the start of every successful
     * response.
     */
    private List<ShoppingGuessBean> lists_gridview = new ArrayList<ShoppingGuessBean>();
    private List<Map<String, Object>> list_listview = new ArrayList<Map<String, Object>>();
    private ShoppingCarListviewAdapter shoppinglistviewadapter;
    private String[] stringArrayt;
    private double Price;
    private List<String> stringArray;
    /**
     * One map per cart group, holding a Shopcarbean under "parentName"; index i matches
     * childMapList_list index i.
     */
    List<Map<String, Object>> parentMapList = new ArrayList<Map<String, Object>>();

    List<Map<String, Object>> parentMapLis;
    /**
     * Children of each group, in group order; each child map holds a Shopcarlistbean under
     * "shopcarlistbean", which the child-click handler reads back by position.
     */
    List<List<Map<String, Object>>> childMapList_list = new ArrayList<List<Map<String, Object>>>();
    @BindView(R.id.MoneyText)
    public TextView MoneyText;
    @BindView(R.id.Count)
    public TextView Count;
    @BindView(R.id.Autolinear)
    public AutoLinearLayout Autolinear;
    @BindView(R.id.rela)
    public AutoLinearLayout rela;
    @BindView(R.id.CheckAllLinear)
    public View CheckAllLinear;
    @BindView(R.id.errors)
    public AutoLinearLayout errors;
    @BindView(R.id.errorImageView)
    public ImageView errorImageView;
    @BindView(R.id.detailTextView)
    public TextView detailTextView;
    @BindView(R.id.errorReloadBtn)
    public TextView errorReloadBtn;
    /**
     * Checkout payload: one {"goodIdAttribute": value} object per selected item; null after each
     * load, which blocks checkout until the adapter reports a selection.
     */
    private JSONArray arrays;
    /**
     * Selected goodIdAttribute values joined with "|"; an empty string means nothing is selected
     * and blocks delete.
     */
    private String goodIdAttributeJoin = "";
    /**
     * Selected product ids joined with "|"; an empty string blocks adding to favourites.
     */
    private String productids = "";
    @BindView(R.id.discount)
    public AutoLinearLayout discount;
    /**
     * Returns a new, unattached fragment on every call.
     */
    public static ShoppingCarActivity instance() {
        return new ShoppingCarActivity();
    }
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    private View inflate;
    /**
     * Static handle to the most recently created view's fragment, set in onCreateView.
     */
    public static ShoppingCarActivity context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflate = inflater.inflate(R.layout.activity_shoppingcar, null);
        // Must run before any @BindView field is touched; every later line in this method uses
        // them.
        ButterKnife.bind(this, inflate);
        context = this;
        // Registers onEvent; the matching unregister is in onDestroyView, so the fragment stops
        // receiving events once its view is gone.
        EventBus.getDefault().register(this);
        share = new SharedPreferencesUtil(getActivity(), "config");
       scrollview.fullScroll(ScrollView.FOCUS_UP); //滚动到顶部
        scrollview.setFocusableInTouchMode(true);
        // Together with making both inner lists non-focusable below, this keeps focus on the
        // scroll view so it starts at the top.
        scrollview.requestFocus();
        // 给推荐列表添加头部
        View shoppingcar_like_view = LayoutInflater.from(getActivity()).inflate(R.layout.shoppingcar_like_head, YouLikeGrid, false);
        // The header is added here, before getshopcar sets any adapter on this list.
        YouLikeGrid.addHeaderView(shoppingcar_like_view);
        YouLikeGrid.setFocusable(false);
        listview_shopping.setFocusable(false);
        // Only pull-to-refresh is used; there is no paging of the cart.
        refresh.setEnableLoadMore(false);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reload runs on the main thread, where the list views read these lists, 100 ms
                // after the pull. The lists, coupons and counter are cleared first so the rebuilt
                // cart does not stack on the old one.
                refresh.postDelayed(new Runnable()
                {

                    @Override
                    public void run() {
                        // 清空列表后重新加载购物车
                        parentMapList.clear();
                        childMapList_list.clear();
                        dislist.clear();
                        if (myBaseExpandableListAdapter != null) {
                            myBaseExpandableListAdapter.notifyDataSetChanged();
                        }
                        number=0;
                        getshopcar();
                        refreshlayout.finishRefresh(300);
                    }

                }, 100);            }
        });
        // Tapping anywhere in the row flips the checkbox, then pushes the new state to the cart
        // adapter. This needs the adapter that the first non-empty load creates.
        CheckAllLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckAll.setChecked(!CheckAll.isChecked());
                myBaseExpandableListAdapter.checkAll(CheckAll.isChecked());
            }
        });
        // groupPosition and childPosition index childMapList_list directly, which holds because
        // the adapter was built on these same lists. The detail page gets the productId with
        // bindId "0" and type 0. Returning false leaves the click unconsumed.
        listview_shopping.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Object object = childMapList_list.get(groupPosition).get(childPosition).get("shopcarlistbean");
                Shopcarlistbean shopcarlistbeanz =(Shopcarlistbean)object;
                Intent intent = new Intent();
                intent.setClass(getActivity(), DetailpageActivity.class);
                intent.putExtra("id",shopcarlistbeanz.getProductId());
                intent.putExtra("bindId", "0");
                intent.putExtra("type",0);
                startActivity(intent);
                return false;
            }
        });
              return inflate;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Last goodIdAttribute list reported by the adapter; replaced on every selection change.
     */
    private List<String> orderArr = new ArrayList<String>();
    /**
     * Called by EventBus for ResultInfo posts; type 3 runs the same login check and load as
     * onResume, so other screens can force a cart refresh.
     */
    public void onEvent(ResultInfo info) {
        if (info.type == 3) {
            share = new SharedPreferencesUtil(getActivity(), "config");
            if (!istrue){
                if (share.getBoolean("login")) {
                    number=0;
                    getshopcar();
                }else {
                    // Not-logged-in state: the cart is hidden and the error panel gets the login
                    // prompt. The reload button's text is changed to the login label, which the
                    // errorReloadBtn case later compares against.
                    relative.setVisibility(View.GONE);
                    errors.setVisibility(View.VISIBLE);
                    errorImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.empty_icon));
                    detailTextView.setText("您还没有登录哦，请先登录~");
                    errorReloadBtn.setText("登录");
                    errorReloadBtn.setBackgroundColor(getResources().getColor(R.color.white));
                    errorReloadBtn.setPadding(125, 37, 125, 37);

                }
            }
            istrue=false;

        }

    }
    /**普通按钮的监听事件*/
    @OnClick({R.id.delete, R.id.Administration,R.id.collectin,R.id.SettleAccounts,R.id.discount,R.id.errorReloadBtn})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.Administration:
                // Comparing against the label text decides the direction of the toggle, so the two
                // literals here must match the layout's initial text.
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
            case R.id.delete:
                // goodIdAttributeJoin is refreshed by the adapter's selection callback; an empty
                // value shows the choose-goods toast instead of calling the server.
                if (!goodIdAttributeJoin.equals("")){
                    user = new Gson().fromJson(new SharedPreferencesUtil(getActivity(), "config").getString("info"), User.class);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("uid", user.getUid());
                    params.put("LoginId", user.getLoginId());
                    // The server receives all selected attributes as one string, e.g. "a|b" for
                    // two checked items.
                    params.put("goodIdAttributeJoin", goodIdAttributeJoin);
                    new ShopApi2().deleteStock(params, new ResultCallback() {
                        @Override
                        public void success(Object data) {
                            try {
                                JSONObject json = new JSONObject(data.toString());
                                String status = json.getString("status");
                                // Status "1" means deleted: the cart is reloaded with the counter
                                // reset and the checked rows are removed from the adapter. Either
                                // way the server's msg is shown.
                                if (status.equals("1")) {
                                    ToastUtils.showAppContext(getActivity(), json.getString("msg"));
                                    number=0;
                                    getshopcar();
                                    myBaseExpandableListAdapter.removeCheckedItems();

                                } else {
                                    ToastUtils.showAppContext(getActivity(), json.getString("msg"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void fail(ApiError error) {

                        }
                    }, getActivity());
                }else {
                    ToastUtils.showAppContext(getActivity(),"请先选择商品");
                }

                break;
            case R.id.collectin:
                // productids is "|"-joined like the delete key, so several items go to favourites
                // in one request.
                if (!productids.equals("")) {
                    user = new Gson().fromJson(new SharedPreferencesUtil(getActivity(), "config").getString("info"), User.class);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("uid", user.getUid());
                    params.put("LoginId", user.getLoginId());
                    params.put("goodId", productids);
                    // actionType "add" plus the user's openId from the stored user info.
                    params.put("actionType", "add");
                    params.put("openId", user.getOpenId());
                    new ShopApi2().collectAction(params, new ResultCallback() {
                        @Override
                        public void success(Object data) {

                            try {
                                JSONObject json = new JSONObject(data.toString());
                                String status = json.getString("status");
                                // Only status "1" gives feedback; any other status is silent.
                                if (status.equals("1")) {
                                    //数据返回成功
                                    ToastUtils.showAppContext(getActivity(), json.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void fail(ApiError error) {

                        }
                    }, getActivity());
                }else {
                    ToastUtils.showAppContext(getActivity(),"请先选择商品");
                }
                break;
            case R.id.SettleAccounts:

                // arrays is null after every load and rebuilt on each selection callback, so
                // checkout needs at least one item checked since the last load.
                if (arrays != null&&arrays.length()>0){
                    User user = new Gson().fromJson(new SharedPreferencesUtil(getActivity(), "config").getString("info"), User.class);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("uid", user.getUid());
                    params.put("LoginId", user.getLoginId());
                    // The loading dialog is cancelled in both success and fail.
                    LoadingDialog.showDialogForLoading(getActivity());
                    new AddressModel().getAddress(params, new ResultCallback() {
                        @Override
                        public void success(Object data) {
                            try {
                                LoadingDialog.cancelDialogForLoading();
                                JSONObject json = new JSONObject(data.toString());
                                JSONArray dat = new JSONArray(json.getString("data"));
                                Log.e("array",""+dat);
                                // Only the entries with isDefault "1" open order confirmation. The
                                // prompt to add an address appears when none of them is default,
                                // an empty list included.
                                boolean hasDefault = false;
                                if (dat.length() > 0) {
                                    for (int i = 0; i < dat.length(); i++) {
                                        String isDefault=dat.getJSONObject(i).getString("isDefault");
                                        if (isDefault.equals("1")) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), ConfirmOrderActivity.class);
                                            intent.putExtra ("addressid", dat.getJSONObject(i).getString("id"));
                                            intent.putExtra("takeName", dat.getJSONObject(i).getString("takeName"));
                                            intent.putExtra("takePhone", dat.getJSONObject(i).getString("takePhone"));
                                            // Address parts are concatenated with no separator,
                                            // province first and street detail last.
                                            intent.putExtra("address_text", dat.getJSONObject(i).getString("provinceName") + dat.getJSONObject(i).getString("cityName") + dat.getJSONObject(i).getString("areaName") + dat.getJSONObject(i).getString("townName") + dat.getJSONObject(i).getString("addrDetail"));
                                            intent.putExtra("isRepairPostage", "0");
                                            intent.putExtra("type", "shop");
                                            // The JSONArray is sent as its string form, e.g.
                                            // [{"goodIdAttribute":"a"},{"goodIdAttribute":"b"}]
                                            // for two checked items.
                                            intent.putExtra ("goodIdAttribute",""+arrays);
                                            startActivity(intent);
                                            hasDefault = true;
                                        }
                                    }

                                }
                                if (!hasDefault) {
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("Msg", "请先设置默认收货地址");
                                    hashMap.put("Title", "收货地址");
                                    hashMap.put("true", "设置");
                                    hashMap.put("cancel", "取消");

                                    // Dialogs.ConfirmDialog reads its message, title and button
                                    // labels from the map keys Msg, Title, true and cancel.
                                    // Confirming opens AddAddressActivity with status "4".
                                    final Dialog dialogT = new Dialogs.ConfirmDialog(getActivity(), R.style.Tips, hashMap);

                                    ((Dialogs.ConfirmDialog) dialogT).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void Confirm() {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), AddAddressActivity.class);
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
                            // Shows the server's error.result text before closing the loading
                            // dialog.
                            ToastUtils.show(getActivity(), error.result);
                            LoadingDialog.cancelDialogForLoading();
                        }
                    }, getActivity());

                }else {
                    ToastUtils.showAppContext(getActivity(),"请先选择商品");
                }

                break;
            case R.id.discount:
                // Opens the coupon sheet built from dislist as filled by the last successful load.
                Discount();
                break;
            case R.id.errorReloadBtn:
                // The button text tells which error state is showing: the login label opens
                // LoginActivity, anything else retries the cart load.
                if (errorReloadBtn.getText().toString().equals("登录")){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    number=0;
                    getshopcar();
                }

                break;
        }
    }
    /**
     * Coupons from the "volume" array, each with id, money_sub_line, money_sub_value, start_time,
     * end_time and collect ("0" until taken). The DiscountlistAdapter uses this very list, and
     * each load clears it.
     */
    private List<HashMap<String, String>> dislist = new ArrayList<HashMap<String, String>>();
    //领取优惠券
    public void Discount (){
        user = new Gson().fromJson(new SharedPreferencesUtil(getActivity(), "config").getString("info"), User.class);
        new ArrayList<>();
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_discount, null);
        NoScrollListview listView = (NoScrollListview) (inflate.findViewById(R.id.list_discount));
        NoScrollListview list_discou = (NoScrollListview) (inflate.findViewById(R.id.list_discou));
        AutoLinearLayout li_linear = (AutoLinearLayout) (inflate.findViewById(R.id.linear));
        Button attributes_true = (Button) (inflate.findViewById(R.id.attributes_true));
        AutoLinearLayout autolinear = (AutoLinearLayout) (inflate.findViewById(R.id.autolinear));
        View view= (inflate.findViewById(R.id.view));
        TextView title= (TextView) (inflate.findViewById(R.id.title));
        ScrollView scroll= (ScrollView) (inflate.findViewById(R.id.scroll));
        title.setText("领取优惠");
        li_linear.setVisibility(View.GONE);
        list_discou.setVisibility(View.GONE);
        scroll.fullScroll(ScrollView.FOCUS_UP); //滚动到顶部
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        // Bottom gravity plus the full-width attributes below make it a sheet across the bottom of
        // the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params =dialog.getWindow().getAttributes();
        // Stretches the dialog window to the display width.
        params.width=d.getWidth();
        dialog.getWindow().setAttributes(params);
        attributes_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The adapter is given dislist itself, so marking a row below changes the same map it
        // renders.
        final DiscountlistAdapter adapter = new DiscountlistAdapter(getActivity(), dislist);
        listView.setAdapter(adapter);
        adapter.setCollectListener(new DiscountlistAdapter.CollectCallback() {
            @Override
            public void onChange(int position) {
                // Only the local flag changes, e.g. taking the second coupon sets dislist.get(1)
                // collect to "1", and the row redraws on notify; a later load resets it to "0".
                dislist.get(position).put("collect", "1");
                adapter.notifyDataSetChanged();//刷新一次 重新执行getView方法
            }
        });


    }
    /**
     * Total number of cart lines across all groups; reset before each load and summed while
     * parsing.
     */
    int number = 0;
    /**
     * Needs stored "info" with uid and LoginId. The success callback clears the shared lists,
     * counter, selection and labels before parsing, so calling it repeatedly never stacks rows.
     */
    public void getshopcar(){
        user = new Gson().fromJson(new SharedPreferencesUtil(getActivity(), "config").getString("info"), User.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        new ShopApi2().queryCartList(params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    number=0;
                    lists_gridview.clear();
                    parentMapList.clear();
                    childMapList_list.clear();
                    dislist.clear();
                    // Notifying right after clearing keeps the adapters from drawing rows whose
                    // data is gone while the response is parsed.
                    if (myBaseExpandableListAdapter != null) {
                        myBaseExpandableListAdapter.notifyDataSetChanged();
                    }
                    if (shoppingadapter != null) {
                        shoppingadapter.notifyDataSetChanged();
                    }
                    // Every rebuilt item is created unchecked, so the selection fields and total
                    // are reset to match: checkout, delete and favourites stay blocked until the
                    // adapter reports a new selection.
                    arrays=null;
                    goodIdAttributeJoin="";
                    productids="";
                    MoneyText.setText("￥0.00");
                    CheckAll.setChecked(false);
                    relative.setVisibility(View.VISIBLE);
                    errors.setVisibility(View.GONE);
                    JSONObject json = new JSONObject(data.toString());
                    String status = json.getString("status");
                    // Only status "1" is parsed; any other status leaves the cleared, empty cart
                    // visible.
                    if (status.equals("1")) {
                        JSONObject dat = new JSONObject(json.getString("data"));
                        JSONArray jsonArray = new JSONArray(dat.getString("carProduct"));
                        // A non-empty carProduct shows the cart, the manage button and the bottom
                        // bars; an empty one shows the recommendations instead.
                        if (jsonArray.length()>0){
                            scrollview.setVisibility(View.VISIBLE);
                            Administration.setVisibility(View.VISIBLE);
                            Autolinear.setVisibility(View.VISIBLE);
                            rela.setVisibility(View.VISIBLE);
                            YouLike.setVisibility(View.GONE);
                            for (int j = 0; j < jsonArray.length(); j++) {
                                Map<String, Object> parentMap = new HashMap<>();
                                // Group header from factoryId, bindFull, bindCount and bindId,
                                // starting unchecked; a missing key throws and ends parsing here.
                                Shopcarbean parentBean = new Shopcarbean(jsonArray.getJSONObject(j).getString("factoryId"),jsonArray.getJSONObject(j).getString("bindFull"),jsonArray.getJSONObject(j).getString("bindCount"),jsonArray.getJSONObject(j).getString("bindId"),false);
                                parentMap.put("parentName", parentBean);
                                parentMapList.add(parentMap);
                                JSONArray jsonArrays= new JSONArray(jsonArray.getJSONObject(j).getString("list"));
                                List<Map<String, Object>> childMapList = new ArrayList<>();
                                for (int i = 0; i < jsonArrays.length(); i++) {
                                    Map<String, Object> childMap = new HashMap<>();
                                    // One line of the group, starting unchecked; all values are
                                    // kept as strings exactly as sent.
                                    Shopcarlistbean childBean = new Shopcarlistbean(jsonArrays.getJSONObject(i).getString("isUse"),jsonArrays.getJSONObject(i).getString("freeCount"),jsonArrays.getJSONObject(i).getString("productId"),jsonArrays.getJSONObject(i).getString("cartProductId"),jsonArrays.getJSONObject(i).getString("productAttributeId"),jsonArrays.getJSONObject(i).getString("goodNameJdesc"),jsonArrays.getJSONObject(i).getString("productPrice"),jsonArrays.getJSONObject(i).getString("productCount"),jsonArrays.getJSONObject(i).getString("productCode"),jsonArrays.getJSONObject(i).getString("imgUrl"),false);
                                    childMap.put("shopcarlistbean", childBean);
                                    childMapList.add(childMap);
                                }
                                // Counts lines, not quantities: groups with 2 and 3 lines give 5
                                // even if a line has productCount 4.
                                number=number+jsonArrays.length();
                                childMapList_list.add(childMapList);

                            }
                            Count.setText("共"+number+"件");

                            // After the first creation the adapter already holds these lists, so
                            // notifying is enough.
                            if (myBaseExpandableListAdapter == null) {
                                myBaseExpandableListAdapter = new ShoppingCartAdapter(getActivity(), parentMapList, childMapList_list);
                                listview_shopping.setAdapter(myBaseExpandableListAdapter);
                            } else {
                                myBaseExpandableListAdapter.notifyDataSetChanged();
                            }
                          //设置默认展开
                            for(int i=0; i<parentMapList.size();i++)
                            {
                                listview_shopping.expandGroup(i);
                            }
                            // Listeners are set again on each load, replacing the previous ones on
                            // the same adapter.
                            myBaseExpandableListAdapter.setCheckedBoxListener(new ShoppingCartAdapter.OnCheckedBoxListener() {
                                @Override
                                public void onCheckedBoxNeedChange(boolean isCheckAllChecked) {
                                    CheckAll.setChecked(isCheckAllChecked);
                                }
                            });
                            myBaseExpandableListAdapter.setGoodsCheckedListener(new ShoppingCartAdapter.OnGoodsCheckedListener() {
                                @Override
                                public void onGoodsCheckedChange(int checkgoods, double afterPrice,List<String> goodIdAttribute,List<String> productid) {
                                    //更新价格及选中的商品
                                    DecimalFormat decimalFormat=new DecimalFormat("0.00");
                                    // Two decimals always, e.g. 12.5 becomes "￥12.50" and 0
                                    // becomes "￥0.00".
                                    MoneyText.setText("￥"+decimalFormat.format(afterPrice));
                                    orderArr=goodIdAttribute;
                                    goodIdAttributeJoin=listToString(goodIdAttribute);
                                    productids=listToString(productid);
                                   // A new array each time, so arrays always mirrors the current
                                   // selection; ["a","b"] becomes
                                   // [{"goodIdAttribute":"a"},{"goodIdAttribute":"b"}].
                                   arrays = new JSONArray();
                                    parentMapLis = new ArrayList<>();
                                    Map<String, Object> parentMap = new HashMap<>();
                                    for (int i = 0; i < goodIdAttribute.size(); i++) {
                                        JSONObject json = new JSONObject();
                                        try {
                                            json.put("goodIdAttribute", goodIdAttribute.get(i));
                                            arrays.put(json);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                }
                            });
                        }else {
                            // Empty cart: cart views and bottom bars are hidden, and the guess
                            // items are parsed with Gson into lists_gridview.
                            scrollview.setVisibility(View.GONE);
                            Administration.setVisibility(View.GONE);
                            rela.setVisibility(View.GONE);
                            Autolinear.setVisibility(View.GONE);
                            YouLike.setVisibility(View.VISIBLE);
                            JSONArray jsonArrays = new JSONArray(dat.getString("guess"));
                            for (int i = 0; i < jsonArrays.length(); i++) {
                                ShoppingGuessBean guessBean = new Gson().fromJson(jsonArrays.getJSONObject(i).toString(), ShoppingGuessBean.class);
                                lists_gridview.add(guessBean);
                            }
                            // A new adapter is built on each empty load even though lists_gridview
                            // is the same list object.
                            shoppingadapter = new ShoppingCarGridAdapter(getActivity(), lists_gridview);
                            YouLikeGrid.setAdapter(shoppingadapter);

                        }
                        // Coupons are read in both branches; an empty array hides the discount
                        // entry.
                        JSONArray volume = new JSONArray(dat.getString("volume"));
                        if (volume.length()==0){
                            discount.setVisibility(View.GONE);
                        }else {
                            discount.setVisibility(View.VISIBLE);
                            for (int i = 0; i < volume.length(); i++) {
                                final HashMap<String,String>hashMap=new HashMap<>();
                                hashMap.put("id",volume.getJSONObject(i).getString("id"));
                                hashMap.put("money_sub_line",volume.getJSONObject(i).getString("moneySubLine"));
                                hashMap.put("money_sub_value",volume.getJSONObject(i).getString("moneySubValue"));
                                hashMap.put("start_time",volume.getJSONObject(i).getString("startTime"));
                                hashMap.put("end_time",volume.getJSONObject(i).getString("endTime"));
                                // Every coupon starts not taken; the dialog's callback flips it to
                                // "1".
                                hashMap.put("collect","0");
                                dislist.add(hashMap);

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                // Any failure shows the error panel. Only code 1003 changes the image and text to
                // the network message; other codes keep what was shown before.
                errors.setVisibility(View.VISIBLE);
                relative.setVisibility(View.GONE);
                if (error.code==1003){
                    errorImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.nonet_icon));
                    detailTextView.setText("网络出错了，请点击按钮重新加载");
                }

        }
    }, getActivity());
}

    /**
     * Reloads the cart every time the fragment resumes, unless istrue is set; the not-logged-in
     * branch shows the same login panel as onEvent.
     */
    @Override
    public void onResume() {
        super.onResume();
        share = new SharedPreferencesUtil(getActivity(), "config");
        if (!istrue){
        if (share.getBoolean("login")) {
            number=0;
            getshopcar();
        }else {
            relative.setVisibility(View.GONE);
            errors.setVisibility(View.VISIBLE);
            errorImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.empty_icon));
            detailTextView.setText("您还没有登录哦，请先登录~");
            errorReloadBtn.setText("登录");
            errorReloadBtn.setBackgroundColor(getResources().getColor(R.color.white));
            errorReloadBtn.setPadding(125, 37, 125, 37);

        }
        }
        istrue=false;
    }
    /**
     * Joins with "|" and no separator before the first item: ["a","b","c"] gives "a|b|c", an empty
     * list gives "" and null gives null.
     */
    public  String listToString(List<String> list) {
        if(list==null) {
            return null;
        }
        StringBuilder result=new StringBuilder();
        boolean first=true;

        //第一个前面不拼接"|"
        for(String string :list) {
            if(first) {
                first=false;
            }else {
                result.append("|");
            }
            result.append(string);
        }

        return result.toString();
    }
    /**
     * Sets a GridView's height to the sum of the first item's height in each row, so it can show
     * all rows without scrolling. With 7 items and 3 columns, items 0, 3 and 6 are measured.
     */
    public void setGridViewHeight(GridView gridview) {
        ListAdapter listAdapter = gridview.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int col = gridview.getNumColumns();// 总列数
        int totalHeight = 0;
        // 每行只取第一个item计算高度
        for (int i = 0; i < listAdapter.getCount(); i += col) {
            // 获取gridview的每行第一个item
            View listItem = listAdapter.getView(i, null, gridview);
            // measure(0, 0) passes UNSPECIFIED sizes, so each item reports its natural height.
            listItem.measure(0, 0);

            // 获取item的高度和
            totalHeight += listItem.getMeasuredHeight();
        }

        // 获取gridview的布局参数
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        // 设置高度
        params.height = totalHeight;
        // 设置参数
        gridview.setLayoutParams(params);
    }

}
