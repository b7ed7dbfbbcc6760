/*
 * Shows one product's detail screen and runs its purchase, collect, share and chat actions.
 * setDetails runs from onCreate, after a login result and from the retry button. It requests the
 * product and fills the banner, prices, services, coupons, shipping tags and bottom images, and it
 * keeps the parsed JSON in data and related fields for later dialogs. Onclick sends taps either to
 * bottom-sheet dialogs (attributes, coupons, services, region, sharing) or to other activities.
 * The attribute dialog collects picks through the SKUInterface callbacks, and its confirm button
 * commits them before addDec or address send them on, so most actions need a successful load
 * first.
 */
package com.valbenex.APP.View.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.example.mylibrary.imagespickers.CircleImageView;
import com.example.mylibrary.page.Page;
import com.example.mylibrary.page.PageBehavior;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.stx.xhb.xbanner.XBanner;
import com.valbenex.APP.Model.ProductModel;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.Model.adapter.DiscountlistAdapter;
import com.valbenex.APP.Model.adapter.List_dialog_baoyouAdapter;
import com.valbenex.APP.Model.adapter.Listview_bghAdapter;
import com.valbenex.APP.Model.address.AddressModel;
import com.valbenex.APP.Model.address.City;
import com.valbenex.APP.Model.address.Province;
import com.valbenex.APP.Model.bean.Bannerbean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.IDdiscern.ImagePagerActivity;
import com.valbenex.APP.View.address.AddAddressActivity;
import com.valbenex.APP.View.evaluate.ProductEvaluateListActivity;
import com.valbenex.APP.View.myshop.MyshopActivity;
import com.valbenex.APP.View.shoppingcar.ConfirmOrderActivity;
import com.valbenex.APP.View.shoppingcar.GoodsAttrsAdapter;
import com.valbenex.APP.View.shoppingcar.ShoppingActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.GoodsAttrsBean;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.MyKeyboardView;
import com.example.mylibrary.page.PageContainer;
import com.valbenex.Base.SKUInterface;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.Base.utils.WxshareUtil;
import com.valbenex.IM.ui.LoginActivity;
import com.valbenex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailpageActivity extends BaseActivity implements SKUInterface {
    /**
     * Region picked in setAddress: province and city names and codes, with area and town always
     * stored as empty strings. Only the two codes are read back, for the distribution check.
     */
    private final HashMap<String, Object> map = new HashMap<>();
    @BindView(R.id.container)
    public PageContainer container;
    @BindView(R.id.collect)
    public ImageView collec;
    @BindView(R.id.shoppingcar)
    public AutoLinearLayout shoppingcar;
    @BindView(R.id.addshop)
    public TextView addshop;
    @BindView(R.id.buy)
    public TextView buy;
    @BindView(R.id.evaluateContent)
    public AutoLinearLayout evaluateContentLinear;
    @BindView(R.id.shipping)
    public AutoLinearLayout shipping;
    @BindView(R.id.share)
    public AutoLinearLayout shares;
    @BindView(R.id.num)
    public TextView num;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.deatil_name)
    public TextView deatil_name;
    @BindView(R.id.detail)
    public TextView good_desc;
    @BindView(R.id.pastprice)
    public TextView pastprice;
    @BindView(R.id.good_service_info)
    public AutoRelativeLayout good_service_info;
    @BindView(R.id.title_1)
    public TextView title_1;
    @BindView(R.id.image_1)
    public ImageView image_1;
    @BindView(R.id.text_collec)
    public TextView text_collec;
    @BindView(R.id.details_banner)
    public XBanner details_banner;
    @BindView(R.id.shop_text)
    public TextView shop_text;
    @BindView(R.id.Administration)
    public TextView Administration;
    @BindView(R.id.details_text)
    public TextView details_text;
    @BindView(R.id.attributes)
    public AutoLinearLayout attributes;
    @BindView(R.id.relativelay)
    public AutoRelativeLayout relativelay;
    @BindView(R.id.linearla)
    public AutoLinearLayout linearla;
    @BindView(R.id.listview)
    public AutoLinearLayout listview;
    @BindView(R.id.attr)
    public TextView attr;
    @BindView(R.id.address_text)
    public TextView address_text;
    @BindView(R.id.discount)
    public AutoLinearLayout discount;
    @BindView(R.id.Discount)
    public TextView Discount;
    @BindView(R.id.address)
    public AutoRelativeLayout address;
    @BindView(R.id.iscandistribution)
    public TextView iscandistribution;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    @BindView(R.id.saleprice)
    public TextView saleprice;
    @BindView(R.id.saleCountTv)
    public TextView saleCountTv;
    @BindView(R.id.salepriceLabel)
    public TextView salepriceLabel;
    @BindView(R.id.productEvaluateLayout)
    public AutoRelativeLayout productEvaluateLayout;
    @BindView(R.id.Isnew)
    public TextView Isnew;
    @BindView(R.id.pagg)
    public Page pagg;
    @BindView(R.id.IM)
    public AutoLinearLayout IM;
    /**
     * Set to this activity in onCreate. imageBrower casts it back to Activity for the transition
     * animation.
     */
    private Context context;
    /**
     * Names of the attribute values picked in the open attribute dialog, rebuilt by each
     * SKUInterface callback. stringid holds the matching value ids at the same positions, so the
     * two lists always have equal size.
     */
    private List<String> stringList = new ArrayList<>();
    @BindView(R.id.pageOne)
    public Page pageOne;
    @BindView(R.id.detailBack)
    public ImageView detailBack;
    /**
     * The product object from the last successful detail response. Most actions read fields such
     * as id, factoryId, unit, saleon and isRepairPostage from it, so they depend on setDetails
     * having succeeded at least once.
     */
    private JSONObject data;
    /**
     * roll feeds dislist and the coupon label. text feeds the same label and the activity list
     * shown by Discount.
     */
    private JSONArray roll;
    private JSONArray text;
    /**
     * Quantity and price views of the attribute dialog. They are reassigned each time attributes
     * opens, and the SKUInterface callbacks and button handlers write to the current ones.
     */
    private TextView edtext;
    private TextView money;
    /**
     * Created in Discount for the coupon list. setDetails only notifies it when a coupon dialog
     * has already created it.
     */
    private DiscountlistAdapter adapter;
    /**
     * Collect state from the last detail load or collect call. The collect tap sends cancel when
     * this is true and add when it is false.
     */
    private boolean iscollec = false;
    /**
     * Committed selection, refilled by the attribute dialog's confirm button. goodsInfo holds the
     * value names and AttributeId the value ids. attributeId holds the product id followed by
     * those ids, which listToString joins for the cart and order requests.
     */
    private List<String> goodsInfo = new ArrayList<>();
    private List<String> AttributeId = new ArrayList<>();
    private List<String> attributeId = new ArrayList<>();
    /**
     * Summary line in the attribute dialog. Every text set on it starts with the four-character
     * prefix that the confirm button strips.
     */
    private TextView Selected;
    private GoodsAttrsBean dataBean;
    private JSONArray good_service;
    private SharedPreferencesUtil share;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private GoodsAttrsAdapter mAdapter;
    /**
     * True only when every attribute group has a non-empty pick, as computed by the SKUInterface
     * callbacks. The confirm button refuses to go on while it is false.
     */
    private boolean istrue = false;
    private Gson gson;
    /**
     * Coupon rows built from roll. setDetails clears it at the start of every run so reloads don't
     * append duplicates. DiscountlistAdapter is given this same list, and its collect callback
     * edits rows in place.
     */
    private List<HashMap<String, String>> dislist = new ArrayList<>();
    /**
     * Sent unchanged as the img_selected extra with the chat intent.
     */
    private int index = 3;
    /**
     * Which header tab was picked last: "0" after shop_text, "1" after Administration. toTop uses
     * it to restore the matching highlight.
     */
    public String top = "0";
    /**
     * Read from the gtype extra in setDetails. 1 marks an exchange item: the cart views are
     * hidden, the credit price replaces salePrice, and the buy button reads 立即兑换.
     */
    public int gType = 0;//判断类型
    /**
     * Rebuilt in address for each default address, as a one-element JSON array that wraps the
     * joined goodIdAttribute string.
     */
    private JSONArray arrays;
    /**
     * Set by setAddress, which always sets area and town to empty strings.
     */
    private String ProvinceName, CityName, AreaName, TownName;
    private List<String> stringid = new ArrayList<>();
    /**
     * Filled from the detail response and empty until the first successful load. Sharing, the chat
     * card and the attribute dialog image reuse them.
     */
    private String shareurl = "";
    private String imgUrlListing = "";
    private String goodcode = "";
    private String id = "";
    /**
     * Quantity limits from the detail response. A maxnumber of 0 lets the plus button count up
     * without limit. number is the last committed quantity and starts at 1.
     */
    private long maxnumber = 0;
    private long minNumber = 0;
    private long number = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detailspage;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The detail request is issued here, after ButterKnife has bound the views its callbacks
        // fill. uid and LoginId are only sent when the stored login flag is set.
        super.onCreate(savedInstanceState);
        context = this;
        ButterKnife.bind(this);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        share = new SharedPreferencesUtil(DetailpageActivity.this, "config");
        // Adds strike-through by OR-ing the flag into the existing paint flags, so flags already
        // set are kept.
        pastprice.getPaint().setFlags(pastprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        setDetails(share.getBoolean("login"));
        // When the container settles on its top page, the highlighted tab follows top. Reaching
        // the bottom page highlights details_text. Throughout this screen word3 marks the active
        // tab and word9 the others.
        container.setOnPageChanged(new PageBehavior.PageStateListener() {
            @Override
            public void toTop() {
                if (top.equals("0")) {
                    shop_text.setTextColor(getResources().getColor(R.color.word3));
                    details_text.setTextColor(getResources().getColor(R.color.word9));
                    Administration.setTextColor(getResources().getColor(R.color.word9));
                } else {
                    shop_text.setTextColor(getResources().getColor(R.color.word9));
                    details_text.setTextColor(getResources().getColor(R.color.word9));
                    Administration.setTextColor(getResources().getColor(R.color.word3));
                }
            }

            @Override
            public void toBottom() {
                Administration.setTextColor(getResources().getColor(R.color.word9));
                shop_text.setTextColor(getResources().getColor(R.color.word9));
                details_text.setTextColor(getResources().getColor(R.color.word3));
            }
        });
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.detailBack, R.id.address, R.id.shoppingcar, R.id.shop_text, R.id.details_text, R.id.discount,
            R.id.attributes, R.id.Administration, R.id.buy, R.id.addshop, R.id.shipping, R.id.share, R.id.collect,
            R.id.good_service_info, R.id.IM, R.id.productEvaluateLayout})
    public void Onclick(View v) {
        // One handler for every bound click id. Login-gated cases check the stored flag and
        // otherwise start the login screen with request code 100, whose OK result reloads the
        // details.
        switch (v.getId()) {
            case R.id.detailBack:
                finish();
                break;
            case R.id.shoppingcar:
                Intent car = new Intent();
                car.setClass(context, ShoppingActivity.class);
                startActivity(car);
                break;
            case R.id.shop_text:
                // Remembers the chosen tab so that a later return to the top page keeps this
                // highlight.
                top = "0";
                shop_text.setTextColor(getResources().getColor(R.color.word3));
                details_text.setTextColor(getResources().getColor(R.color.word9));
                Administration.setTextColor(getResources().getColor(R.color.word9));
                container.backToTop();
                break;
            case R.id.details_text:
                // Only scrolls. The page listener's toBottom changes the colours once the bottom
                // page is reached.
                container.scrollToBottom();
                break;
            case R.id.Administration:
                // Administration lives on the top page too, so the container goes back to the top
                // and pageOne then scrolls to its far end.
                top = "1";
                shop_text.setTextColor(getResources().getColor(R.color.word9));
                details_text.setTextColor(getResources().getColor(R.color.word9));
                Administration.setTextColor(getResources().getColor(R.color.word3));
                container.backToTop();
                pageOne.fullScroll(130);
                break;
            case R.id.attributes://选择属性
                // The label passed in also decides, on confirm, whether only the selection is
                // committed or an action follows.
                attributes("确定");
                break;
            case R.id.address://选择地址
                setAddress();
                break;
            case R.id.shipping:
                Intent bind = new Intent();
                bind.setClass(context, ShippingActivity.class);
                // Forwards bindId from the loaded data. If the key is missing, the exception is
                // printed and the screen still opens, without the extra.
                try {
                    bind.putExtra("bindid", data.getString("bindId"));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                startActivity(bind);
                break;
            case R.id.collect://收藏
                // The request type follows the current iscollec state, so a second tap undoes the
                // first once the server has answered.
                if (share.getBoolean("login")) {
                    if (iscollec) {
                        add_dec("cancel");
                    } else {
                        add_dec("add");
                    }
                } else {
                    Intent car1 = new Intent();
                    car1.setClass(context, com.valbenex.APP.View.login.LoginActivity.class);
                    startActivityForResult(car1, 100);
                }
                break;
            case R.id.share:
                Share();
                break;
            case R.id.addshop://加入购物车
                if (share.getBoolean("login")) {
                    // attr still reading 请选择属性 means no selection has been confirmed in this
                    // screen. In that case the attribute dialog opens with the add-to-cart action;
                    // otherwise the committed selection is sent at once.
                    if (attr.getText().toString().equals("请选择属性")) {
                        attributes("加入购物车");
                    } else {
                        addDec();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, com.valbenex.APP.View.login.LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.buy:
                if (share.getBoolean("login")) {
                    if (attr.getText().toString().equals("请选择属性")) {
                        // The dialog's button label is chosen by item type, and that label later
                        // decides which action the confirm button runs.
                        if (gType == 1) {
                            attributes("立即兑换");
                        } else {
                            attributes("立即购买");
                        }
                    } else {
                        // With attributes already chosen, both exchange items (gType 1) and
                        // ordinary items go straight to the default-address lookup.
                        if (gType == 1) {
                            address();
                        } else {
                            address();
                        }
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, com.valbenex.APP.View.login.LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.discount:
                Discount();
                break;
            case R.id.good_service_info:
                Service_description();
                break;
            case R.id.IM:
                if (share.getBoolean("login")) {
                    List<String> list = new ArrayList<>();
                    list.add(deatil_name.getText().toString());
                    list.add(saleprice.getText().toString());
                    list.add(imgUrlListing);
                    list.add(shareurl);
                    list.add(goodcode);
                    Intent i = new Intent();
                    i.putExtra("img_selected", index);
                    i.putExtra("message_to", 1);
                    i.putStringArrayListExtra("list", (ArrayList<String>) list);
                    // This LoginActivity is the one in the IM package, not the login screen used
                    // elsewhere on this screen. The list is positional, in the order of
                    // ChatInfoFactory's product card: name, price text, image, link, goods code.
                    i.setClass(this, LoginActivity.class);
                    startActivity(i);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, com.valbenex.APP.View.login.LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.productEvaluateLayout:
                // id is only set after a successful load, so before that the evaluation list opens
                // with an empty productId.
                startActivity(new Intent(this, ProductEvaluateListActivity.class)
                        .putExtra("productId", id));
                break;
            default:
                break;
        }
    }

    //点击购买按钮
    public void address() {
        // Loads the user's addresses and opens the order screen with the committed selection and
        // quantity. The user JSON is read again from the config preferences on each call.
        User user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        HashMap<String, Object> m = new HashMap<>();
        m.put("uid", user.getUid());
        m.put("LoginId", user.getLoginId());
        new AddressModel().getAddress(m, new ResultCallback() {
            @Override
            public void success(Object json) {
                try {
                    // The data field arrives as a JSON string, so it is parsed a second time into
                    // an array.
                    JSONObject o = new JSONObject(json.toString());
                    JSONArray array = new JSONArray(o.getString("data"));
                    // An order screen is started for each address whose isDefault is "1". If none
                    // is flagged "1", an empty list included, the add-address prompt appears.
                    boolean hasDefault = false;
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            if (array.getJSONObject(i).getString("isDefault").equals("1")) {
                                arrays = new JSONArray();
                                JSONObject object = new JSONObject();
                                try {
                                    // Wraps the joined ids in one object. For example, product 55
                                    // with values 7 and 9 gives [{"goodIdAttribute":"55/7/9"}],
                                    // which is passed on as a string extra.
                                    object.put("goodIdAttribute", listToString(attributeId));
                                    arrays.put(object);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent();
                                intent.setClass(context, ConfirmOrderActivity.class);
                                intent.putExtra("addressid", array.getJSONObject(i).getString("id"));
                                intent.putExtra("takeName", array.getJSONObject(i).getString("takeName"));
                                intent.putExtra("takePhone", array.getJSONObject(i).getString("takePhone"));
                                // The display address is the five parts concatenated with no
                                // separators.
                                intent.putExtra("address_text", array.getJSONObject(i).getString("provinceName") + array.getJSONObject(i).getString("cityName") + array
                                        .getJSONObject(i).getString("areaName") + array.getJSONObject(i).getString("townName") + array.getJSONObject(i).getString("addrDetail"));
                                // isRepairPostage and gtype come from this screen's loaded
                                // product, so the order screen treats the item the same way this
                                // screen did.
                                intent.putExtra("isRepairPostage", data.getString("isRepairPostage"));
                                intent.putExtra("type", "now");
                                intent.putExtra("goodIdAttribute", "" + String.valueOf(arrays));
                                intent.putExtra("number", number);
                                intent.putExtra("gtype", gType);
                                startActivity(intent);
                                hasDefault = true;
                            }
                        }
                    }
                    if (!hasDefault) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("Msg", "请先设置默认收货地址");
                        map.put("Title", "收货地址");
                        map.put("true", "设置");
                        map.put("cancel", "取消");
                        // The keys Msg, Title, true and cancel supply the dialog's message, title
                        // and two button labels. Confirm opens the add-address screen and closes
                        // the dialog.
                        final Dialog dialogT = new Dialogs.ConfirmDialog(DetailpageActivity.this, R.style.Tips, map);
                        ((Dialogs.ConfirmDialog) dialogT).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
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

            }
        }, context);
    }

    /**
     * 添加入购物车
     */
    public void addDec() {
        // Sends one add action for the committed attribute string and quantity. A loading dialog
        // covers the request, and both callbacks cancel it.
        User user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        try {
            LoadingDialog.showDialogForLoading(this);
            map.put("uid", user.getUid());
            map.put("openId", user.getOpenId());
            map.put("factoryId", data.getString("factoryId"));
            map.put("LoginId", user.getLoginId());
            // The joined string starts with the product id, because the attribute dialog's confirm
            // button puts it first in attributeId.
            map.put("goodIdAttribute", listToString(attributeId));
            map.put("number", number);
            map.put("actionType", "add");
            new ShopApi2().addDecrease(map, new ResultCallback() {
                @Override
                public void success(Object json) {
                    LoadingDialog.cancelDialogForLoading();
                    try {
                        JSONObject object = new JSONObject(json.toString());
                        // Only status 1 gives feedback. Any other status leaves the screen
                        // unchanged with no message.
                        if (object.getString("status").equals("1")) {
                            ToastUtils.showSafe(context, "添加购物车成功");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(ApiError error) {
                    LoadingDialog.cancelDialogForLoading();
                    // Shows the server's result text carried by the error.
                    ToastUtils.showSafe(context, error.result);
                }
            }, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏商品
     */
    public void add_dec(final String type) {
        // type is sent as actionType and is either add or cancel, as chosen in Onclick. On status
        // 1 the icon, label and iscollec switch to match it; any other status shows the server msg
        // and changes nothing.
        User user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.put("uid", user.getUid());
            map.put("LoginId", user.getLoginId());
            map.put("goodId", data.getString("id"));
            map.put("actionType", type);
            map.put("openId", user.getOpenId());
            new ProductModel().collectProduct(map, new ResultCallback() {
                @Override
                public void success(Object json) {
                    try {
                        JSONObject o = new JSONObject(json.toString());
                        if (o.getString("status").equals("1")) {
                            if (type.equals("add")) {
                                iscollec = true;
                                text_collec.setText("已收藏");
                                collec.setImageDrawable(getResources().getDrawable(R.drawable.collection1));
                            } else {
                                text_collec.setText("收藏");
                                iscollec = false;
                                collec.setImageDrawable(getResources().getDrawable(R.drawable.collection));
                            }
                        } else {
                            ToastUtils.showAppContext(context, o.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(ApiError error) {

                }
            }, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求商品详情数据
     */
    public void setDetails(boolean b) {
        // Builds the detail request and fills the whole screen from the response. It can run many
        // times, so each container it appends to is emptied first and dislist is cleared here.
        LoadingDialog.showDialogForLoading(this, "加载中...", false);
        dislist.clear();
        List<String> list = new ArrayList<>();
        List<String> regist = new ArrayList<>();
        final List<Bannerbean> banner = new ArrayList<>();
        User user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        if (b) {
            map.put("uid", user.getUid());
            map.put("LoginId", user.getLoginId());
        }
        // A type extra of 0, or none at all, means the id extra is a product id. Any other value
        // sends the same string as goodCode instead.
        if (getIntent().getIntExtra("type", 0) == 0) {
            map.put("id", getIntent().getStringExtra("id"));
        } else {
            map.put("goodCode", getIntent().getStringExtra("id"));
        }
        // Province and city come from MyApplication, so the distribution flag in the response
        // reflects that region until setAddress checks another one.
        map.put("province", MyApplication.getProvince());
        map.put("city", MyApplication.getCity());
        map.put("bindId", getIntent().getStringExtra("bindId"));
        // gType is set before the request so that the response callbacks can already branch on it.
        gType = getIntent().getIntExtra("gtype", 0);
        new ProductModel().loadProductDetail(map, new ResultCallback() {
            @Override
            public void success(Object json) {
                LoadingDialog.cancelDialogForLoading();
                address_text.setText(MyApplication.getProvince() + " " + MyApplication.getCity());
                // Every response first clears the error state and shows the content. A non-1
                // status then switches back to the error layout further down.
                errorContainer.setVisibility(View.GONE);
                relativelay.setVisibility(View.VISIBLE);
                try {
                    final JSONObject object = new JSONObject(json.toString());
                    Log.e("json", "" + object);
                    if (object.getString("status").equals("1")) {
                        data = new JSONObject(object.getString("data"));
                        shareurl = data.getString("shareUrl");
                        imgUrlListing = data.getString("imgUrlListing");
                        id = data.getString("id");
                        // Long.valueOf throws on a non-numeric value. The outer catch then only
                        // prints it, and the rest of the screen stays unfilled.
                        maxnumber = Long.valueOf(data.getString("maxNumber"));
                        minNumber = Long.valueOf(data.getString("minNumber"));
                        JSONObject saleon = new JSONObject(data.getString("saleon"));
                        //可配送---------------------------------------------------------------
                        if (data.getString("distribution").equals("1")) {
                            iscandistribution.setText("可配送");
                        } else {
                            iscandistribution.setText("不可配送");
                        }
                        //如果是积分兑换商品
                        //选择属性---------------------------------------------------------------
                        if (new JSONArray(saleon.getString("attributeOne")).length() == 0) {
                            addshop.setVisibility(View.GONE);
                            buy.setText("商品售罄");
                            buy.setTextColor(getResources().getColor(R.color.white));
                            buy.setBackgroundColor(getResources().getColor(R.color.D8));
                            buy.setEnabled(false);
                        } else {
                            // Exchange items hide both cart views and set IM's side margins to 80
                            // to fill the gap. For normal items, only isRepairPostage 1 hides
                            // add-to-cart and resets the buy button.
                            if (gType == 1) {
                                shoppingcar.setVisibility(View.GONE);
                                addshop.setVisibility(View.GONE);
                                AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) IM.getLayoutParams();
                                layoutParams.leftMargin = 80;
                                layoutParams.rightMargin = 80;
                                IM.setLayoutParams(layoutParams);
                                buy.setText("立即兑换");
                                buy.setTextColor(getResources().getColor(R.color.white));
                                buy.setBackgroundColor(getResources().getColor(R.color.C03B54));
                                buy.setEnabled(true);
                            } else {
                                if (data.getString("isRepairPostage").equals("1")) {
                                    addshop.setVisibility(View.GONE);
                                    buy.setText("立即购买");
                                    buy.setTextColor(getResources().getColor(R.color.white));
                                    buy.setBackgroundColor(getResources().getColor(R.color.C03B54));
                                    buy.setEnabled(true);
                                }
                            }
                        }
                        //可配送 包邮标签---------------------------------------------------------------
                        JSONArray bind = new JSONArray(data.getString("bind"));
                        linearla.removeAllViews();
                        if (bind.length() == 0) {
                            shipping.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < bind.length(); i++) {
                                View view = LayoutInflater.from(context).inflate(R.layout.bind_imageview, null, false);
                                ImageView image = view.findViewById(R.id.image);
                                RequestOptions options = RequestOptions.centerCropTransform()
                                        .centerCrop()
                                        .placeholder(R.drawable.zhanw)
                                        .error(R.drawable.zhanw)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                                Glide.with(context).load(bind.get(i)).apply(options).into(image);
                                linearla.addView(view);
                            }
                        }
                        if (object.getString("status").equals("1")) {
                            deatil_name.setText(data.getString("name"));
                            good_desc.setText(data.getString("goodDesc"));
                            pastprice.setText("￥" + data.getString("pastPrice"));
                            goodcode = data.getString("goodCode");
                            // isNew 0 hides the badge; any other value shows it.
                            if (data.getString("isNew").equals("0")) {
                                Isnew.setVisibility(View.GONE);
                            } else {
                                Isnew.setVisibility(View.VISIBLE);
                            }
                            // Exchange items show the credit object's credit value as the price,
                            // plus a sold count from total. If that object is missing, these views
                            // are left as they were.
                            if (gType == 1) {
                                JSONObject info = data.optJSONObject("credit");
                                if (info != null) {
                                    saleCountTv.setVisibility(View.VISIBLE);
                                    saleprice.setText(info.optString("credit"));
                                    salepriceLabel.setVisibility(View.VISIBLE);
                                    saleCountTv.setText("已售" + info.optString("total"));
                                }
                            } else {
                                saleprice.setText("￥" + data.getString("salePrice"));
                            }

                            // With one service, the second title and its image are hidden. With
                            // two or more, only the first two titles show here, and the full list
                            // is left to Service_description. An empty array hides the whole row.
                            good_service = new JSONArray(data.getString("goodServiceInfo"));
                            if (good_service.length() > 0) {
                                if (good_service.length() == 1) {
                                    title.setText(good_service.getJSONObject(0).getString("title"));
                                    title_1.setVisibility(View.GONE);
                                    image_1.setVisibility(View.GONE);
                                } else if (good_service.length() >= 2) {
                                    title.setText(good_service.getJSONObject(0).getString("title"));
                                    title_1.setText(good_service.getJSONObject(1).getString("title"));
                                }

                            } else {
                                good_service_info.setVisibility(View.GONE);
                            }
                            //是否收藏------------------------
                            if (data.getString("collect").equals("1")) {
                                collec.setImageDrawable(getResources().getDrawable(R.drawable.collection1));
                                iscollec = true;
                                text_collec.setText("已收藏");
                            } else {
                                text_collec.setText("收藏");
                                collec.setImageDrawable(getResources().getDrawable(R.drawable.collection));
                                iscollec = false;
                            }

                            //优惠券
                            if (data.optJSONObject("preferential") != null) {
                                JSONObject datapre = new JSONObject(data.optString("preferential"));
                                roll = new JSONArray(datapre.getString("roll"));
                                for (int i = 0; i < roll.length(); i++) {
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    // A row missing any of these keys is skipped, because the add
                                    // to dislist comes after all the reads in the same try.
                                    try {
                                        hashMap.put("id", roll.getJSONObject(i).getString("id"));
                                        hashMap.put("money_sub_line", roll.getJSONObject(i).getString("moneySubLine"));
                                        hashMap.put("money_sub_value", roll.getJSONObject(i).getString("moneySubValue"));
                                        hashMap.put("start_time", roll.getJSONObject(i).getString("startTime"));
                                        hashMap.put("end_time", roll.getJSONObject(i).getString("endTime"));
                                        hashMap.put("collect", roll.getJSONObject(i).getString("collect"));
                                        hashMap.put("is_use", roll.getJSONObject(i).getString("isUse"));
                                        hashMap.put("get_time", roll.getJSONObject(i).getString("getTime"));
                                        hashMap.put("use_time", roll.getJSONObject(i).getString("useTime"));
                                        dislist.add(hashMap);
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                text = new JSONArray(datapre.getString("text"));
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            //优惠券和活动显示状况-------------
                            if (text != null) {
                                if (text.length() == 0 && roll.length() == 0) {
                                    discount.setVisibility(View.GONE);
                                } else {
                                    discount.setVisibility(View.VISIBLE);
                                    if (text.length() == 0 && roll.length() != 0) {
                                        Discount.setText("满" + roll.getJSONObject(0).getString("moneySubLine") + "减" + roll.getJSONObject(0).getString
                                                ("moneySubValue") + "优惠");
                                    } else if (text.length() != 0 && roll.length() == 0) {
                                        Discount.setText(text.getJSONObject(0).getString("content"));
                                    } else {
                                        Discount.setText(text.getJSONObject(0).getString("content") + "," + "满" + roll.getJSONObject(0).getString
                                                ("moneySubLine") + "减" + roll.getJSONObject(0).getString("moneySubValue") + "优惠");
                                    }
                                }
                            } else {
                                discount.setVisibility(View.GONE);
                            }
                            //客户评价
                            num.setText("(" + data.getString("assess") + ")");


                            //头部banner数据--------------------------------------------------
                            JSONArray jsonArray = new JSONArray(data.getString("imgUrlHeader"));
                            final ArrayList<String> headUrlList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Bannerbean bannerbea = new Bannerbean();
                                bannerbea.setUrl(jsonArray.getString(i));
                                banner.add(bannerbea);
                                headUrlList.add(jsonArray.getString(i));
                            }
                            details_banner.setBannerData(banner);
                            details_banner.setAutoPlayAble(true);
                            details_banner.setPointPosition(2);
                            details_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                @Override
                                public void onItemClick(XBanner banner, Object model, View v, int position) {
                                    imageBrower(position, headUrlList);
                                }
                            });
                            details_banner.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    RequestOptions options = new RequestOptions()
                                            .centerCrop()
                                            .placeholder(R.drawable.gui)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                                    Glide.with(context).load(((Bannerbean) model).getUrl()).apply(options).into((ImageView) view);
                                }
                            });
                            details_banner.startAutoPlay();


                            JSONObject evaluateContent = data.optJSONObject("evaluateContent");
                            // When evaluateContent is present, one inflated detailevaluate_item
                            // row replaces whatever the container held before.
                            if (evaluateContent != null) {
                                View view = LayoutInflater.from(context).inflate(R.layout.detailevaluate_item, null, false);
                                RequestOptions options = RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.ph)
                                        .error(R.drawable.ph)
                                        .skipMemoryCache(false);
                                Glide.with(context).load("http://files.example/user/head/avatar.png").apply(options).into((CircleImageView) view.findViewById(R.id.evHeadImg));
                                ((TextView) view.findViewById(R.id.usernameId)).setText("小明");
                                ((TextView) view.findViewById(R.id.evContentId)).setText("一直都喜欢有点小性感的高跟鞋，做工挺好的，没有看到多余胶水，鞋底材质防滑，走路很稳，也不觉得累");
                                evaluateContentLinear.removeAllViews();
                                evaluateContentLinear.addView(view);
                            }


                            ///底部数据--------------------------------------------------------------------------------------------
                            JSONArray array = new JSONArray(data.getString("imgUrlBottom"));
                            listview.removeAllViews();

                            final ArrayList<String> urlList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                urlList.add(array.optString(i));
                                View view = LayoutInflater.from(context).inflate(R.layout.listview_image, null, false);
                                final ImageView image = view.findViewById(R.id.image);
                                Glide.with(context).load(array.getString(i)).downloadOnly(new SimpleTarget<File>() {
                                    @Override
                                    public void onResourceReady(File resource, Transition<? super File> transition) {
                                        try {
                                            if (resource.exists()) {
                                                Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                                image.setImageBitmap(bitmap);
                                            }
                                        } catch (Exception ex) {
                                            Log.e(getClass().getSimpleName(), ex.getMessage());
                                        }
                                    }
                                });

                                final int position = i;
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        imageBrower(position, urlList);
                                    }
                                });
                                listview.addView(view);
                            }
                            //底部TextView
                            View view = LayoutInflater.from(context).inflate(R.layout.listview_bottomtv, null, false);
                            listview.addView(view);
                        }
                    } else {
                        // A non-1 status shows the server msg in the error layout, passing -100 as
                        // the code. Its retry re-runs setDetails with the current login flag.
                        LoadingDialog.cancelDialogForLoading();
                        errorContainer.setVisibility(View.VISIBLE);
                        relativelay.setVisibility(View.GONE);
                        showErrorLayout(errorContainer, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setDetails(share.getBoolean("login"));
                            }
                        }, -100, object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // A request failure shows the same retry layout with the error's code and an empty
                // message.
                LoadingDialog.cancelDialogForLoading();
                errorContainer.setVisibility(View.VISIBLE);
                relativelay.setVisibility(View.GONE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDetails(share.getBoolean("login"));
                    }
                }, error.code, "");
            }
        }, context);
    }

    /**
     * Opens the image pager at index position of urls2 with a scene transition. context is this
     * activity, so the cast holds.
     */
    private void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context).toBundle());
    }

    /**
     * 服务说明
     */
    public void Service_description() {
        // Bottom sheet listing every service entry. It relies on good_service from a successful
        // setDetails. Unlike the coupon rows, a row missing a key is still listed with the keys
        // read so far, because the add sits outside the try.
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        /*获取对话框视图*/
        View v = inflater.inflate(R.layout.dialog_bgh, null);
        ImageView image = v.findViewById(R.id.image_attributes);
        RecyclerView r = v.findViewById(R.id.rv_sku);
        ListView listview = v.findViewById(R.id.listview);
        Button b = v.findViewById(R.id.bgh_true);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        //对话框宽度与屏幕一致
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        for (int i = 0; i < good_service.length(); i++) {
            HashMap<String, String> hashMap = new HashMap<>();
            try {
                hashMap.put("id", good_service.getJSONObject(i).getString("id"));
                hashMap.put("title", good_service.getJSONObject(i).getString("title"));
                hashMap.put("content", good_service.getJSONObject(i).getString("content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(hashMap);
        }

        listview.setAdapter(new Listview_bghAdapter(context, list));
    }

    /**
     * 优惠券选择
     */
    public void Discount() {
        // Bottom sheet with the activity texts and the coupon list. It reads text from the last
        // load. The adapter goes into the field so that later reloads can notify it, and it shares
        // dislist with setDetails.
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        /*获取对话框视图*/
        View v = inflater.inflate(R.layout.dialog_discount, null);
        NoScrollListview discount_listview = v.findViewById(R.id.list_discount);
        NoScrollListview discou_listview = v.findViewById(R.id.list_discou);
        AutoLinearLayout Linear = v.findViewById(R.id.linear);
        Button b = v.findViewById(R.id.attributes_true);
        b.setText("完成");
        b.setVisibility(View.VISIBLE);
        AutoLinearLayout linear = v.findViewById(R.id.autolinear);
        v.findViewById(R.id.view);
        TextView title = v.findViewById(R.id.title);
        ScrollView scrollView = v.findViewById(R.id.scroll);
        title.setText("领取优惠");
        // The linear section of the shared dialog layout is not used by the coupon sheet, so it is
        // hidden.
        Linear.setVisibility(View.GONE);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        //对话框宽度与屏幕一致
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        for (int i = 0; i < text.length(); i++) {
            HashMap<String, String> hashMap = new HashMap<>();
            try {
                hashMap.put("title", text.getJSONObject(i).getString("title"));
                hashMap.put("content", text.getJSONObject(i).getString("content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(hashMap);
        }
        discou_listview.setAdapter(new List_dialog_baoyouAdapter(context, list));
        adapter = new DiscountlistAdapter(context, dislist);
        discount_listview.setAdapter(adapter);
        adapter.setCollectListener(new DiscountlistAdapter.CollectCallback() {
            @Override
            public void onChange(int i) {
                // Marks the coupon row collected in the local list only; no details reload
                // follows.
                dislist.get(i).put("collect", "1");
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setLoginListener(new DiscountlistAdapter.LoginCallback() {
            @Override
            public void onChange() {
                // When the adapter asks for login, the result comes back through request code 100,
                // which reloads the details.
                Intent car1 = new Intent();
                car1.setClass(context, com.valbenex.APP.View.login.LoginActivity.class);
                startActivityForResult(car1, 100);
            }
        });
    }

    /**
     * 选择地址
     */
    public void setAddress() {
        // Keeps only province and city from the dialog, blanks area and town, and updates the
        // label. It then asks the server whether goodcode can be delivered to that province and
        // city code.
        final DetailsAddressDialog dialog = new DetailsAddressDialog(context);
        dialog.show();
        dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city) {
                map.put("provinceName", province.name);
                map.put("provinceCode", province.id);
                map.put("cityName", city.name);
                map.put("cityCode", city.id);
                address_text.setText(province.name + " " + city.name);
                ProvinceName = province.name;
                CityName = city.name;
                AreaName = "";
                TownName = "";
                map.put("areaName", "");
                map.put("areaCode", "");
                map.put("townName", "");
                map.put("townCode", "");
                final HashMap<String, Object> map_distribution = new HashMap<>();
                map_distribution.put("provinceCode", map.get("provinceCode"));
                map_distribution.put("cityCode", map.get("cityCode"));
                // goodcode is empty until a successful load, so a check made before that sends an
                // empty code.
                map_distribution.put("goodCode", goodcode);
                new ProductModel().checkDistribution(map_distribution, new ResultCallback() {
                    @Override
                    public void success(Object json) {
                        try {
                            JSONObject object = new JSONObject(json.toString());
                            // Only a status 1 answer updates the label; anything else keeps the
                            // previous text.
                            if (object.getString("status").equals("1")) {
                                if (object.getString("isCanDistribution").equals("1")) {
                                    iscandistribution.setText("可配送");
                                } else {
                                    iscandistribution.setText("不可配送");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ApiError error) {

                    }
                }, context);
                // The dialog closes right after the request is sent, and the label updates later,
                // when the answer arrives.
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择参数
     */
    public void attributes(final String ture) {
        // Bottom sheet for picking attribute values and a quantity. ture is both the button label
        // and the action key: 加入购物车 calls addDec, 立即购买 and 立即兑换 call address, and any other label,
        // such as 确定, only commits the selection.
        gson = new Gson();
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        /*获取对话框视图*/
        View v = inflater.inflate(R.layout.dialog_attributes, null);
        ImageView image = v.findViewById(R.id.image_attributes);
        MyKeyboardView keyboardView = v.findViewById(R.id.customKeyboard);
        RecyclerView r = v.findViewById(R.id.rv_sku);
        Selected = v.findViewById(R.id.Selected);
        ImageView bt_editminus = v.findViewById(R.id.reduce);
        edtext = v.findViewById(R.id.edtext);
        ImageView bt_editplus = v.findViewById(R.id.add);
        money = v.findViewById(R.id.money);
        Button b = v.findViewById(R.id.attributes_true);
        ImageView dismiss = v.findViewById(R.id.dismiss);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        //对话框宽度与屏幕一致
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        // Exchange items show the points price with a 分 suffix and the struck-through old price.
        // Other items show the sale price text as it is.
        if (gType == 1) {
            money.setText(saleprice.getText().toString().trim() + "分");
            TextView tvOldPrice = v.findViewById(R.id.pastprice);
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText(pastprice.getText().toString().trim());
        } else {
            money.setText(saleprice.getText().toString().trim());
        }
        // The quantity starts at the last committed number, or at minNumber while number is still
        // 1. For example, with minNumber 2 and no earlier commit it shows 2.
        if (number != 1) {
            edtext.setText("" + number);
        } else {
            edtext.setText("" + minNumber);
        }
        b.setText(ture);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.gui)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(imgUrlListing).apply(options).into(image);

        try {
            // saleon is parsed with Gson into GoodsAttrsBean. Its attribute groups and
            // attributeOne go to the adapter together with the committed names and ids, and this
            // activity receives the pick callbacks.
            dataBean = gson.fromJson(data.getString("saleon"), GoodsAttrsBean.class);
            mAdapter = new GoodsAttrsAdapter(getApplicationContext(), dataBean.getAttributeALl(), dataBean
                    .getAttributeOne(), goodsInfo, AttributeId);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            r.setLayoutManager(linearLayoutManager);
            r.setFocusable(false);
            mAdapter.setSKUInterface(this);
            r.setAdapter(mAdapter);
            // With no attribute groups no tap ever reports a choice: the empty one is complete.
            if (dataBean.getAttributeALl().isEmpty())
                selectedAttribute(new String[0], new String[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs a complete selection. It parses the quantity text into number and
                // rebuilds the committed lists from stringList and stringid, putting the product
                // id first in attributeId only.
                if (istrue) {
                    if (edtext.getText().toString().equals("0")) {
                        ToastUtils.showAppContext(context, "产品数量不能小于1");
                    } else {
                        number = Integer.valueOf(edtext.getText().toString());
                        goodsInfo.clear();
                        AttributeId.clear();
                        attributeId.clear();
                        try {
                            attributeId.add(data.getString("id"));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        for (int i = 0; i < stringList.size(); i++) {
                            attributeId.add(stringid.get(i));
                            goodsInfo.add(stringList.get(i));
                            AttributeId.add(stringid.get(i));
                        }
                        dialog.dismiss();
                        // Drops the four-character prefix 已选 plus two spaces. For example, 已选
                        // 红/L/2件 becomes 红/L/2件 on the attr label, which also stops Onclick from
                        // reopening this dialog first.
                        String selectedText = Selected.getText().toString().substring(4, Selected.getText().toString().length());
                        attr.setText(selectedText);
                        if (ture.equals("加入购物车")) {
                            addDec();
                        } else if (ture.equals("立即购买")) {
                            address();
                        } else if (ture.equals("立即兑换")) {
                            address();
                        }
                    }
                } else {
                    ToastUtils.showAppContext(context, "您还有其他属性未选择！");
                }
            }
        }); //减
        bt_editminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus only steps down while the quantity is above minNumber and then refreshes
                // the summary. At the minimum, a toast names the limit and the unit instead.
                if (Integer.valueOf(edtext.getText().toString()) > minNumber) {
                    edtext.setText(String.valueOf(Integer.valueOf(edtext.getText().toString()) - 1));
                    if (stringList.size() == 0) {
                        Selected.setText("已选  " + "请选择属性");
                    } else {
                        try {
                            Selected.setText("已选  " + listToString(stringList) + "/" + edtext.getText().toString() + data.getString("unit"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        ToastUtils.show(context, "该产品最少购买" + minNumber + data.getString("unit"));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

            }
        });
        //加
        bt_editplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("maxnumber", "" + maxnumber);
                // A maxnumber of 0 means no upper bound. Otherwise plus stops at maxnumber: with a
                // limit of 5 and 5 shown, a tap only shows the toast.
                if (maxnumber != 0) {
                    if (Long.valueOf(edtext.getText().toString()) >= maxnumber) {
                        try {
                            ToastUtils.show(context, "该产品最多购买" + maxnumber + data.getString("unit"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        edtext.setText(String.valueOf(Integer.valueOf(edtext.getText().toString()) + 1));
                        if (stringList.size() == 0) {
                            Selected.setText("已选  " + "请选择属性");
                        } else {
                            try {
                                Selected.setText("已选  " + listToString(stringList) + "/" + edtext.getText().toString() + data.getString("unit"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    edtext.setText(String.valueOf(Integer.valueOf(edtext.getText().toString()) + 1));
                    if (stringList.size() == 0) {
                        Selected.setText("已选  " + "请选择属性");
                    } else {
                        try {
                            Selected.setText("已选  " + listToString(stringList) + "/" + edtext.getText().toString() + data.getString("unit"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void selectedAttribute(String[] selected, String[] id) {
        // Rebuilds the picks from the adapter's arrays, skipping empty entries, and the selection
        // is complete only when none were empty. For example, selected {红, "", L} gives stringList
        // [红, L], size 2 against 3, so istrue is false. Empty arrays give 0 against 0, which
        // counts as complete.
        stringid.clear();
        stringList.clear();
        for (int i = 0; i < selected.length; i++) {
            if (!selected[i].equals("")) {
                stringList.add(selected[i]);
                stringid.add(id[i]);
            }
        }
        if (stringList.size() == selected.length) {
            istrue = true;
        } else {
            istrue = false;
        }
        // The summary shows the names joined by /, then the quantity and the product's unit.
        if (stringList.size() == 0) {
            Selected.setText("已选  " + "请选择属性");
        } else {
            try {
                Selected.setText("已选  " + listToString(stringList) + "/" + edtext.getText().toString() + data.getString("unit"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void uncheckAttribute(String[] selected, String[] id) {
        // Runs the same rebuild as selectedAttribute when a value is deselected, so istrue turns
        // false again as soon as a group is left empty.
        stringid.clear();
        stringList.clear();
        for (int i = 0; i < selected.length; i++) {
            if (!selected[i].equals("")) {
                stringList.add(selected[i]);
                stringid.add(id[i]);
            }
        }
        if (stringList.size() == selected.length) {
            istrue = true;
        } else {
            istrue = false;
        }
        if (stringList.size() == 0) {
            Selected.setText("已选  " + "请选择属性");
        } else {
            try {
                Selected.setText("已选  " + listToString(stringList) + "/" + edtext.getText().toString() + data.getString("unit"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts / between items: [7, 9] gives 7/9, a single item gives just that item, an empty list
     * gives an empty string, and null gives null.
     */
    public String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        // first starts false and turns true after the first item, so the separator is only written
        // before the second and later items.
        boolean first = false;
        //第一个前面不拼接"/"
        for (String string : list) {
            if (first) {
                result.append("/");
            } else {
                first = true;
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * 分享
     */
    public void Share() {
        // Share bottom sheet offering copy link, two WeChat share targets and an add-to-shop
        // entry. The add-to-shop entry shows only for logged-in users whose level is not 1.
        User user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_share, null);
        AutoLinearLayout link = v.findViewById(R.id.copy);
        AutoLinearLayout pengyouquan = v.findViewById(R.id.wxfriend);
        AutoLinearLayout wx = v.findViewById(R.id.wx);
        AutoLinearLayout addshop = v.findViewById(R.id.addshop);
        TextView dis = v.findViewById(R.id.dis);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        //对话框宽度与屏幕一致
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        if (share.getBoolean("login")) {
            if (user.getLevel().equals("1")) {
                addshop.setVisibility(View.GONE);
            } else {
                addshop.setVisibility(View.VISIBLE);
            }
        } else {
            addshop.setVisibility(View.GONE);
        }

        dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies shareurl as plain text under the label text. Before a successful load it
                // is empty.
                myClip = ClipData.newPlainText("text", shareurl);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showAppContext(context, "复制链接成功");
                dialog.dismiss();
            }
        });

        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Building WxshareUtil is the whole action, and the instance is not kept. The
                // boolean is true for the wxfriend entry and false for the wx entry; name, link,
                // description and image come from this screen.
                WxshareUtil wx_id = new WxshareUtil(context, true, deatil_name.getText().toString(), shareurl, good_desc
                        .getText().toString(), imgUrlListing);
                dialog.dismiss();
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxshareUtil wx_id = new WxshareUtil(context, false, deatil_name.getText().toString(), shareurl, good_desc
                        .getText().toString(), imgUrlListing);
                dialog.dismiss();
            }
        });
        //添加到店铺
        addshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the user again at tap time and sends the product id as collectId. On
                // status 1, a confirm dialog offers to open MyshopActivity with the stored shopId,
                // and the share sheet closes. Any other status shows the server msg.
                User user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
                HashMap<String, Object> map = new HashMap<>();
                map.put("LoginId", user.getLoginId());
                map.put("openId", user.getOpenId());
                try {
                    map.put("collectId", data.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map.put("uid", user.getUid());
                //添加店铺申请
                new ShopApi2().addShop(map, new ResultCallback() {
                    @Override
                    public void success(Object json) {
                        try {
                            JSONObject object = new JSONObject(json.toString());
                            if (object.getString("status").equals("1")) {
                                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                hashMap.put("Msg", "已成功将商品添加到店铺");
                                hashMap.put("Title", "提醒");
                                hashMap.put("true", "去店铺查看");
                                final Dialog dial = new Dialogs.ConfirmDialog(DetailpageActivity.this, R.style.Tips, hashMap);
                                ((Dialogs.ConfirmDialog) dial).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void Confirm() {
                                        Intent intent = new Intent();
                                        intent.setClass(context, MyshopActivity.class);
                                        intent.putExtra("shopId", share.getString("shopId"));
                                        startActivity(intent);
                                        dial.dismiss();
                                    }

                                    @Override
                                    public void Cancle() {
                                        dial.dismiss();
                                    }
                                });
                                dial.show();
                                dialog.dismiss();
                            } else {
                                ToastUtils.showAppContext(context, object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ApiError error) {

                    }
                }, context);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every login launch in this screen uses request code 100. An OK result reloads the
        // details so that login-dependent fields, such as the collect state and coupons, match the
        // new user.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setDetails(share.getBoolean("login"));
        }
    }

    @Override
    public void onDestroy() {
        // Clears the bottom image rows before the base teardown runs.
        listview.removeAllViews();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
