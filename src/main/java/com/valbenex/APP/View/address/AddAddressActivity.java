/*
 * Shows a form for a recipient name, phone, region and street detail, and saves it in one of
 * several ways chosen by the "status" extra read in onCreate. Statuses "4" and "5" build a new
 * address in map and send it with AddressModel.addAddress. Status "2" copies the form into the
 * passed Address and returns it through setResult without any request. Any other status, such as
 * "1", sends map1 with AddressModel.changeAddress. The region dialog writes into both maps, so
 * onCreate pre-fills map1 before the user can pick a region, and istrue must pass before any save
 * path runs.
 */
package com.valbenex.APP.View.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.address.Address;
import com.valbenex.APP.Model.address.AddressModel;
import com.valbenex.APP.Model.address.City;
import com.valbenex.APP.Model.address.County;
import com.valbenex.APP.Model.address.Province;
import com.valbenex.APP.Model.address.Street;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.address.AddressCallbacks;
import com.valbenex.APP.callback.address.AddressSelectionListener;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.RegExp;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 添加和修改地址的界面
 */

public class AddAddressActivity extends BaseActivity  {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.SaveAddress)
    public TextView SaveAddress;
    @BindView(R.id.ChooseAddress)
    public TextView ChooseAddress;
    @BindView(R.id.NewAddressBack)
    public ImageView NewAddressBack;
    @BindView(R.id.AddressName)
    public EditText AddressName;
    @BindView(R.id.AddressPhone)
    public EditText AddressPhone;
    @BindView(R.id.AddressDetails)
    public EditText AddressDetails;
    @BindView(R.id.IsDefault)
    public CheckBox IsDefault;
    /**
     * Row around the default checkbox; tapping anywhere on it toggles IsDefault, and it is hidden
     * for statuses "4" and "2".
     */
    @BindView(R.id.addre)
    public AutoRelativeLayout addre;
    private Context context;
    /**
     * Plain-text parts of the last region picked in the dialog, with "" for levels the user did
     * not reach.
     */
    private String ProvinceName, CityName, AreaName, TownName;
    /**
     * Request body for adding an address. It starts empty and gets region keys only from the
     * dialog, so the presence of "cityName" tells whether a region was picked.
     */
    private  final HashMap<String, Object> map = new HashMap<>();
    /**
     * Request body for changing an address, and the source of region values when status is "2". It
     * is pre-filled from the passed Address in onCreate and overwritten by any later dialog pick.
     */
    private final  HashMap<String, Object> map1 = new HashMap<>();
    /**
     * Logged-in user parsed from the "info" JSON in the "config" preferences; it supplies openId,
     * LoginId and uid for the change request.
     */
    private User user;
    /**
     * Address passed in the intent for statuses "1" and "2"; it stays null for new addresses.
     */
    private Address address;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views before any of them are touched below.
        ButterKnife.bind(this);
        context = this;
        SharedPreferencesUtil spu = new SharedPreferencesUtil(context, "config");
        String str = spu.getString("info");
        Gson gson = new Gson();
        user = gson.fromJson(str, User.class);
        // Chooses the mode: "4" and "5" add, "2" edits locally, and others such as "1" edit on the
        // server. It is final so the save listener can read it later.
        final String status = getIntent().getStringExtra("status");
        // With status "4" (sent by the list screen when no address exists yet) the new address
        // starts checked as default and the toggle row is hidden.
        if (status.equals("4")) {
            IsDefault.setChecked(true);
            addre.setVisibility(View.GONE);
        } else if (status.equals("5")) {
            addre.setVisibility(View.VISIBLE);
        }
        if (status.equalsIgnoreCase("1")) {
            title.setText("修改地址");
            address = (Address) getIntent().getSerializableExtra("Address");
            AddressName.setText(address.getTakeName());
            AddressPhone.setText(address.getTakePhone());
            ChooseAddress.setText(address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getTownName());
            AddressDetails.setText(address.getAddrDetail());
            map1.put("provinceCode", address.getProvinceCode());
            map1.put("provinceName", address.getProvinceName());
            map1.put("cityCode", address.getCityCode());
            map1.put("cityName", address.getCityName());
            // A code of "0" marks a missing town or area level, and it is stored in map1 as empty
            // strings instead.
            if (address.getTownCode().equals("0")) {
                map1.put("townCode", "");
                map1.put("townName", "");
            } else {
                map1.put("townCode", address.getTownCode());
                map1.put("townName", address.getTownName());
            }
            if (address.getAreaCode().equals("0")) {
                map1.put("areaCode", "");
                map1.put("areaName", "");
            } else {
                map1.put("areaCode", address.getAreaCode());
                map1.put("areaName", address.getAreaName());
            }
            // The id tells changeAddress which stored address to update.
            map1.put("id", address.getId());
            // An address that is already the default is shown checked, with the checkbox itself
            // disabled.
            if (address.getIsDefault().equalsIgnoreCase("1")) {
                IsDefault.setChecked(true);
                IsDefault.setEnabled(false);
            } else {
                IsDefault.setChecked(false);
            }
        } else if (status.equalsIgnoreCase("2")) {
            // Status "2" shows the data in a muted colour with no default row, and copies every
            // region value into map1 as is, including codes of "0".
            title.setText("修改地址");
            addre.setVisibility(View.GONE);
            address = (Address) getIntent().getSerializableExtra("Address");
            AddressName.setText(address.getTakeName());
            AddressPhone.setText(address.getTakePhone());
            ChooseAddress.setText(address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getTownName());
            ChooseAddress.setTextColor(getResources().getColor(R.color.word3));
            AddressDetails.setTextColor(getResources().getColor(R.color.word3));
            AddressDetails.setText(address.getAddrDetail());
            map1.put("areaCode", address.getAreaCode());
            map1.put("areaName", address.getAreaName());
            map1.put("cityCode", address.getCityCode());
            map1.put("cityName", address.getCityName());
            map1.put("provinceCode", address.getProvinceCode());
            map1.put("provinceName", address.getProvinceName());
            map1.put("townCode", address.getTownCode());
            map1.put("townName", address.getTownName());
        }
        // Lets a tap anywhere on the row flip the checkbox.
        addre.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                IsDefault.setChecked(!IsDefault.isChecked());

            }
        });

        SaveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is saved unless every form check in istrue passes.
                if (istrue()) {
                    // Local edit: form and map1 values are written back into the passed Address
                    // and returned with result code -1, which is Activity.RESULT_OK, for the
                    // caller to use.
                    if (status.equalsIgnoreCase("2")) {
                        address.setTakeName(AddressName.getText().toString().trim());
                        address.setTakePhone(AddressPhone.getText().toString().trim());
                        address.setAddrDetail(AddressDetails.getText().toString().trim());
                        address.setAreaCode(String.valueOf(map1.get("areaCode")));
                        address.setAreaName(String.valueOf(map1.get("areaName")));
                        address.setCityCode(String.valueOf(map1.get("cityCode")));
                        address.setCityName((String.valueOf(map1.get("cityName"))));
                        address.setProvinceCode(String.valueOf(map1.get("provinceCode")));
                        address.setProvinceName(String.valueOf(map1.get("provinceName")));
                        address.setTownCode(String.valueOf(map1.get("townCode")));
                        address.setTownName(String.valueOf(map1.get("townName")));
                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        setResult(-1, intent);
                        finish();
                    } else {
                        map.put("takeName", AddressName.getText().toString().trim());
                        map.put("takePhone", AddressPhone.getText().toString().trim());
                        map.put("addrDetail", AddressDetails.getText().toString().trim());
                        // The default flag is sent as the string "1" or "0".
                        if (IsDefault.isChecked()) {
                            map.put("isDefault", "1");
                        } else {
                            map.put("isDefault", "0");
                        }
                        if (status.equalsIgnoreCase("4") || status.equalsIgnoreCase("5")) {
                            // cityName enters map only through the dialog listener, so a new
                            // address without a picked region is refused here with a toast.
                            if (map.containsKey("cityName")) {
                                AddressModel addressModel = new AddressModel();
                                addressModel.addAddress(map, new AddressCallbacks.Callback() {
                                    @Override
                                    public void send(Object object) {
                                        // The reply counts as success only if it parses as a JSON
                                        // object; the screen then closes, otherwise the exception
                                        // is printed and the form stays open.
                                        try {
                                            new JSONObject(object.toString());
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, context);
                            } else {
                                ToastUtils.showUnique(context," 请选择收货地址！");
                            }
                        } else {
                            if (IsDefault.isChecked()) {
                                map1.put("isDefault", "1");
                            } else {
                                map1.put("isDefault", "0");
                            }
                            map1.put("takeName", AddressName.getText().toString().trim());
                            map1.put("takePhone", AddressPhone.getText().toString().trim());
                            map1.put("addrDetail", AddressDetails.getText().toString().trim());
                            // The change request carries the user's identifiers taken from the
                            // saved login JSON.
                            map1.put("openId", user.getOpenId());
                            map1.put("LoginId", user.getLoginId());
                            map1.put("uid", user.getUid());
                            AddressModel addressModel = new AddressModel();
                            addressModel.changeAddress(map1, new ResultCallback() {
                                @Override
                                public void success(Object object) {
                                    // Success is handed to handler with what 1, which shows a
                                    // toast and closes the screen.
                                    handler.sendMessage(Message.obtain(handler, 1, address));
                                }

                                @Override
                                public void fail(ApiError error) {
                                    // On failure the server's message is shown and the form stays
                                    // open for another try.
                                    ToastUtils.show(AddAddressActivity.this, error.result);
                                }
                            }, context);
                        }
                    }

                }
            }
        });

        ChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap opens a fresh dialog; the listener below fills both maps so either save
                // path sees the choice.
                final AddressDialog dialog = new AddressDialog(AddAddressActivity.this);
                dialog.show();
                dialog.setOnAddressSelectedListener(new AddressSelectionListener() {
                    @Override
                    public void onAddressSelected(Province province, City city, County county, Street street) {
                            // Province and city are always read. County and street may be null,
                            // and deeper levels are set to "" so no stale value from an earlier
                            // pick remains.
                            map.put("provinceName", province.name);
                            map.put("provinceCode", province.id);

                            map.put("cityName", city.name);
                            map.put("cityCode", city.id);

                            map1.put("provinceName", province.name);
                            map1.put("provinceCode", province.id);

                            map1.put("cityName", city.name);
                            map1.put("cityCode", city.id);

                            // Example: picking a province, city and county but no street takes the
                            // middle branch, so the label shows the three names joined and
                            // townName and townCode become "".
                            if (street != null) {
                                ChooseAddress.setText(province.name + city.name + county.name + street.name);
                                ProvinceName = province.name;
                                CityName = city.name;
                                AreaName = county.name;
                                TownName = street.name;

                                map.put("areaName", county.name);
                                map.put("areaCode", county.id);

                                map.put("townName", street.name);
                                map.put("townCode", street.id);

                                map1.put("areaName", county.name);
                                map1.put("areaCode", county.id);

                                map1.put("townName", street.name);
                                map1.put("townCode", street.id);
                            } else if (county != null) {
                                ChooseAddress.setText(province.name + city.name + county.name);
                                ProvinceName = province.name;
                                CityName = city.name;
                                AreaName = county.name;
                                TownName = "";

                                map.put("areaName", county.name);
                                map.put("areaCode", county.id);

                                map.put("townName", "");
                                map.put("townCode", "");

                                map1.put("areaName", county.name);
                                map1.put("areaCode", county.id);

                                map1.put("townName", "");
                                map1.put("townCode", "");
                            } else {
                                ChooseAddress.setText(province.name + city.name);
                                ProvinceName = province.name;
                                CityName = city.name;
                                AreaName = "";
                                TownName = "";

                                map.put("areaName", "");
                                map.put("areaCode", "");

                                map.put("townName", "");
                                map.put("townCode", "");

                                map1.put("areaName", "");
                                map1.put("areaCode", "");

                                map1.put("townName", "");
                                map1.put("townCode", "");

                            }


                            // The dialog closes only after the selection has been stored.
                            dialog.dismiss();

                    }
                });
            }
        });

    }

    /**
     * Runs the post-save steps for a successful change request; returning true marks every message
     * as handled, including ones whose what is not 1.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtils.show(context, "保存成功");
                finish();
            }
            return true;
        }
    });

    /**
     * Back arrow closes the screen without saving.
     */
    @OnClick(R.id.NewAddressBack)
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.NewAddressBack:
                finish();
                break;
        }
    }


    /**
     * Checks the form in order and stops at the first failure with a toast, so the user sees one
     * message at a time; returns true only when every check passes.
     */
    public boolean istrue() {
        if (AddressName.getText().toString().trim().equals("")) {
            ToastUtils.show(context, "请输入收货姓名");
            return false;
        }
        if (AddressPhone.getText().toString().trim().equals("")) {
            ToastUtils.show(context, "请输入联系电话");
            return false;
        }
        // The region label still holding its initial "点击选择" text means no region was picked yet.
        if (ChooseAddress.getText().toString().trim().equals("点击选择")) {
            ToastUtils.show(context, "请选择收货地址");
            return false;
        }
        if (AddressDetails.getText().toString().trim().equals("")) {
            ToastUtils.show(context, "请输入详细地址");
            return false;
        }
        String addre = AddressDetails.getText().toString().trim();
        // Rejects details containing a single quote, double quote, #, &, +, %, < or >; for example
        // "Room 3#2" fails at the #.
        Pattern pattern = Pattern.compile("['\"#&+%<>]");
        Matcher matcher = pattern.matcher(addre);
        if (matcher.find()) {
            ToastUtils.show(context, "输入的详细地址不能含有特殊字符");
            return false;
        }
        // The phone format check comes last, so an empty phone is reported by the earlier
        // emptiness check instead.
        if (RegExp.isPhone(AddressPhone.getText().toString().trim())) {
            ToastUtils.show(context, "手机号格式不正确");
            return false;
        }
        return true;
    }
}
