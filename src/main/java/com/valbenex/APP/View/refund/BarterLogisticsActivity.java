/*
 * Collects the return-shipping details for an approved after-sale request and submits them.
 * onCreate reads the Refund_after_sale passed as the "good" extra. It uses its afterType ("4", "5"
 * or "6") and backPostageType ("1" or "2") to show or hide form sections, then calls
 * setorderGoodAddress to fill in the receiving address. The user picks a carrier in dialog(), adds
 * up to five tracking-number rows through addView, and picks up to six receipt photos; these land
 * in afterFrontReasonId, linerlayout and selectList. On submit, Onclick checks the fields for the
 * current case, then calls setStore directly for type 5, or sendiv, which reserves file ids,
 * uploads the photos to OSS and passes the resulting url to setStore.
 */
package com.valbenex.APP.View.refund;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.Model.adapter.FullyGridLayoutManager;
import com.valbenex.APP.Model.adapter.GridImageAdapter;
import com.valbenex.APP.Model.adapter.RefundReasonAdapter;
import com.valbenex.APP.Model.address.Address;
import com.valbenex.APP.Model.bean.ReasonBean;
import com.valbenex.APP.Model.bean.Refund_after_sale;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.AfterSaleModel;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.View.IDdiscern.ImagePagerActivity;
import com.valbenex.APP.View.address.AddAddressActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.RegExp;
import com.valbenex.Base.utils.BitmapUtils;
import com.valbenex.Base.utils.EditInputLimtUtils;
import com.valbenex.Base.utils.OssManager;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 仅换货、退货退款填写物流信息界面
 */

public class BarterLogisticsActivity extends BaseActivity {

