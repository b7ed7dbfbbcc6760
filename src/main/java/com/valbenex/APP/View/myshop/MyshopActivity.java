/*
 * Shows one shop: it reads the logged-in user from the "config" preferences, fetches the shop's
 * details for the "shopId" intent extra, then loads its goods page by page into a ListView with a
 * header view. getUserShopDetail fills userShop and the header, and only for a valid license
 * status goes on to getShopDetail. getShopDetail reads the shared page counter, which
 * pull-to-refresh and delCallback reset to 1 and load-more increments. A posted ResultInfo event
 * reruns the whole chain. getShopDetail uses the adapter, refresh layout and header, which are all
 * created in initView.
 */
package com.valbenex.APP.View.myshop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ShopApi;
import com.valbenex.APP.Model.adapter.MyShopGridviewAdapter;
import com.valbenex.APP.Model.bean.Goods;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.bean.UserShop;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyshopActivity extends BaseActivity {

    /**
     * These fields are assigned by MyshopActivity_ViewBinding and set to null on unbind, which is
     * why they are public.
     */
    @BindView(R.id.shopName)
    public TextView shopName;
    @BindView(R.id.shopProductGrid)
    public ListView shopProductGrid;
    @BindView(R.id.myshopShare)
    public TextView myshopShare;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    /**
     * Header row inflated in initView; it holds the shop picture, the license icon and their click
     * targets, and the detail callback loads images into it.
     */
    private View head;

    private MyShopGridviewAdapter adapter;
    private List<Goods> goodsList = new ArrayList<>();
    private String shopId;
    /**
     * Set only when the license status is valid, and read by the license dialog.
     */
    private String businessLicenseUrl = "";
    /**
     * Stays null until the first successful detail response; getShopDetail and the share click
     * both check it.
     */
    private UserShop userShop;


    /**
     * One-based page number sent with each goods request.
     */
    private int page = 1;
    private boolean over = false;

    protected LoadMoreListViewContainer loadMoreListViewContainer;
    protected PtrClassicFrameLayout mPtrFrameLayout;

    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initSharePop();
    }

    @Override
    protected void initData() {
        Intent it = getIntent();
        if (it != null) {
            // The launching intent must carry the shop id under "shopId".
            shopId = it.getExtras().getString("shopId");
        }

        getUserShopDetail();
    }

    private void getUserShopDetail() {
        HashMap<String, Object> hashMap = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "config");
        Gson gson = new Gson();
        // The user is stored as a JSON string under "info" and turned back into a User for the
        // request's uid and LoginId.
        User user = gson.fromJson(sharedPreferencesUtil.getString("info"), User.class);
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());
        hashMap.put("shopId", shopId);
        ShopApi shopApi = new ShopApi();
        shopApi.getShopList(hashMap, new ResultCallback() {

            @Override
            public void success(Object obj) {

                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    // Only status 1 is handled; any other status leaves the screen as it was.
                    if (jsonObject.optInt("status") == 1) {
                        jsonObject = jsonObject.optJSONObject("data");
                        // The error view is hidden first so a successful retry clears an earlier
                        // failure; the license branches below show it again.
                        errorContainer.setVisibility(View.GONE);
                        if (jsonObject != null) {
                            Gson gson = new Gson();
                            userShop = gson.fromJson(jsonObject.toString(), UserShop.class);

                            shopName.setText(userShop.getUserdetail().getNickName());
                            // Status 0 shows an expired-license message and status 2 an
                            // under-review message. Both hide the reload button and the share
                            // button, and neither loads goods.
                            if (userShop.getUserdetail().getStatusLicense() == 0) {
                                errorContainer.setVisibility(View.VISIBLE);
                                ImageView errorImageView = (ImageView) errorContainer.findViewById(R.id.errorImageView);
                                errorImageView.setImageDrawable(getResources().getDrawable(R.drawable.shop_licence_invalid));
                                TextView detailTextView = (TextView) errorContainer.findViewById(R.id.detailTextView);
                                detailTextView.setText("您的微商经营许可证已过期，请更新~");
                                errorContainer.findViewById(R.id.errorReloadBtn).setVisibility(View.GONE);
                                myshopShare.setVisibility(View.GONE);
                            } else if (userShop.getUserdetail().getStatusLicense() == 2) {
                                errorContainer.setVisibility(View.VISIBLE);
                                ImageView errorImageView = (ImageView) errorContainer.findViewById(R.id.errorImageView);
                                errorImageView.setImageDrawable(getResources().getDrawable(R.drawable.shop_licence_invalid));
                                TextView detailTextView = (TextView) errorContainer.findViewById(R.id.detailTextView);
                                detailTextView.setText("您更新的微商经营许可证正在审核~");
                                errorContainer.findViewById(R.id.errorReloadBtn).setVisibility(View.GONE);
                                myshopShare.setVisibility(View.GONE);
                            } else {
                                // Any other license status counts as valid: the license URL is
                                // kept, the shop picture and the user's head image go into the
                                // header, and the goods are fetched.
                                businessLicenseUrl = userShop.getUserdetail().getBusinessLicenseUrl();
                                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
                                Glide.with(MyshopActivity.this).load(userShop.getShopdetail().getHeadUrl())
                                        .apply(options).into((ImageView) head.findViewById(R.id.shopPic));

                                RequestOptions optionsLicence = new RequestOptions().centerCrop().placeholder(R.drawable.wsjyxkz).diskCacheStrategy(DiskCacheStrategy.ALL);
                                Glide.with(MyshopActivity.this).load(user.getHeadUrl())
                                        .apply(optionsLicence).into((ImageView) head.findViewById(R.id.wsjyxkzIcon));
                                getShopDetail();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(final ApiError error) {
                // On failure the error layout is shown with a listener that reruns this same
                // request.
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getUserShopDetail();
                    }
                }, error.code, "");
            }
        }, this);
    }


    private void getShopDetail() {

        // With no shop loaded there is no shopUseId to send, so the refresh indicator is ended to
        // keep pull-to-refresh from staying open.
        if (userShop == null) {
            mPtrFrameLayout.refreshComplete();
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "config");
        Gson gson = new Gson();
        User user = gson.fromJson(sharedPreferencesUtil.getString("info"), User.class);
        hashMap.put("uid", user.getUid());
        hashMap.put("LoginId", user.getLoginId());
        hashMap.put("shopId", shopId);
        hashMap.put("page", page);
        // shopUseId comes from the shop detail, which is why this request must follow
        // getUserShopDetail.
        hashMap.put("shopUseId", userShop.getShopdetail().getShopUseId());
        ShopApi shopApi = new ShopApi();
        shopApi.getShopDetail(hashMap, new ResultCallback() {

            @Override
            public void success(Object obj) {

                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    if (jsonObject.optInt("status") == 1) {
                        jsonObject = jsonObject.optJSONObject("data");
                        if (jsonObject != null) {
                            // Page 1 replaces the list and later pages append to it.
                            if (page == 1) {
                                goodsList.clear();
                            }

                            mPtrFrameLayout.refreshComplete();

                            JSONArray jsonArray = jsonObject.optJSONArray("lists");
                            if (jsonArray != null && jsonArray.length() > 0) {

                                List<Goods> tmp = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Gson gson = new Gson();
                                    Goods goods = gson.fromJson(jsonArray.getJSONObject(i).toString(), Goods.class);
                                    tmp.add(goods);
                                }
                                goodsList.addAll(tmp);
                                // More pages are assumed only when the list is not empty and this
                                // page returned at least 10 items. For example, 10 items on page 2
                                // allows an auto-load of page 3, while 4 items ends loading.
                                loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), goodsList.isEmpty() ? false : tmp.size() >= 10);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty or missing "lists" still refreshes the adapter, so a
                                // cleared page-1 list shows as empty.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse error still ends the refresh indicator.
                    mPtrFrameLayout.refreshComplete();
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(final ApiError error) {
            }
        }, this);
    }


    @Override
    protected void initView() {
        // The adapter holds the same goodsList instance, so clearing or appending to it and then
        // calling notifyDataSetChanged updates the rows.
        adapter = new MyShopGridviewAdapter(this, goodsList, shopProductGrid);
        shopProductGrid.setAdapter(adapter);

        mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.pullRefreshContainer);
        mPtrFrameLayout.setLoadingMinTime(-1);

        // The last refresh time is kept under this class's name.
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list can't scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, shopProductGrid, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1 and resets the load-more footer to expect more
                // before fetching.
                page = 1;
                loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
                getShopDetail();
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);

        // load more container
        loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreListViewContainer);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more asks for the next page, and the callback appends it.
                page++;
                getShopDetail();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);

        // The ListView is passed as the parent only to supply layout params; the view is attached
        // through addHeaderView at the end of this method.
        head = LayoutInflater.from(this).inflate(R.layout.activity_myshop_head, shopProductGrid, false);

        head.findViewById(R.id.updateShopPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MyshopActivity.this, ModifyShopPhotoActivity.class);
                startActivity(it);
            }
        });

        head.findViewById(R.id.Licence).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The license dialog ignores back presses and outside touches, so only the close
                // icon dismisses it.
                final Dialog dialog = new Dialog(MyshopActivity.this, R.style.MyDialog);
                LayoutInflater inflater = LayoutInflater.from(MyshopActivity.this);
                View layout = inflater.inflate(R.layout.licence_dialog, null);
                ImageView close = (ImageView) layout.findViewById(R.id.close);
                ImageView licence_image = (ImageView) layout.findViewById(R.id.license_image);
                dialog.setContentView(layout);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialog.show();

                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.lincence_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL);
                // An empty URL here means the license status was not valid when the details last
                // loaded.
                Glide.with(MyshopActivity.this).load(businessLicenseUrl)
                        .apply(options).into(licence_image);

                close.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
            }
        });


        shopProductGrid.addHeaderView(head);
    }

    /**
     * Back finishes the activity; share opens the share popup titled with the shop's nickname in
     * brackets.
     */
    @OnClick({R.id.myshop_back, R.id.myshopShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myshop_back:
                finish();
                break;

            case R.id.myshopShare:
                // shop data not loaded yet
                if (userShop == null) {
                    break;
                }
                openSharePop(getWindow().getDecorView(), "["+userShop.getUserdetail().getNickName()+"店铺分享]", "", "http://baidu.com");
                break;
        }
    }

    /**
     * EventBus calls this for each posted ResultInfo and reloads the shop and its goods.
     */
    public void onEvent(ResultInfo event) {
        getUserShopDetail();
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Code 1 shows a success toast and reloads from page 1; any other code only shows a failure
     * toast.
     */
    public void delCallback(int code) {
        if (code == 1) {
            Toast.makeText(this, "删除成功！", Toast.LENGTH_SHORT).show();
            page = 1;
            getShopDetail();
        } else {
            Toast.makeText(this, "删除失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myshop;
    }

}
