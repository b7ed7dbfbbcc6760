/*
 * Runs the app's main screen as five tabs. Each tab is a web-view fragment that loads a page under
 * MyApplication.PATHH5. Tabs are switched by hide/show fragment transactions that a MagicIndicator
 * bottom bar drives, and the cart and account tabs require a login first. On start the activity
 * asks for one location fix, stores it in MyApplication and the "config" preferences, and posts
 * ResultInfo(76). It also registers for EventBus events that jump to the home tab, hide or show
 * the bar, or check for updates again. attributes, selectedAttribute and uncheckAttribute share
 * fields to run a bottom dialog that changes a cart item's attribute combination. checkUpdate
 * updates the H5 package first and otherwise offers an APK download through update.
 */
package com.valbenex.APP.View;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.umeng.analytics.MobclickAgent;
import com.valbenex.APP.Model.adapter.ShoppingCarListviewgoodsAdapter;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.View.shoppingcar.GoodsAttrsAdapter;
import com.valbenex.APP.View.web.CarFragmentWebviewActivity;
import com.valbenex.APP.View.web.ClassifyFragmentWebviewActivity;
import com.valbenex.APP.View.web.FoundFragmentWebviewActivity;
import com.valbenex.APP.View.web.FragmentWebviewActivity;
import com.valbenex.APP.View.web.MyAccountWebviewActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.APP.receiver.TagAliasOperatorHelper;
import com.valbenex.APP.service.H5Updater;
import com.valbenex.APP.service.LocationHelper;
import com.valbenex.Base.GoodsAttrsBean;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.SKUInterface;
import com.valbenex.Base.utils.NetworkUtils;
import com.valbenex.Base.utils.PackageUtils;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;
import com.example.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as ShoppingCarListviewgoodsAdapter.AttributesCallback through attributes. attributes also
 * registers this activity as the SKUInterface of each GoodsAttrsAdapter it builds, so selection
 * changes come back to selectedAttribute and uncheckAttribute.
 */