    @BindView(R.id.Autoli)
    public AutoLinearLayout Autoli;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.accountNumber)
    public EditText accountNumber;
    @BindView(R.id.Autol)
    public AutoLinearLayout Autol;
    @BindView(R.id.auto)
    public AutoLinearLayout auto;
    @BindView(R.id.trade)
    public AutoRelativeLayout trade;
    @BindView(R.id.address)
    public AutoRelativeLayout address;
    @BindView(R.id.Autor)
    public AutoRelativeLayout Autor;
    @BindView(R.id.trade_text)
    public TextView trade_text;
    @BindView(R.id.zhu_text)
    public TextView zhu_text;
    @BindView(R.id.address_text)
    public TextView address_text;
    @BindView(R.id.Logistics_text)
    public TextView Logistics_text;
    @BindView(R.id.edit)
    public EditText edit;
    @BindView(R.id.refund_back)
    public ImageView refund_back;
    @BindView(R.id.submit)
    public Button submit;
    @BindView(R.id.refoundAddress)
    public TextView refoundAddress;
    @BindView(R.id.refoundMan)
    public TextView refoundMan;
    @BindView(R.id.refoundPhone)
    public TextView refoundPhone;
    @BindView(R.id.takeName)
    public TextView takeName;
    @BindView(R.id.takePhone)
    public TextView takePhone;
    @BindView(R.id.linerlayout)
    public AutoLinearLayout linerlayout;
    @BindView(R.id.add_number)
    public AutoLinearLayout add_number;
    @BindView(R.id.textview)
    public TextView textview;
    @BindView(R.id.Autolin)
    public AutoLinearLayout Autolin;
    /**
     * The request being handled, read from the "good" extra in onCreate; every later branch calls
     * its getters, so the activity needs that extra to be present.
     */
    private Refund_after_sale bean;
    /**
     * Photos chosen in the picture selector; reassigned in onActivityResult and shared by the grid
     * adapter, the preview path list, the file-id request count and the OSS upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Stays empty until a carrier row is tapped in dialog(); the submit checks treat empty as no
     * carrier chosen, and setStore sends it as postageType.
     */
    private String afterFrontReasonId = "";   //所选物流ID
    /**
     * Region codes of the receiving address, filled either from the server in setorderGoodAddress
     * or from the address returned by AddAddressActivity, and sent by setStore.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";
    private String townCode = "";
    /**
     * Last url reported by a successful OSS upload, passed to setStore as accountImg.
     */
    private String picurl = "";
    /**
     * Number of tracking-number rows now in linerlayout; addView increments it, each row's delete
     * icon decrements it, and the add_number click refuses a sixth row.
     */
    private int addnum = 0;
    /**
     * Non-blank tracking numbers collected from linerlayout on each submit; it is cleared before
     * each collection so that rows removed since an earlier attempt are not sent.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Holds only the detail part of the address (addrDetail), while address_text shows the full
     * string with the region names in front.
     */
    private String takeAddress = "";
    private List<HashMap<String, String>> reasonList = new ArrayList<>();
    @BindView(R.id.errorContainer)
    public RelativeLayout errorContainer;
    @BindView(R.id.scroll)
    public ScrollView scroll;
    @BindView(R.id.text)
    public TextView text;
    /**
     * Set to this in onCreate and used for the adapter, the intents and the toasts.
     */
    private Context context;
    /**
     * Current receiving address, passed to AddAddressActivity as the "Address" extra and replaced
     * by the address it returns.
     */
    public Address addre;
    /**
     * Content view of the most recent carrier dialog; each dialog() call reassigns it.
     */
    private View inflate;

    /**
     * Layout resource for BaseActivity; ButterKnife.bind in onCreate runs after super.onCreate, so
     * the views of this layout must already be in place by then.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    /**
     * Left empty: all view setup for this screen happens in onCreate.
     */
    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the screen in one pass. It binds the views, sets up the photo grid and the input
     * limits, sets section visibility from afterType and backPostageType, fills in the return
     * address, and finally starts the address request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is touched below.
        ButterKnife.bind(this);
        context = this;
        // The caller must supply this extra, since every branch below calls its getters without a
        // null check.
        bean = (Refund_after_sale) getIntent().getSerializableExtra("good");
        /***
         * recycler
         */
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        // Three-column grid for the photo thumbnails; the adapter allows six, the same as
        // maxSelectNum in the picture selector.
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(context, onAddPicClickListener);
        // The adapter gets the current list object; onActivityResult later reassigns selectList
        // and hands the new list to the adapter again.
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        recycler.setAdapter(adapter);
        EditInputLimtUtils.setEditTextInhibitInputSpace(edit);
        EditInputLimtUtils.setEditTextInhibitInputSpace(accountNumber);

        // Caps edit at 20 characters and removes a trailing line break.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //限制最多20位
                if (s.length() > 20) {
                    // Truncating with setText re-enters afterTextChanged with exactly 20
                    // characters, so this branch does not repeat; setSelection(20) puts the cursor
                    // back at the end after setText.
                    edit.setText(s.toString().substring(0, 20));
                    edit.setSelection(20);
                }
                //等于回车键时删除
                if (ToastUtils.endsWithNewline(s.toString())) {
                    // When the check passes, removes the one character before the cursor; with
                    // text "ab" plus a line break and the cursor at 3, the range 2 to 3 is
                    // deleted.
                    edit.getText().delete(edit.getSelectionStart() - 1, edit.getSelectionStart());
                }
            }
        });
        // Same pattern as for edit, but capped at 18 characters.
        accountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //限制最多18位
                if (s.length() > 18) {
                    accountNumber.setText(s.toString().substring(0, 18));
                    accountNumber.setSelection(18);
                }
                //等于回车键时删除
                if (ToastUtils.endsWithNewline(s.toString())) {
                    accountNumber.getText().delete(accountNumber.getSelectionStart() - 1, accountNumber.getSelectionStart());
                }
            }
        });

        // Tapping a thumbnail opens the full-screen viewer at that index, with the paths of all
        // selected photos in order.
        adapter.setOnItemClickListener(new GridImageAdapter.ItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    paths.add(selectList.get(i).getPath());
                }
                imageBrower(position, paths);

            }
        });
        Log.e("getBackPostageType", bean.getBackPostageType());
        // Type 4: the message says the exchange-only request was approved and asks for the return
        // logistics.
        if (bean.getAfterType().equals("4")) {
            Logistics_text.setText("您提交的仅换货申请已通过，请补全寄回商品的物流信息，之后等待新商品寄出即可。");
            // Postage type 2: the edit field takes the order number of the extra postage payment,
            // the note is hidden, and one tracking-number row is added at the start.
            if (bean.getBackPostageType().equals("2")) {
                zhu_text.setVisibility(View.GONE);
                edit.setVisibility(View.VISIBLE);
                textview.setText("补拍邮费订单号");
                addView();
            } else if (bean.getBackPostageType().equals("1")) {
                // Postage type 1: edit is hinted as an Alipay account. No tracking row is added
                // here, so the user must press add_number before submit can pass its
                // tracking-number check.
                edit.setHint("仅支持支付宝账户");
            }
        } else if (bean.getAfterType().equals("5")) {
            Logistics_text.setText("您提交的仅换货申请已通过，请确认收货地址信息，之后等待商品寄出即可。");
            zhu_text.setVisibility(View.GONE);
            Autol.setVisibility(View.GONE);
            Autor.setVisibility(View.GONE);
            Autoli.setVisibility(View.GONE);
        }
        // Type 6 (return and refund) hides Autolin and always starts with one tracking-number row;
        // it is a separate if, but afterType holds one value, so only one branch applies.
        if (bean.getAfterType().equals("6")) {
            Logistics_text.setText("您提交的退货退款申请已通过，请补全寄回商品的物流信息，之后等待审核即可。");
            Autolin.setVisibility(View.GONE);
            addView();

            // With postage type 2 the whole auto section is hidden and no postage field is asked
            // for; type 1 asks for an Alipay account in edit.
            if (bean.getBackPostageType().equals("2")) {
                auto.setVisibility(View.GONE);
                zhu_text.setVisibility(View.GONE);
            } else if (bean.getBackPostageType().equals("1")) {
                edit.setHint("仅支持支付宝账户");
            }
        }
        // Each return-address view keeps its layout text when the server sent nothing for that
        // field.
        if (!TextUtils.isEmpty(bean.getReturnAddress())) {
            refoundAddress.setText(bean.getReturnAddress());
        }
        if (!TextUtils.isEmpty(bean.getReturnMan())) {
            refoundMan.setText(bean.getReturnMan());
        }
        if (!TextUtils.isEmpty(bean.getReturnPhone())) {
            refoundPhone.setText(bean.getReturnPhone());
        }
        // Starts the address request; its result arrives later in the callback, which fills the
        // receiving-address views.
        setorderGoodAddress();
    }

    /**
     * One handler for five views. Submit validation depends on afterType and backPostageType and
     * reports only the first missing field as a toast. A valid type 5 goes straight to setStore
     * with no image url, while valid types 4 and 6 go through sendiv to upload the photos first.
     */
    @OnClick({R.id.refund_back, R.id.submit, R.id.trade, R.id.address, R.id.add_number})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.refund_back:
                finish();
                break;
            case R.id.trade:
                dialog();
                break;
            case R.id.address:
                Intent intentCol1 = new Intent();
                intentCol1.setClass(context, AddAddressActivity.class);
                intentCol1.putExtra("status", "2");
                intentCol1.putExtra("Address", addre);
                // Request code 200 is handled in onActivityResult, which replaces the receiving
                // address.
                startActivityForResult(intentCol1, 200);
                break;
            case R.id.add_number:
                // addnum counts the current rows, so with five rows the toast is shown and no
                // sixth row is added.
                if (addnum < 5) {
                    addView();
                } else {
                    ToastUtils.showAppContext(context,"寄回商品物流单号最多添加5个");
                }
                break;
            case R.id.submit:
                if (bean.getAfterType().equals("5")) {
                    // Type 5 needs only the receiving address; an empty phone, name or address
                    // text means neither the server load nor the picker has filled them.
                    if (takePhone.getText().toString().equals("") || takeName.getText().toString().equals("") || address_text.getText().toString().equals("")) {
                        ToastUtils.showAppContext(context, "未获取到收货地址");
                    } else {
                        // Empty url: setStore sends accountImg only for types 4 and 6, so nothing
                        // image-related goes out here.
                        setStore("");
                    }
                } else if (bean.getAfterType().equals("4")) {
                    // Rebuilds list from the rows present now and skips blank rows, so three rows
                    // with one filled yield a one-element list.
                    list.clear();
                    for (int j = 0; j < linerlayout.getChildCount(); j++) {
                        View view = linerlayout.getChildAt(j);
                        EditText edtext = view.findViewById(R.id.edtext);
                        Log.e("edtext", edtext.getText().toString());
                        // trim is used only for the blank test; the value stored is the raw text
                        // of the row.
                        if (edtext.getText().toString().trim().equals("")) {
                            continue;
                        } else {
                            list.add(edtext.getText().toString());
                        }
                    }

                    // Order of checks for type 4: receiving address, then the postage field,
                    // carrier, at least one tracking number and at least one photo.
                    if (takePhone.getText().toString().equals("") || takeName.getText().toString().equals("") || address_text.getText().toString().equals("")) {
                        ToastUtils.showAppContext(context, "未获取到收货地址");
                    } else {
                        if (bean.getBackPostageType().equals("1")) {
                            //支付宝账号
                            if (edit.getText().toString().equals("")) {
                                ToastUtils.showAppContext(context, "请输入支付宝账户");
                            } else {
                                if (afterFrontReasonId.equals("")) {
                                    ToastUtils.showAppContext(context, "请选择物流");
                                } else {
                                    if (list.size() == 0) {
                                        ToastUtils.showAppContext(context, "请输入物流单号");
                                    } else {
                                        if (selectList.size() == 0) {
                                            ToastUtils.showAppContext(context, "请上传物流发货单照片");
                                        } else {
                                            if (RegExp.isEmail(edit.getText().toString().trim()) && RegExp.isPhone(edit.getText().toString().trim())) {
                                                ToastUtils.showAppContext(context, "支付宝账户格式不正确");

                                            } else {
                                                sendiv();
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (bean.getBackPostageType().equals("2")) {
                            //订单编号
                            if (edit.getText().toString().equals("")) {
                                ToastUtils.showAppContext(context, "请输入补拍邮费订单号");
                            } else {
                                if (afterFrontReasonId.equals("")) {
                                    ToastUtils.showAppContext(context, "请选择物流");
                                } else {
                                    if (list.size() == 0) {
                                        ToastUtils.showAppContext(context, "请输入物流单号");
                                    } else {
                                        if (selectList.size() == 0) {
                                            ToastUtils.showAppContext(context, "请上传物流发货单照片");

                                        } else {
                                            sendiv();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (bean.getAfterType().equals("6")) {
                    // Type 6 collects the tracking numbers the same way, but it does not check the
                    // receiving address.
                    list.clear();
                    for (int j = 0; j < linerlayout.getChildCount(); j++) {
                        View view = linerlayout.getChildAt(j);
                        EditText edtext = view.findViewById(R.id.edtext);
                        Log.e("edtext", edtext.getText().toString());
                        if (edtext.getText().toString().trim().equals("")) {
                            continue;
                        } else {
                            list.add(edtext.getText().toString());
                        }
                    }
                    // With postage type 2 there is no postage field to fill, because auto was
                    // hidden in onCreate; the checks start at the carrier.
                    if (bean.getBackPostageType().equals("2")) {
                        if (afterFrontReasonId.equals("")) {
                            ToastUtils.showAppContext(context, "请选择物流");
                        } else {
                            if (list.size() == 0) {
                                ToastUtils.showAppContext(context, "请输入物流单号");
                            } else {
                                if (selectList.size() == 0) {
                                    ToastUtils.showAppContext(context, "请上传物流发货单照片");
                                } else {
                                    sendiv();
                                }
                            }
                        }
                    } else if (bean.getBackPostageType().equals("1")) {
                        // Postage type 1 first requires the Alipay account in edit, then the same
                        // carrier, tracking-number and photo checks.
                        if (edit.getText().toString().equals("")) {
                            ToastUtils.showAppContext(context, "请输入支付宝账户");
                        } else {
                            if (afterFrontReasonId.equals("")) {
                                ToastUtils.showAppContext(context, "请选择物流");
                            } else {
                                if (list.size() == 0) {
                                    ToastUtils.showAppContext(context, "请输入物流单号");
                                } else {
                                    if (selectList.size() == 0) {
                                        ToastUtils.showAppContext(context, "请上传物流发货单照片");
                                    } else {
                                        if (RegExp.isEmail(edit.getText().toString().trim()) && RegExp.isPhone(edit.getText().toString().trim())) {
                                            ToastUtils.showAppContext(context, "支付宝账户格式不正确");

                                        } else {
                                            sendiv();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Posts the final after-sale record. The identity fields come from the User JSON saved under
     * "info" in the "config" preferences, and the rest come from bean and the form. The loading
     * dialog is closed as soon as a response arrives. On status "1" it opens BarterWaitActivity,
     * posts ResultInfo(23) on EventBus and finishes. Any other status leaves the user on this
     * screen.
     */
    public void setStore(String url) {
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("openId", user.getOpenId());

        map.put("afterCode", bean.getAfterCode());
        map.put("afterType", bean.getAfterType());

        // Type 5 always sends backPostageType "0", whatever bean holds; the other types pass
        // bean's value through.
        if (bean.getAfterType().equals("5")){
            map.put("backPostageType","0");
        }else {
            map.put("backPostageType", bean.getBackPostageType());
        }

        // The postage field goes out under a key chosen by bean's backPostageType: "1" as
        // postageBackUserCode and "2" as postageOrderCode.
        if (bean.getBackPostageType().equals("1")) {
            //邮费账户（支付宝）
            map.put("postageBackUserCode", edit.getText().toString().trim());
        } else if (bean.getBackPostageType().equals("2")) {
            //补拍邮费订单号
            map.put("postageOrderCode", edit.getText().toString().trim());
        }
        if (!bean.getBackPostageType().equals("6")) {
            // takeAddress carries only the detail line; the region goes out as the four codes
            // below.
            map.put("takeName", takeName.getText().toString());
            map.put("takePhone", takePhone.getText().toString());
            map.put("takeAddress", takeAddress);
            map.put("provinceCode", provinceCode);
            map.put("cityCode", cityCode);
            map.put("areaCode", areaCode);
            map.put("townCode", townCode);
        }
        // Only types 4 and 6 send the carrier, tracking numbers and photo url; listToStrings joins
        // the numbers with commas, so ["A1","B2"] becomes "A1,B2".
        if (bean.getAfterType().equals("4") || bean.getAfterType().equals("6")) {
            map.put("postageType", afterFrontReasonId);
            map.put("postageName", trade_text.getText().toString());
            map.put("accountNumber", listToStrings(list));
            map.put("accountImg", url);
        }

        new AfterSaleModel().getStore(context, map, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("status").equals("1")) {
                        // The "type" extra is "5" for every afterType that reaches this point.
                        Intent intent = new Intent(context, BarterWaitActivity.class);
                        intent.putExtra("type", "5");//跳转的哪个code
                        startActivity(intent);
                        // Posted before finish() so that EventBus subscribers get ResultInfo(23)
                        // while this screen is still closing.
                        EventBus.getDefault().post(new ResultInfo(23));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // On a failed request the server's error text is shown and the loading dialog is
                // closed, so the user can submit again.
                ToastUtils.show(BarterLogisticsActivity.this, error.result);
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

    /**
     * 获取文件名后上传图片至oss，再提交物流信息
     */
    private void sendiv() {
        // Opens the loading dialog; each failure path below closes it, and on success setStore
        // closes it.
        LoadingDialog.showDialogForLoading(BarterLogisticsActivity.this, "提交中...", false);
        HashMap<String, Object> params = new HashMap<>();
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("fileType", 21);
        // fileNumbers asks for as many file ids as there are selected photos.
        params.put("fileNumbers", selectList.size());
        new RemoteApi().getFiles(params, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        String data = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            // The ids come back as one comma-separated string, and id i is paired
                            // with selectList entry i by position.
                            String[] fileId = data.split(",");
                            Map<String, String> urlSuffix = new HashMap<>();
                            for (int i = 0; i < fileId.length; i++) {
                                String fileSuffix = selectList.get(i).getPath();
                                // The suffix keeps the dot, so "/sdcard/a.jpg" yields ".jpg". A
                                // path with no dot makes lastIndexOf return -1 and substring
                                // throw, which lands in the catch below.
                                String suffix = fileSuffix.substring(fileSuffix.lastIndexOf("."));
                                // When the check returns true the whole submission stops before
                                // any upload; the toast names PNG, JPG and JPEG as accepted
                                // formats.
                                if (BitmapUtils.checkImageType(suffix)) {
                                    LoadingDialog.cancelDialogForLoading();
                                    ToastUtils.show(BarterLogisticsActivity.this, "当前上传图片格式仅支持PNG,JPG,JPEG格式");
                                    return;
                                }
                                // Maps each local path to its upload name, so "/sdcard/a.jpg" with
                                // id "123" maps to "123.jpg".
                                urlSuffix.put(selectList.get(i).getPath(), fileId[i] + suffix);
                            }
                            //上传至oss
                            OssManager.getInstance().uploadFiles(selectList, new OssManager.UploadCallback() {
                                @Override
                                public void uploadCallback(boolean success, String url) {
                                    if (success) {
                                        picurl = url;
                                        setStore(picurl);//调接口上传数据
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LoadingDialog.cancelDialogForLoading();
                                                ToastUtils.show(BarterLogisticsActivity.this, "上传图片失败");
                                            }
                                        });
                                    }
                                }
                            }, urlSuffix);
                            // Returning here skips the generic failure toast below, which covers a
                            // status other than 1 or empty data.
                            return;
                        }
                    }
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(BarterLogisticsActivity.this, "上传图片失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(BarterLogisticsActivity.this, "上传图片失败");
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(BarterLogisticsActivity.this, error.result);
            }
        }, this);
    }

    //单条商品地址
    public void setorderGoodAddress() {
        // Loads the address stored for bean's order and fills the receiving-address views and
        // codes. A status other than "1" swaps the scroll content for the error layout with the
        // server message. A failed request shows the error layout with a retry listener that calls
        // this method again.
        LoadingDialog.showDialogForLoading(this, "加载中...", false);
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("orderCode", bean.getOrderCode());
        new AfterSaleModel().getOrderGoodAddress(context, map, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    // Scroll is shown first, so a retry that succeeds undoes the error state left
                    // by an earlier failure.
                    scroll.setVisibility(View.VISIBLE);
                    errorContainer.setVisibility(View.GONE);
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("status").equals("1")) {
                        JSONObject jsonObject = new JSONObject(object.getString("data"));
                        // The whole data object is kept as addre so it can be passed to
                        // AddAddressActivity.
                        addre = new Gson().fromJson(jsonObject.toString(), Address.class);
                        takePhone.setText(jsonObject.getString("takePhone"));
                        takeName.setText(jsonObject.getString("takeName"));
                        takeAddress = jsonObject.getString("addrDetail");
                        // The display text joins the five parts with no separator, while
                        // takeAddress keeps only addrDetail.
                        address_text.setText(jsonObject.getString("provinceName") + jsonObject.getString("cityName") + jsonObject.getString("areaName") + jsonObject.getString("townName") + jsonObject.getString("addrDetail"));
                        provinceCode = jsonObject.getString("provinceCode");
                        cityCode = jsonObject.getString("cityCode");
                        areaCode = jsonObject.getString("areaCode");
                        townCode = jsonObject.getString("townCode");
                    } else {
                        scroll.setVisibility(View.GONE);
                        errorContainer.setVisibility(View.VISIBLE);
                        // Unlike the fail branch, this error layout gets no retry listener.
                        showErrorLayout(errorContainer, null, -100, object.getString("msg"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                scroll.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setorderGoodAddress();
                    }
                }, error.code, "");
            }
        });
    }

    //弹框物流
    public void dialog() {
        // Builds a bottom dialog listing the carriers. The dialog is shown at once and filled when
        // getTrade returns, each entry taking id and postageName. Tapping one stores its title in
        // trade_text and its id in afterFrontReasonId, then closes the dialog. A failed request
        // leaves the list empty.
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);

        // One local list is shared by the adapter and the item listener, so list positions match
        // on tap.
        List<ReasonBean> list = new ArrayList<>();
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_refund_reason, null);
        ListView listView = (ListView) inflate.findViewById(R.id.listView);
        TextView title = (TextView) inflate.findViewById(R.id.title);
        title.setText("物流");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        new AfterSaleModel().getTrade(this, map, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {

                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("status").equals("1")) {

                        JSONObject jsonObject = new JSONObject(object.getString("data"));
                        // data and its lists array are each read with getString and parsed again
                        // into JSON.
                        JSONArray array = new JSONArray(jsonObject.getString("lists"));

                        for (int i = 0; i < array.length(); i++) {
                            ReasonBean reason = new ReasonBean();
                            reason.setId(array.getJSONObject(i).getString("id"));
                            reason.setTitle(array.getJSONObject(i).getString("postageName"));
                            list.add(reason);
                        }

                        final RefundReasonAdapter reasonAdapter = new RefundReasonAdapter(BarterLogisticsActivity.this, list);
                        listView.setAdapter(reasonAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                trade_text.setText(list.get(position).getTitle());
                afterFrontReasonId = list.get(position).getId();
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
        // Stretches the dialog to the full display width and pins it to the bottom; the window
        // attributes are changed after show().
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth(); //宽度为屏幕宽度
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(p);
    }

    /**
     * Created in onCreate with onAddPicClickListener, which is a field initializer and so exists
     * before onCreate runs.
     */
    private GridImageAdapter adapter;
    /**
     * Opens the gallery for one to six images, with the camera button on and cropping and
     * compression off. The current selectList is passed in so earlier picks start selected, and
     * the result returns under PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //用户设置
            PictureSelector.create(BarterLogisticsActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio(
                    .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                    .maxSelectNum(6)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(3)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(false)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(160, 160)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * Acts only on RESULT_OK. Photo picks replace selectList and refresh the grid; request 200
     * from AddAddressActivity replaces addre and every receiving-address view and code. Canceled
     * results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // The adapter must get the new list object because selectList was reassigned
                    // rather than changed in place.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case 200:
                    Log.e("1111111111", data.getSerializableExtra("address") + "");
                    // Read from the "address" extra; the fields below mirror what
                    // setorderGoodAddress fills from the server.
                    addre = (Address) data.getSerializableExtra("address");
                    takePhone.setText(addre.getTakePhone());
                    takeName.setText(addre.getTakeName());
                    address_text.setText(addre.getProvinceName() + addre.getCityName() + addre.getAreaName() + addre.getTownName() + addre.getAddrDetail());
                    takeAddress = addre.getAddrDetail();
                    provinceCode = addre.getProvinceCode();
                    cityCode = addre.getCityCode();
                    areaCode = addre.getAreaCode();
                    townCode = addre.getTownCode();
                    break;
            }
        }
    }

    /**
     * 图片
     *
     * @param position
     * @param urls2
     */
    private void imageBrower(int position, ArrayList<String> urls2) {
        // Opens ImagePagerActivity with all photo paths and the tapped index, using a scene
        // transition animation.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
    }

    //增加布局
    private void addView() {
        // Inflates one tracking-number row and appends it to linerlayout. Each row limits its text
        // to 18 characters and has a delete icon. addnum tracks the count, and the first row's
        // icon is hidden whenever only one row exists, so the last row cannot be removed.
        View view = LayoutInflater.from(context).inflate(R.layout.add_logisticsnumber, null);
        EditText edtext = view.findViewById(R.id.edtext);
        ImageView imageView = view.findViewById(R.id.imageview);
        EditInputLimtUtils.setEditTextInhibitInputSpace(edtext);
        edtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //限制最多18位
                if (s.length() > 18) {
                    // Same truncation as the other fields: setText re-enters the watcher with 18
                    // characters, and setSelection keeps the cursor at the end.
                    edtext.setText(s.toString().substring(0, 18));
                    edtext.setSelection(18);
                }
                //等于回车键时删除
                if (ToastUtils.endsWithNewline(s.toString())) {
                    edtext.getText().delete(edtext.getSelectionStart() - 1, edtext.getSelectionStart());
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the captured row itself rather than an index, so deleting any row stays
                // correct after others were removed.
                linerlayout.removeView(view);
                addnum--;
                // When one row remains, its delete icon is hidden; with rows A and B, deleting B
                // leaves A without an icon.
                if (addnum == 1) {
                    View view = linerlayout.getChildAt(0);
                    view.findViewById(R.id.imageview).setVisibility(View.GONE);
                }
            }
        });
        linerlayout.addView(view);
        addnum++;
        // First row: no delete icon. Second row: the first row's icon is shown again; rows three
        // to five keep the icon visibility of the layout.
        if (addnum == 1) {
            View views = linerlayout.getChildAt(0);
            views.findViewById(R.id.imageview).setVisibility(View.GONE);
        } else if (addnum == 2) {
            View views = linerlayout.getChildAt(0);
            views.findViewById(R.id.imageview).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the items with commas and no spaces; null gives null and an empty list gives "". The
     * flag puts a comma before every item but the first, so ["A1","B2","C3"] gives "A1,B2,C3".
     */
    public String listToStrings(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String string : list) {
            if (flag) {
                result.append(",");
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }
}
