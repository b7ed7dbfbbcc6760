/*
 * Shows another user's shop: a header with the shop name, licence state and two images, above a
 * paged list of that shop's goods, which is topped up with recommended goods. initData reads the
 * shop id and calls getUserShopDetail, whose success fills the header and then calls
 * getShopDetail. getShopDetail needs the parsed UserShop for its shopUseId, and a page with fewer
 * than 10 goods ends paging and calls getShopLikeDetail. goodsList is one list shared with the
 * adapter, so each change to it is followed by notifyDataSetChanged. Pull-to-refresh resets page
 * to 1 and load-more raises it by one; both re-enter getShopDetail, while any ResultInfo posted on
 * EventBus restarts the chain from getUserShopDetail.
 */
package com.valbenex.APP.View.classify;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ShopApi;
import com.valbenex.APP.Model.adapter.OtherShopGridviewAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OthermanShopActivity extends BaseActivity {

    @BindView(R.id.shopName)
    public TextView shopName;

    @BindView(R.id.shopProductGrid)
    public ListView shopProductGrid;

    @BindView(R.id.myshopShare)
    public TextView myshopShare;

    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    private OtherShopGridviewAdapter adapter;
    /**
     * Handed to the adapter in initView; callbacks clear or append to this same instance, so it
     * must not be replaced by a new list or the adapter would stop seeing the changes.
     */
    private List<Goods> goodsList = new ArrayList<>();

    /**
     * Looked up in initView rather than bound, so it stays null until initView has run; every
     * fetch callback calls refreshComplete on it.
     */
    protected PtrClassicFrameLayout mPtrFrameLayout;


    protected LoadMoreListViewContainer loadMoreListViewContainer;


    /**
     * Set by getUserShopDetail on a successful response; getShopDetail and the share click both
     * read it, so they depend on that response having arrived first.
     */
    private UserShop userShop;
    /**
     * Header row inflated in initView; the shop detail callback finds its two image views in it,
     * and the licence label lives in it too.
     */
    private View head;
    private String shopId;
    /**
     * One-based page number sent with the shop detail request; onRefreshBegin sets it to 1 and
     * onLoadMore increments it before fetching.
     */
    private int page = 1;
    private boolean over = false;
    /**
     * Label inside the header, assigned in initView; getUserShopDetail changes its text and
     * background according to the licence state.
     */
    public TextView statusLicense;
    /**
     * Licence image address, copied from the user detail on each successful header load and passed
     * to ShowPicActivity when the label is tapped.
     */
    private String businessLicenseUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_othershop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives ResultInfo posts for
        // the whole lifetime of the activity.
        EventBus.getDefault().register(this);
        initSharePop();

    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            // The shop id is expected in the "shopId" extra; it is sent with both shop requests.
            shopId = intent.getExtras().getString("shopId");
        }

        getUserShopDetail();


    }

    /**
     * 获取用户店铺介绍
     */
    private void getUserShopDetail() {
        HashMap<String, Object> params = new HashMap<>();
        // The logged-in user is stored as JSON under "info" in the "config" preferences; its uid
        // and LoginId go with every request made here.
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
        User user = new Gson().fromJson(sp.getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("shopId", shopId);

        ShopApi shopApi = new ShopApi();
        shopApi.getShopList(params, new ResultCallback() {
            @Override
            public void success(Object respone) {

                try {
                    JSONObject jsonObject = new JSONObject(respone.toString());

                    int status = jsonObject.optInt("status");

                    // Only status 1 with a non-null data object updates the header; any other
                    // status, a missing data object or a parse exception leaves the screen as it
                    // was.
                    if (status == 1) {

                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            userShop = new Gson().fromJson(data.toString(), UserShop.class);
                            //店铺名称
                            shopName.setText(userShop.getUserdetail().getNickName());

                            // States 0 and 2 each get their own red label with white text; any
                            // other value leaves the label's text and style as they were and
                            // schedules an automatic pull-to-refresh 50 ms later, whose
                            // onRefreshBegin reloads page 1.
                            if (userShop.getUserdetail().getStatusLicense() == 0) {
                                //店铺经营许可证失效

                                statusLicense.setText("店铺许可证过期");
                                statusLicense.setTextColor(Color.parseColor("#ffffff"));
                                statusLicense.setBackgroundResource(R.drawable.drawable_red_bg);

                            } else if (userShop.getUserdetail().getStatusLicense() == 2) {
                                //店铺经营许可证正在审核

                                statusLicense.setText("店铺经营许可证正在审核");
                                statusLicense.setTextColor(Color.parseColor("#ffffff"));
                                statusLicense.setBackgroundResource(R.drawable.drawable_red_bg);

                            } else {

                                mPtrFrameLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPtrFrameLayout.autoRefresh(true, 100);
                                    }
                                }, 50);
                            }
                            // Read on every load, so a reload through onEvent picks up a changed
                            // licence image.
                            businessLicenseUrl = userShop.getUserdetail().getBusinessLicenseUrl();
                            //店铺照片
                            RequestOptions options = new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.color.color_f6)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            // The shop's head image fills shopPic, centre-cropped and disk-cached
                            // in both original and resized form; the user's head image goes to
                            // wsjyxkzIcon with its own placeholder.
                            Glide.with(OthermanShopActivity.this)
                                    .load(userShop.getShopdetail().getHeadUrl())
                                    .apply(options)
                                    .into(((ImageView) head.findViewById(R.id.shopPic)));

                            RequestOptions options1 = new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.wsjyxkz)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(OthermanShopActivity.this)
                                    .load(userShop.getUserdetail().getHeadUrl())
                                    .apply(options1)
                                    .into(((ImageView) head.findViewById(R.id.wsjyxkzIcon)));

                            // Loads goods for the current page now that userShop is in place.
                            getShopDetail();

                        }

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

    /**
     * 获取店铺信息
     */
    private void getShopDetail() {

        HashMap<String, Object> params = new HashMap<>();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
        User user = new Gson().fromJson(sp.getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("shopId", shopId);
        params.put("page", page);
        // shopUseId comes from the shop stored by getUserShopDetail, which is why this method is
        // reached only after that load has succeeded.
        params.put("shopUseId", userShop.getShopdetail().getShopUseId());


        ShopApi shopApi = new ShopApi();
        shopApi.getShopDetail(params, new ResultCallback() {
            @Override
            public void success(Object respone) {

                try {
                    JSONObject jsonObject = new JSONObject(respone.toString());

                    int status = jsonObject.optInt("status");

                    if (status == 1) {

                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {

                            //商品列表
                            JSONArray lists = data.optJSONArray("lists");

                            // A first page replaces the list and later pages append to it;
                            // refreshComplete is called whether the request came from
                            // pull-to-refresh or load-more.
                            if (page == 1)
                                goodsList.clear();
                            mPtrFrameLayout.refreshComplete();

                            List<Goods> tempList = new ArrayList<>();
                            if (lists != null && lists.length() > 0) {

                                for (int i = 0, ll = lists.length(); i < ll; i++) {

                                    JSONObject info = lists.getJSONObject(i);
                                    Goods goods = new Gson().fromJson(info.toString(), Goods.class);

                                    tempList.add(goods);
                                }

                                goodsList.addAll(tempList);
                                // The second argument says whether more pages may follow: true
                                // only for a page of at least 10 goods, e.g. 10 keeps load-more on
                                // and 7 turns it off; the first argument reports an empty list.
                                loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), goodsList.isEmpty() || tempList.size() < 10 ? false : true);
                                adapter.notifyDataSetChanged();
                            }

                            // a short page ends paging and is topped up with recommended goods
                            if (tempList.size() < 10) {

                                // An empty page lands here too, since tempList then has 0 items;
                                // e.g. 0 goods on page 1 leaves the cleared list to be filled only
                                // by recommended goods.
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                                getShopLikeDetail();
                            }


                        }

                    }

                } catch (Exception e) {
                    // Stops the refresh indicator so it does not keep spinning after a parse
                    // error.
                    mPtrFrameLayout.refreshComplete();

                    e.printStackTrace();
                }
            }


            @Override
            public void fail(ApiError error) {
            }


        }, this);


    }

    /**
     * 获取推荐商城
     */
    private void getShopLikeDetail() {

        HashMap<String, Object> params = new HashMap<>();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
        User user = new Gson().fromJson(sp.getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());

        ShopApi shopApi = new ShopApi();
        // Recommended goods are requested with only the user's uid and LoginId, so they do not
        // depend on the shop being shown.
        shopApi.tryLike(params, new ResultCallback() {
            @Override
            public void success(Object respone) {

                try {
                    JSONObject jsonObject = new JSONObject(respone.toString());

                    int status = jsonObject.optInt("status");

                    if (status == 1) {

                        JSONArray data = jsonObject.optJSONArray("data");
                        if (data != null && data.length() > 0) {

                            List<Goods> tempList = new ArrayList<>();
                            for (int i = 0, ll = data.length(); i < ll; i++) {

                                JSONObject info = data.getJSONObject(i);
                                Goods goods = new Gson().fromJson(info.toString(), Goods.class);

                                tempList.add(goods);
                            }

                            // Appended after the shop's own goods without clearing; load-more is
                            // already off, so they stay at the end until the next page-1 load
                            // clears the list.
                            goodsList.addAll(tempList);
                            adapter.notifyDataSetChanged();

                        }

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
    protected void initView() {


        OthermanShopActivity activity = this;
        // The adapter receives goodsList itself along with the list view, so later changes to that
        // list show after notifyDataSetChanged.
        adapter = new OtherShopGridviewAdapter(this, goodsList, shopId, shopProductGrid);
        shopProductGrid.setAdapter(adapter);


        mPtrFrameLayout = (PtrClassicFrameLayout)findViewById(R.id.pullRefreshContainer);
        mPtrFrameLayout.setLoadingMinTime(-1);
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // A refresh can start only when the list is scrolled to its top; a pull anywhere
                // else just scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, shopProductGrid, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarts at page 1 and re-enables load-more before fetching, since an earlier
                // short page may have switched it off.
                page = 1;
                loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
                getShopDetail();
            }
        });

        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreListViewContainer);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Page is raised before the request so getShopDetail sends the next page number.
                page++;
                getShopDetail();
            }
        });


        loadMoreListViewContainer.setAutoLoadMore(true);

        // Inflated against the list so it gets list layout params but is not attached;
        // addHeaderView below makes it the list's first row.
        head = LayoutInflater.from(activity).inflate(R.layout.activity_othershop_head, shopProductGrid, false);
        head.findViewById(R.id.updateShopPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting ResultInfo(2) reaches every registered subscriber, this activity's
                // onEvent included; the screen then closes.
                EventBus.getDefault().post(new ResultInfo(2));
                finish();
            }
        });

        // Kept as a field so the header callback can restyle it on each load.
        statusLicense = head.findViewById(R.id.statusLicense);

        head.findViewById(R.id.statusLicense).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows whatever licence address the last successful header load stored.
                Intent intent = new Intent(OthermanShopActivity.this,ShowPicActivity.class);
                intent.putExtra("picUrl",businessLicenseUrl);
                startActivity(intent);
            }
        });


        shopProductGrid.addHeaderView(head);


    }


    @OnClick({R.id.myshop_back, R.id.myshopShare})
    public void onClick(View v) {
        // Both ids are wired by the view binding; sharing builds its title from the shop owner's
        // nickname, so it relies on userShop having loaded.
        switch (v.getId()) {

            case R.id.myshop_back:
                finish();

                break;

            case R.id.myshopShare: //分享

                openSharePop(getWindow().getDecorView(),
                        "[" + userShop.getUserdetail().getNickName()+"店铺分享" + "]", "",
                        "http://baidu.com");

                break;
            default:
                break;
        }
    }


    /**
     * Any ResultInfo, whatever its value, reloads the header and, through it, the goods for the
     * current page.
     */
    public void onEvent(ResultInfo result) {
        getUserShopDetail();
    }

    @Override
    public void onDestroy() {

        // Pairs with the registration in onCreate; without it EventBus would keep this activity
        // reachable and still deliver events to it after destruction.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