public class MainActivity extends FragmentActivity implements ShoppingCarListviewgoodsAdapter.AttributesCallback,
        SKUInterface {
    /**
     * Hosts the tab fragments and also anchors the update popups shown by checkUpdate.
     */
    @BindView(R.id.fragment_container)
    public View fragmentContainer;
    @BindView(R.id.MagicIndicator)
    public MagicIndicator magicIndicator;
    /**
     * Made visible on every tab tap and by event 11, and hidden by event 13.
     */
    @BindView(R.id.rela)
    public AutoRelativeLayout rela;
    /**
     * These three arrays run in parallel by tab index 0 to 4. getCount takes its count from
     * buttonName.length and each title view reads all three arrays at the same index, so they must
     * stay the same length. buttonImg is the selected icon and buttonImgGray the deselected one.
     */
    private String[] buttonName = {"首页", "分类", "发现", "购物车", "我的"};
    private int[] buttonImg = {R.drawable.hose, R.drawable.kise, R.drawable.fise, R.drawable.cas, R.drawable.prse};
    private int[] buttonImgGray = {R.drawable.ho, R.drawable.ki, R.drawable.fi, R.drawable.ca, R.drawable.prr};
    /**
     * The list order defines the tab indices. switchPages uses the position both as the list index
     * and in the fragment tag "tag" + position.
     */
    private List<Fragment> mFragments;
    private FragmentTransaction fragmentTransaction;
    private FragmentContainerHelper mFragmentContainerHelper;
    private Gson gson;
    private View inflate;
    private AlertDialog dialog;
    private GoodsAttrsAdapter mAdapter;
    private GoodsAttrsBean dataBean;
    private List<String> stringList;
    private List<String> stringid;
    /**
     * The product id cut from attributeIdString in attributes. It is always the first entry of
     * stringid, so the submitted attribute string starts with it.
     */
    private String chanpinid;
    /**
     * Selected and money are fields because the selection callbacks update them after attributes
     * returns. They always point at the views of the most recently opened dialog.
     */
    private TextView Selected;
    private TextView money;
    private String attributeOne;
    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy.
     */
    public static MainActivity stance;
    private MyAccountWebviewActivity usercenter;
    /**
     * Index of the last tapped tab. Its initial 0 makes onCreate open the home tab.
     */
    private int Page=0;
    /**
     * True only when the latest selection callback found every attribute row chosen. The confirm
     * button refuses to submit while it is false.
     */
    private boolean istrue=false;
    /**
     * Static main-thread Handler created in onCreate. setTags uses it for its delayed post.
     */
    public static Handler mHandler;
    private SharedPreferencesUtil share;
    /**
     * Time of the last back press that showed the exit warning. Starting at 0 makes the first
     * press always warn, since the current time minus 0 exceeds 2000.
     */
    private long mExitTime=0;
    /**
     * Nulled once a usable fix arrives, which tells onDestroy the listener is already detached.
     */
    private LocationHelper locationService;
    /***
     * 定位结果回调
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix is accepted only when it is non-null, has a province, and its location type is
            // not 167. Any other result calls initGPS, which prompts only when the GPS provider is
            // off, and keeps the listener waiting for a later callback.
            if (null != location&&!TextUtils.isEmpty(location.getProvince())&&location.getLocType()!=167) {
                MyApplication.setProvince(location.getProvince());
                MyApplication.setCity(location.getCity());
                MyApplication.setLongitude(location.getLongitude());
                MyApplication.setLatitude(location.getLatitude());
                // The fix is copied into the "config" preferences so it survives a restart.
                // Longitude and latitude are stored as strings by concatenation.
                share.putString("DOWNLOAD_TASK_ID",location.getProvince());
                share.putString("CITY",location.getCity());
                share.putString("Longitude",location.getLongitude()+"");
                share.putString("Latitude",location.getLatitude()+"");
                // Detaching and stopping ends the one-shot request. Nulling the field afterwards
                // keeps onDestroy from stopping the helper a second time.
                locationService.removeListener(mListener);
                locationService.stop();
                locationService.requestLocation();
                locationService=null;
                // onEvent in this class has no branch for type 76, so posting it here has no
                // effect on this activity.
                EventBus.getDefault().post(new ResultInfo(76));
                String tag = MainActivity.class.getSimpleName();
                Log.e(tag,"地址："+location.getProvince()+"  "+location.getCity()+"\n经    度："+location.getLongitude()+"\n纬    度："+location.getLatitude());
            }else {
                initGPS();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initMagicIndicator1 and the location code, because both
        // use the @BindView fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        stance = this;
        mHandler=new Handler();
        share=new SharedPreferencesUtil(this,"config");
        // Fragments must exist before the indicator is built and before switchPages(0), since
        // switchPages indexes mFragments.
        initFragments();
        initMagicIndicator1();
        switchPages(Page);
        // Registration lets onEvent receive ResultInfo posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initAccessTokenWithAkSk();
        // The saved "login" flag decides between resuming push plus the tag request, and stopping
        // push.
        if (share.getBoolean("login")) {
            JPushInterface.resumePush(this);
            signRequest();
        } else {
            JPushInterface.stopPush(this);
        }
        // The delayed check passes autoCheck as true, but checkUpdate never reads that parameter.
        new  Handler().postDelayed(new Runnable() {
            public void run() {
                checkUpdate(MainActivity.this, true, fragmentContainer);
            }
        }, 5000);//5秒后检测升级

        // The application-wide helper is shared. The listener is added before start so that the
        // first fix is not missed.
        locationService = ((MyApplication) getApplication()).locationService;
        //获取locationservice实例
        locationService.addListener(mListener);
        //注册监听
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setOption(locationService.getDefaultOption());
        } else if (type == 1) {
            locationService.setOption(locationService.getOption());
        }
        locationService.start();// 定位SDK
    }

    /**
     * Skipping super means no fragment state goes into the bundle. A recreated activity therefore
     * starts from the fresh fragments built in initFragments instead of restored ones.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // 什么都不做即可，这里不需要向超类传递状态。
    }
    /**
     * 切换主页面
     *
     * @param position 页面的序号
     */
    private void switchPages(int position) {
        // One transaction hides every other added fragment, then adds or shows the target. Only
        // one tab is visible at a time, and fragments stay alive between switches.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // 先隐藏其他页面，前提是FragmentTransaction对象已经创建
            for (int i = 0, size = mFragments.size(); i < size; i++) {
                if (i != position) {
                    Fragment fragment = mFragments.get(i);
                    if (fragment.isAdded()) {
                        fragmentTransaction.hide(fragment);
                    }
                }
            }
            Fragment fragment = mFragments.get(position);
            // Flushing earlier commits first makes isAdded and findFragmentByTag reflect previous
            // switches. Without it, two quick switches could add the same fragment twice.
            fragmentManager.executePendingTransactions();
            // For example, the first switchPages(2) adds fragment 2 with tag "tag2", and every
            // later call just shows it.
            if (!fragment.isAdded() && fragmentManager.findFragmentByTag("tag" + position) == null) {
                fragmentTransaction.add(R.id.fragment_container, fragment, "tag" + position);
            } else {
                fragmentTransaction.show(fragment);
            }
            // Allowing state loss lets switches triggered by delayed events or activity results
            // commit even after state saving has happened.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }


    /**
     * Index 0 is the home page, 1 classification, 2 discovery, 3 the cart and 4 the user center.
     * Each URL carries env=android.
     */
    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(FragmentWebviewActivity.instance(
                MyApplication.PATHH5 + "/main/index/index.html?env=android"));
        mFragments.add(ClassifyFragmentWebviewActivity.instance(
                MyApplication.PATHH5 + "/main/chanpin/fenlei.html?env=android"));
        mFragments.add(FoundFragmentWebviewActivity.instance(
                MyApplication.PATHH5 + "/main/find/recommend.html?env=android"));
        mFragments.add(CarFragmentWebviewActivity.instance(
                MyApplication.PATHH5 + "/main/dingdan/gouwu.html?env=android"));
        mFragments.add(MyAccountWebviewActivity.instance(
                MyApplication.PATHH5 + "/main/gerenzhongxin/usercenter.html?env=android"));
    }

    /**
     * FragmentContainerHelper tracks selection without a ViewPager. Every switchPages call must
     * therefore be paired with handlePageSelected, or the bar highlight and the visible tab drift
     * apart. Adjust mode spreads the five titles across the bar width.
     */
    private void initMagicIndicator1() {
        mFragmentContainerHelper = new FragmentContainerHelper();
        final net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return buttonName.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.main_bottom_layout, null);
                final ImageView titleImg = (ImageView) view.findViewById(R.id.title_img);
                final TextView titleText = (TextView) view.findViewById(R.id.title_text);
                titleImg.setImageResource(buttonImg[index]);
                titleText.setText(buttonName[index]);
                titleView.setContentView(view);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Page is recorded before the login check, so a tap on a locked tab still
                        // updates it even when the login screen opens instead.
                        rela.setVisibility(View.VISIBLE);
                        Page=index;
                        // Tabs 4 and 3 require the "login" flag. Without it they launch
                        // LoginActivity with request code 100, and onActivityResult then opens tab
                        // 4 whichever of the two was tapped.
                        if (index==4){
                            //我的
                           if (share.getBoolean("login")){
                               switchPages(4);
                               mFragmentContainerHelper.handlePageSelected(4);
                           }else {
                               Intent intent=new Intent();
                               intent.setClass(MainActivity.this,LoginActivity.class);
                               startActivityForResult(intent,100);
                           }
                        }else if (index==3){
                            if (share.getBoolean("login")){
                                switchPages(3);
                                mFragmentContainerHelper.handlePageSelected(3);
                            }else {
                                Intent intent=new Intent();
                                intent.setClass(MainActivity.this,LoginActivity.class);
                                startActivityForResult(intent,100);
                            }
                        }else {
                            switchPages(index);
                            mFragmentContainerHelper.handlePageSelected(index);
                        }

                    }
                });

                titleView.setOnPagerTitleChangeListener(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected titles turn red with the colored icon; deselected ones take the
                        // unselect color resource and the gray icon.
                        titleText.setTextColor(Color.parseColor("#E40000"));
                        titleImg.setImageResource(buttonImg[index]);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.color_home_tab_unselect));
                        titleImg.setImageResource(buttonImgGray[index]);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });
                return titleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // Returning null means no sliding indicator is drawn; selection shows only through
                // title color and icon.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }
    @Override
    public void attributes(final TextView text, String productCode, String productId, final String CartProductId, final String attributeIdString,
                           final String FactoryId, final String productCount, String imageUrl, String price, final Context context) {
        // text holds the current selection as names joined by "/". Splitting gives the list that
        // is passed to GoodsAttrsAdapter along with the current ids.
        final List<String> goodsInfo = Arrays.asList(text.getText().toString().split("/"));
        Log.e("goodsInfo",""+goodsInfo);
        final List<String> finalAttributeId;
        // attributeIdString holds the product id followed by attribute ids. For example, "88/3/7"
        // gives chanpinid "88" and finalAttributeId [3, 7], while a plain "88" gives chanpinid
        // "88" and a null id list.
        if (attributeIdString.indexOf("/")!=-1) {
            chanpinid =attributeIdString.substring(0,attributeIdString.indexOf("/"));
            finalAttributeId =Arrays.asList((attributeIdString.substring(attributeIdString.indexOf("/")+1,attributeIdString.length())).split("/"));
        }else {
            finalAttributeId=null;
            chanpinid =attributeIdString;
        }
        // Resetting the flag blocks confirm until a selection callback reports a complete choice
        // for this new dialog.
        istrue=false;
        gson = new Gson();
        SharedPreferencesUtil sharedPreferencesUtil=new SharedPreferencesUtil(this,"config");
        //获取保存的用户信息
        String userInfo=sharedPreferencesUtil.getString("info");

        // The uid and LoginId come from the user JSON saved under "info", and both requests below
        // send them.
        final User user = new Gson().fromJson(userInfo, User.class);
        // This local Dialog shadows the AlertDialog field named dialog, which only initGPS uses.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);//拿到Dialog
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_product_attributes, null);
        ImageView attributesImage = (ImageView) inflate.findViewById(R.id.image_attributes);
        final RecyclerView rv_sku = (RecyclerView) inflate.findViewById(R.id.rv_sku);
        Selected = (TextView) inflate.findViewById(R.id.Selected);
        Button attributes_true = (Button) inflate.findViewById(R.id.attributes_true);
        ImageView dismiss = (ImageView) inflate.findViewById(R.id.dismiss);
        money = (TextView) inflate.findViewById(R.id.money);
        dialog.setContentView(inflate);//将布局设置给Dialog
        dialog.setCancelable(true);//点击外部Dialog消失；
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//设置弹出位置
        dialog.show();//显示对话框
        //设置对话框的大小
        Display d = this.getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();//获取对话框当前的参数值
        // The dialog's width is set to the full screen width and it sits at the bottom, forming a
        // bottom sheet.
        p.width = (int) (d.getWidth()); //宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p);
        money.setText("￥" + price);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                       dialog.dismiss();
            }
        });
        attributes_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body sends stringid joined by "/", which is the product id followed by the
                // chosen attribute ids. For example, ["88", "3", "9"] becomes "88/3/9".
                if (istrue) {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", user.getUid());
                    map.put("LoginId", user.getLoginId());
                    map.put("goodIdAttribute", listToString(stringid));
                    map.put("cartProductId", CartProductId);
                    map.put("factoryId", FactoryId);
                    map.put("number", productCount);
                    new ShopApi2().updateAttribute(map, new ResultCallback() {
                        @Override
                        public void success(Object data) {
                            try {
                                JSONObject obj = new JSONObject(data.toString());
                                if (obj.getString("status").equals("1")) {
                                    // Selected reads "已选  " followed by the names. For "已选  红/XL",
                                    // substring(3) drops the first three characters and leaves "
                                    // 红/XL", and trim then writes "红/XL" back into the cart row.
                                    String selectedStrng = Selected.getText().toString().substring(3, Selected.getText().toString().length());
                                    Log.e("goodsInfo",""+selectedStrng);
                                    text.setText(selectedStrng.trim());
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.showAppContext(context, obj.getString("msg"));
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

        // Glide center-crops the product image and shows the rectangle drawable until it loads.
        Glide.with(this).load(imageUrl).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into(attributesImage);
        final HashMap<String, Object> map = new HashMap<>();
        map.put("uid",user.getUid());
        map.put("LoginId",user.getLoginId());
        map.put("productId",productId);
        map.put("productCode",productCode);
        // The selection callbacks read dataBean, so they depend on this response having arrived.
        // If the status is not "1", no adapter is set and the list stays empty.
        new ShopApi2().queryAttribute(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject obj = new JSONObject(data.toString());
                    if (obj.getString("status").equals("1")) {
                        // The parsed object is discarded. This call only ensures "data" is a JSON
                        // object, and any other value throws into the catch before Gson runs.
                        new JSONObject(obj.getString("data"));
                        dataBean = gson.fromJson(obj.getString("data"), GoodsAttrsBean.class);

                        // The adapter receives all attribute rows, the priced combinations, and
                        // the current names and ids, and reports back through setSKUInterface.
                        mAdapter = new GoodsAttrsAdapter(getApplicationContext(), dataBean.getAttributeALl(), dataBean.getAttributeOne(), goodsInfo, finalAttributeId);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.this);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv_sku.setLayoutManager(mLayoutManager);
                        rv_sku.setFocusable(false);
                        mAdapter.setSKUInterface(MainActivity.this);
                        rv_sku.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                    }
        }, this);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes only from the login screen launched by tabs 3 and 4; a successful
        // login opens tab 4.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            switchPages(4);
            mFragmentContainerHelper.handlePageSelected(4);
        }
    }
    @Override
    public void selectedAttribute(String[] attributeNames, String[] attributeIds) {
        // Both lists are rebuilt from the full arrays on every call, so the result does not depend
        // on earlier clicks. An empty name marks a row with nothing chosen, and its id is skipped
        // too.
        stringList = new ArrayList<>();
        stringid = new ArrayList<>();
        stringid.add(chanpinid);
        Log.e("attr",""+attributeNames.length);
        for (int i = 0; i < attributeNames.length; i++) {
            if (!attributeNames[i].equals("")) {
                stringList.add(attributeNames[i]);
                stringid.add(attributeIds[i]);
            }
        }
        Log.e("stringList",""+stringList.size()+"=="+attributeNames.length);
        // The choice is complete when no name was empty. The joined names are then compared with
        // each combination's attributeName. For example, ["红", "XL"] gives "红/XL", which shows the
        // price of the combination with that exact name. When nothing matches, the previous price
        // stays.
        if (stringList.size()==attributeNames.length) {
            List<GoodsAttrsBean.AttributeOneBean> attributeOne = dataBean.getAttributeOne();
            String selected = listToString(stringList);
            for (int i = 0; i < attributeOne.size(); i++) {
                if (listToString(stringList).equals(attributeOne.get(i).getAttributeName())) {
                    money.setText("￥" + attributeOne.get(i).getPrice());
                }
                Log.e("attributeOneBean",listToString(stringList)+"==="+attributeOne.get(i).getAttributeName());

            }
            istrue=true;
        } else {
            istrue=false;
        }
        // The "已选  " prefix must keep its length, because the confirm handler strips it with
        // substring(3).
        if (stringList.size()==0){
            Selected.setText("已选  " + "请选择");
        }else {
            Selected.setText("" + "已选  " + listToString(stringList));
        }

    }


    @Override
    public void uncheckAttribute(String[] attributeNames, String[] attributeIds) {

        // Same recomputation as selectedAttribute, so deselecting a row clears istrue and drops
        // that name and id.
        stringList = new ArrayList<>();
        stringid = new ArrayList<>();
        stringid.add(chanpinid);
        for (int i = 0; i < attributeNames.length; i++) {
            if (!attributeNames[i].equals("")) {
                stringList.add(attributeNames[i]);
                stringid.add(attributeIds[i]);
            }
        }
        Log.e("stringList",""+stringList.size()+"=="+attributeNames.length);
        if (stringList.size()==attributeNames.length) {
            List<GoodsAttrsBean.AttributeOneBean> attributeOne = dataBean.getAttributeOne();
            String selected = listToString(stringList);
            for (int i = 0; i < attributeOne.size(); i++) {
                if (listToString(stringList).equals(attributeOne.get(i).getAttributeName())) {
                    money.setText("￥" + attributeOne.get(i).getPrice());
                }
                Log.e("attributeOneBean",listToString(stringList)+"==="+attributeOne.get(i).getAttributeName());

            }
            istrue=true;
        } else {
            istrue=false;
        }
        if (stringList.size()==0){
            Selected.setText("已选  " + "请选择");
        }else {
            Selected.setText("" + "已选  " + listToString(stringList));
        }


    }

    /**
     * 将 List<String> 用 "/" 拼接成字符串
     * @param list 要拼接的列表
     * @return 拼接结果，list 为 null 时返回 null
     */
    public String listToString(List<String> list){
        if (list == null) {
            return null;
        }
        // For example, ["a", "b", "c"] gives "a/b/c", and an empty list gives "".
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接"/"
        for(String string :list) {
            if (first) {
                first=false;
            }else{
                result.append("/");
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * EventBus 事件处理
     * @param resultInfo
     * */
    public void onEvent(ResultInfo resultInfo) {
        // Types 2 and 3 switch to home after 100 ms through a Handler bound to the posting thread,
        // while 40 switches at once. 13 and 11 hide and show the bar, and 71 reruns checkUpdate.
        // Other types are ignored.
        if (resultInfo.type == 2) {
            /**跳转首页*/
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    switchPages(0);
                    mFragmentContainerHelper.handlePageSelected(0);
                }
            }, 100);

        } else if (resultInfo.type == 3) {
            /**跳转首页*/
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    switchPages(0);
                    mFragmentContainerHelper.handlePageSelected(0);
                }
            }, 100);
        } else if (resultInfo.type == 13) {
            /**隐藏底部*/
             rela.setVisibility(View.GONE);
        }else if (resultInfo.type == 11) {
            /**显示底部*/
            rela.setVisibility(View.VISIBLE);
        }else if (resultInfo.type == 40) {
            /**跳转首页*/
            switchPages(0);
            mFragmentContainerHelper.handlePageSelected(0);
        }else if (resultInfo.type == 71) {
            /**检测升级*/
            checkUpdate(this, true, fragmentContainer);
        }

    }
    //连续点击返回键回到桌面
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms send a HOME intent, so the activity moves to the
            // background instead of finishing. For example, a press at 10000 warns, and one at
            // 11500 (1500 apart) goes home. Returning true consumes every back press.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.show(this,"连续点击返回键将退出客户端");  
            mExitTime = System.currentTimeMillis();  
        } else {  
            Intent i= new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
        }
        return true;  
        }  
        return super.onKeyDown(keyCode, event);  
    } 

    @Override  
    protected void onDestroy() {
        // Unregistering first stops events from reaching a destroyed activity. The fragment list
        // and helper are dropped afterwards.
        EventBus.getDefault().unregister(this);
        mFragments.clear();
        mFragmentContainerHelper=null;
        // The OCR SDK instance is released here, matching the token request made in onCreate.
        if(OCR.getInstance(this)!=null){
            // 释放内存资源
            OCR.getInstance(this).release();
        }
        // 定位成功后 locationService 已被置空
        if (locationService != null) {
            // This runs only when no usable fix ever arrived, because the location listener nulls
            // the field after detaching.
            locationService.removeListener(mListener);
            locationService.stop();
        }
        stance = null;
        super.onDestroy();
    }
    /**
     * Requests an OCR access token at startup. Success sets MyApplication.hasGotToken; an error is
     * only printed and leaves the flag unchanged.
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                MyApplication.hasGotToken =true;
            }
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }


    /**
     * 检测升级
     * @param autoCheck
     */
    public void checkUpdate(final Context context, boolean autoCheck, final View view){

        // Without a network the check returns silently, and nothing is retried.
        if(!NetworkUtils.isNetworkAvailable(context)) return;
        HashMap parameter = new HashMap<String, Object>();
        parameter.put("device","1");
        parameter.put("type","1");
        // On status "1" with a data object, the response goes through three stages: an H5 update,
        // then a forced APK prompt, then an optional prompt when the server version is newer.
        new RemoteApi().getVersion(parameter, new ResultCallback() {
            @Override
            public void success(Object data) {
               try{
                   JSONObject jsonObject=new JSONObject(data.toString());
                   if (jsonObject.getString("status").equals("1")){
                       JSONObject result = jsonObject.optJSONObject("data");
                       if(result == null){
                           return;
                       }
                       // H5 包有新版本时先更新，更新完成后 H5Updater 发出 ResultInfo(71) 再检测升级
                       int h5Version = result.optInt("h5_version");
                       // The stored "H5V" defaults to "0". For example, stored 3 and server 4
                       // starts the H5 download and returns, while server 3 falls through to the
                       // APK check. A non-numeric stored value throws and ends in the catch below.
                       if (!MyApplication.instance.isH5Download && h5Version > Integer.parseInt(share.getString("H5V", "0"))) {
                           H5Updater.getInstance().updateH5(result.optString("h5_url"), h5Version);
                           return;
                       }
                       // An empty force_versions becomes "0". Matching checks whether the current
                       // version code's decimal text appears anywhere in that string, so "12,15"
                       // with code 12 forces the update.
                       String force = TextUtils.isEmpty(result.optString("force_versions")) ? "0":result.optString("force_versions");
                       if ((force.contains(""+PackageUtils.getAppVersionCode(context)))){
                           String version_description = result.optString("version_description");

                           final String url = result.optString("url");
                           final StringBuffer des = new StringBuffer();


                           // The description is split on "##", empty pieces are dropped, and each
                           // remaining piece is prefixed with a newline. For example, "a##b####c"
                           // becomes "\na\nb\nc".
                           for(String s:(version_description!=null)?version_description.split("##"):null){
                               if("".equals(s)){
                                   continue;
                               }
                               des.append("\n").append(s);
                           }
                           // The forced popup fills the screen, hides its close icon and ignores
                           // outside touches. The user can only start the download.
                           View contentView = getLayoutInflater().inflate(R.layout.pop_update, null);
                           final PopupWindow pop=new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

                           pop.setOutsideTouchable(false);
                           TextView tv = (TextView) contentView.findViewById(R.id.tv_update_content);
                           TextView versionNameTv = (TextView) contentView.findViewById(R.id.versionNameTv);
                           versionNameTv.setText(result.optString("version_name"));
                           tv.setText(des.toString());
                           tv.setMovementMethod(ScrollingMovementMethod.getInstance());
                           pop.showAtLocation(view, Gravity.CENTER, 0, 0);
                           contentView.findViewById(R.id.iv_close).setVisibility(View.GONE);
                           contentView.findViewById(R.id.iv_update).setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   update(context,url);
                                   // The button disables itself and shows progress text. The popup
                                   // stays open, so no second download can be started from it.
                                   Button b=(Button)v;
                                   b.setText("正在升级中...");
                                   b.setEnabled(false);
                               }
                           });
                       }else {
                           String version_description = result.optString("version_description");

                           // The optional prompt appears only when the server "version" is higher
                           // than the installed version code. It can be closed, and it dismisses
                           // itself once the download starts.
                           if(result.optInt("version")>PackageUtils.getAppVersionCode(context)){
                               final String url = result.optString("url");
                               final StringBuffer des = new StringBuffer();
                               for(String s:(version_description!=null)?version_description.split("##"):null){
                                   if("".equals(s)){
                                       continue;
                                   }
                                   des.append("\n").append(s);
                               }
                               View contentView = getLayoutInflater().inflate(R.layout.pop_update, null);
                               final PopupWindow pop1=new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                               pop1.setOutsideTouchable(true);
                               TextView tv = (TextView) contentView.findViewById(R.id.tv_update_content);
                               TextView versionNameTv = (TextView) contentView.findViewById(R.id.versionNameTv);
                               versionNameTv.setText(result.optString("version_name"));
                               tv.setText(des.toString());
                               tv.setMovementMethod(ScrollingMovementMethod.getInstance());
                               pop1.showAtLocation(view, Gravity.CENTER, 0, 0);
                               contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       pop1.dismiss();
                                   }
                               });
                               contentView.findViewById(R.id.iv_update).setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       update(context,url);
                                       pop1.dismiss();
                                   }
                               });
                           }else{
                               Log.i(getClass().getSimpleName(),"已是最新版本");
                           }
                       }

                   }
               }catch (Exception e){
                   // Any parsing or parseInt failure is only logged, and no prompt appears.
                   Log.e(getClass().getSimpleName(),e.getMessage());
               }

            }

            @Override
            public void fail(ApiError error) {
                // A request failure shows the error's result text as a toast.
                ToastUtils.show(context,error.result);

            }
        }, MainActivity.this);
    }
    /**
     * Downloads the APK at url. It needs mounted external storage and otherwise only shows a
     * toast. If the system downloads provider is disabled in any of three ways, the URL opens in a
     * viewer instead.
     */
    private void update(Context context,String url){
        try {
            String state = android.os.Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                Toast.makeText(context, "存储卡暂时不可用，无法下载", Toast.LENGTH_LONG).show();
                return;
            }
            PackageManager pm = context.getPackageManager();
            int state1=pm.getApplicationEnabledSetting("com.android.providers.downloads");
            if ((state1==PackageManager.COMPONENT_ENABLED_STATE_DISABLED)||
                    (state1==PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER)||
                    (state1==PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED)){
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }else {
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // 设置下载地址
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                // The APK goes to /valbenex/<package name>.apk on external storage. Any earlier
                // file at that path is deleted first, so the path holds only the new download.
                String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/valbenex/";
                File path = new File(downloadPath);
                if (!path.exists()) {
                    path.mkdirs();// 创建文件目录
                }
                File apk = new File(downloadPath + PackageUtils.getPackageName(context) + ".apk");
                if (apk.exists()) {
                    apk.delete();
                }

                request.setDestinationUri(Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/valbenex/", PackageUtils.getPackageName(context) + ".apk")));
                request.setTitle("正在下载新版本要挑客户端");
                request.setDescription("要挑客户端升级，购物更便捷");
                request.setMimeType("application/vnd.android.package-archive");
                // Completion notifications are requested only on API 13 and above, where this
                // setting exists.
                if(Build.VERSION.SDK_INT>=
                        Build.VERSION_CODES.HONEYCOMB_MR2){
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                }
                // The DownloadManager id is kept under "DOWNLOAD_TASK_ID" in the "config"
                // preferences.
                long id = dm.enqueue(request);
                new SharedPreferencesUtil(context, "config").putLong("DOWNLOAD_TASK_ID", id);
            }
        }catch (Exception e){
            // Any failure, such as a missing download service or a bad URL, falls back to opening
            // the URL with ACTION_VIEW.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }
    @Override
    protected void onResume() {
        // The analytics resume and pause calls must stay paired so page sessions are measured
        // correctly.
        super.onResume();
        /**
         * 友盟统计，主页
         */
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 友盟统计，主页
         */
        MobclickAgent.onPause(this);

    }
    /**
     * 检查GPS是否开启，未开启时提示用户打开
     */
    private void initGPS() {
        //获取locationManager 对象
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        //判断GPS是否可用
        boolean providerEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // initGPS is reached only when the location fix was rejected. Any earlier prompt is
        // dismissed first so that repeated rejections do not stack dialogs. The prompt cannot be
        // cancelled by back; its neutral button opens location settings with request code 0, which
        // onActivityResult ignores.
        if(!providerEnabled){//如果GPS不可用，显示提示对话框
            if (dialog!=null){
                dialog.dismiss();
            }
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle("提示：");
            builder.setMessage("为了更好的为您服务，请您打开您的GPS或位置信息开关!");
            builder.setCancelable(false);
            builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0);
                }
            });
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
            dialog.show();
        }
    }
    /**签到请求接口*/
    private void signRequest(){
        // Runs only when the "login" flag is set. It reads the saved user and asks the server for
        // that user's tags.
        User user= new Gson().fromJson(new SharedPreferencesUtil(this,"config").getString("info"),User.class);
        HashMap<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("uid",user.getUid());
        parameter.put("LoginId",user.getLoginId());
        new RemoteApi().getTag(parameter, new ResultCallback() {
            @Override
            public void success(Object data) {
                Log.e(getClass().getSimpleName(),"----------"+data.toString());
                try{
                    JSONObject jsonObject=new JSONObject(data.toString());
                    // On status "1", the "name" of each element in the data array is collected and
                    // handed to setTags. A missing or empty array leaves the existing tags as they
                    // are.
                    if (jsonObject.optString("status").equals("1")){
                        JSONArray jsonArray=jsonObject.optJSONArray("data");
                        if(jsonArray != null && jsonArray.length()>0){
                            List<String> list=new ArrayList<String>();
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject1=jsonArray.optJSONObject(i);
                               String tag=jsonObject1.optString("name");
                                list.add(tag);
                            }
                            setTags(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                // A failure is only logged, and the push tags are not cleared.
                Log.e(getClass().getSimpleName(),"签到失败");
            }
        }, this);
    }

    /**
     * 设置标签
     * @param tags
     */
    public void setTags(final List<String> tags) {
        // Tags are cleared with sequence 5 on every call, even for an empty list. New tags are set
        // only when the list is non-empty.
        JPushInterface.cleanTags(getApplicationContext(), 5);
        // The new tags are applied 22000 ms later on the static handler, well after the clear call
        // has been issued.
        if(tags != null && tags.size()>0)
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    TagAliasOperatorHelper.TagAliasBean jPushMessage = new TagAliasOperatorHelper.TagAliasBean();
                    jPushMessage.action = 2;
                    jPushMessage.isAliasAction=false;
                    // A LinkedHashSet drops duplicates and keeps the server's order. For example,
                    // ["vip", "vip", "new"] becomes {"vip", "new"}.
                    Set<String> tagset = new LinkedHashSet<String>();
                    for (String tag:tags){
                        tagset.add(tag);
                    }
                    jPushMessage.tags = tagset;
                    // The bean and the call both carry action 2 and mark this as a tag operation
                    // rather than an alias one.
                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 2, jPushMessage);
                }
            },22000);
    }
}
