/*
 * Shows a paged list of reviews for one product, under a header with a star rating and a
 * positive-rating percentage. initView reads the product id from the launching intent, attaches
 * the header and adapter, and wires pull-to-refresh and scroll-to-bottom loading, both of which
 * call queryEvaluateList; a refresh is started automatically just after setup. queryEvaluateList
 * sends the id, page and current time to CommentModel, and its callback updates the shared list,
 * the header and the footer state. When a request fails or its response is rejected, the page
 * counter is stepped back so the next attempt asks for the same page again.
 */
package com.valbenex.APP.View.evaluate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.example.mylibrary.utils.ToastUtils;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.CommentModel;
import com.valbenex.APP.Model.adapter.ProductEvaluatelistAdapter;
import com.valbenex.APP.Model.bean.EvaluateBean;
import com.valbenex.APP.View.view.FlowLayout;
import com.valbenex.APP.View.view.HwRatingBar;
import com.valbenex.APP.View.view.TagAdapter;
import com.valbenex.APP.View.view.TagFlowLayout;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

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
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductEvaluateListActivity extends BaseActivity {
    @BindView(R.id.evaluatelistview)
    public ListView evaluatelistview;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;//上拉加载
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;//下拉刷新
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    private ProductEvaluatelistAdapter myEvaluatelistviewadapter;
    /**
     * Backing list of the adapter, changed only by the query callback; it is cleared only when a
     * page-1 response succeeds, so old items stay on screen while a refresh is in flight or after
     * it fails.
     */
    private List<EvaluateBean> list = new ArrayList<>();
    private HwRatingBar ratingBar;
    private TextView starDes;
    private View inflate;
    /**
     * Page to request next: pull-to-refresh sets it to 1, load-more adds one before querying, and
     * fail and finishLoading subtract one again when it is above 1.
     */
    private int page = 1;
    private String productId;//商品id

    /**
     * Tag labels for initHotData; a tag's click position is used as an index into this same array.
     */
    private String[] mHotArray = {"质量好", "包装用心", "物流快", "描述一致", "精致", "有品位", "有格调"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            productId = getIntent().getStringExtra("productId");
        }
        // attachToRoot is false so the header gets layout params from the list without being added
        // to it yet; addHeaderView adds it, and it comes before setAdapter because older Android
        // versions accept headers only before the adapter is set.
        View EvaluateHeadView = LayoutInflater.from(this).inflate(R.layout.activity_evaluaelist_head, evaluatelistview, false);
        ratingBar = (HwRatingBar) EvaluateHeadView.findViewById(R.id.evProductStar);
        ratingBar.setClickable(false);
        starDes = (TextView) EvaluateHeadView.findViewById(R.id.evProductStarDes);
        evaluatelistview.addHeaderView(EvaluateHeadView);
        myEvaluatelistviewadapter = new ProductEvaluatelistAdapter(this, list);
        evaluatelistview.setAdapter(myEvaluatelistviewadapter);

        mPtrFrameLayout.setLoadingMinTime(-1);//最小的间隔时间 ms
        // Each screen keeps its own last-refresh time under this activity's class name.
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View view1) {//view 滚动的空间
                // Passes evaluatelistview instead of the content view argument, so whether a pull
                // can start is judged by the list's own scroll position.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, evaluatelistview, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 before querying makes the callback clear the list and treat the
                // response as a fresh first page.
                page = 1;
                // Puts the footer back into a state that allows loading more, in case an earlier
                // page had marked the end.
                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
                queryEvaluateList();
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer frame) {
                // Incremented before the query; if the request fails the callbacks undo this so
                // the same page is retried.
                page++;
                queryEvaluateList();
            }
        });
        loadMoreListViewContainer.setAutoLoadMore(true);
        // After 50 ms the frame is auto-refreshed, which starts onRefreshBegin and so loads page 1
        // without a user gesture.
        mPtrFrameLayout.postDelayed(new Runnable() {//延迟加载
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true, 100); // auto refresh
            }
        }, 50);
    }

    private void queryEvaluateList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodId", productId);
        map.put("page", page);
        // Integer division turns milliseconds into whole seconds, e.g. 1234567 ms becomes 1234.
        map.put("pageTime", System.currentTimeMillis()/1000);
        CommentModel model = new CommentModel();
        model.loadAppraisal(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    // Only status 1 is handled as data; any other status just stops the indicators
                    // through finishLoading.
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        // A missing data or main object yields null here, and the resulting
                        // exception is caught below, ending in finishLoading.
                        JSONObject jsonObject2 = jsonObject1.optJSONObject("main");
                        String grade = jsonObject2.optString("grade");//好评率grade
                        // Maps a percentage to 0 to 5 stars, rounding up: 87 gives 4.35 and so 5
                        // stars, 80 gives exactly 4, 0 gives 0. A grade that is not a number
                        // throws and is caught below.
                        int xing = (int) Math.ceil(Float.parseFloat(grade) / 20f);
                        ratingBar.setStar(xing);
                        starDes.setText(grade + "%好评率");
                        if (page == 1) {
                            list.clear();
                        }
                        // Ends the pull-to-refresh indicator for every accepted response, whether
                        // it came from refresh or load-more.
                        mPtrFrameLayout.refreshComplete();
                        errorContainer.setVisibility(View.GONE);
                        JSONArray jsonArray = jsonObject1.optJSONArray("list");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<EvaluateBean> evaluateBeanList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                EvaluateBean evaluateBean = new Gson().fromJson(object.toString(), EvaluateBean.class);
                                evaluateBeanList.add(evaluateBean);
                            }
                            list.addAll(evaluateBeanList);
                            // More pages are offered only if this page returned at least 10 items:
                            // 10 items keeps load-more on, 7 marks the last page.
                            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && evaluateBeanList.size() >= 10);//最后一页
                            myEvaluatelistviewadapter.notifyDataSetChanged();
                        } else {
                            // An empty page after earlier pages only ends paging; an empty first
                            // page shows the empty-state layout instead.
                            if (list.size() > 0) {
                                loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
                                myEvaluatelistviewadapter.notifyDataSetChanged();
                            } else {
                                myEvaluatelistviewadapter.notifyDataSetChanged();
                                errorContainer.setVisibility(View.VISIBLE);
                                // No click listener is passed, so the empty-state layout offers no
                                // retry.
                                showErrorLayout(errorContainer, null, -100, "您还没有相关信息哦~");
                            }
                        }
                    } else {
                        finishLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finishLoading();
                }
            }

            @Override
            public void fail(ApiError error) {
                // On a load-more failure the page is rolled back and the footer stays ready to try
                // again, keeping the items already shown; only a first-page failure replaces the
                // view with the error layout.
                mPtrFrameLayout.refreshComplete();
                if (page > 1) {
                    page--;
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    return;
                }
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries with the current page, which is 1 here because only first-page
                        // failures reach this layout.
                        queryEvaluateList();
                    }
                }, error.code, "");
            }
        }, this);
    }

    /**
     * Shared by the rejected-status and exception paths: stops the refresh indicator and, for
     * load-more, rolls the page back and re-enables loading; unlike fail it never shows the error
     * layout.
     */
    private void finishLoading() {
        mPtrFrameLayout.refreshComplete();
        if (page > 1) {
            page--;
            loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
        }
    }

    /**
     * Fills a TagFlowLayout with one TextView per label in mHotArray, each inflated from
     * evalue_type_tv; clicking a tag shows its label in a toast.
     */
    private void initHotData(TagFlowLayout mFlowLayout) {
        final LayoutInflater mInflater = LayoutInflater.from(ProductEvaluateListActivity.this);
        mFlowLayout.setAdapter(new TagAdapter<String>(mHotArray) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) mInflater.inflate(R.layout.evalue_type_tv,
                        mFlowLayout, false);
                textView.setText(s);
                return textView;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ToastUtils.show(ProductEvaluateListActivity.this, mHotArray[position]);
                // Returning true marks the click as handled.
                return true;
            }
        });
        //获取选中的项
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_evaluatelist;
    }

    /**
     * Bound to the back button; closes the screen.
     */
    @OnClick(R.id.my_back)
    public void onClick(View v) {
        finish();
    }


}
