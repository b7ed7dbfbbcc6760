/*
 * Lists new products with pull-to-refresh and automatic load-more paging. initView builds the
 * adapter over goodsList and sets up both handlers. It then starts a refresh 50 ms later. A
 * refresh sets page to 1 and a load-more increments it, and both call getProduct. getProduct
 * clears goodsList on page 1 and appends the parsed Goods. A non-1 status, a parse exception or a
 * network failure goes through showRetry, which closes the refresh header and shows an error
 * layout whose click calls getProduct again.
 */
package com.valbenex.APP.View.classify;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ProductModel2;
import com.valbenex.APP.Model.adapter.SearchProductAdapter;
import com.valbenex.APP.Model.bean.Goods;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新品推荐
 */

public class NewProductListActivity extends BaseActivity {

  // 商品列表
  @BindView(R.id.SearchGrid)
  public ListView searchGrid;
  // 标题
  @BindView(R.id.className)
  public TextView classNameTv;

  @BindView(R.id.errorContainer)
  public AutoRelativeLayout errorContainer;

  @BindView(R.id.pullRefreshContainer)
  protected PtrClassicFrameLayout mPtrFrameLayout;
  @BindView(R.id.loadMoreListViewContainer)
  protected LoadMoreListViewContainer loadMoreListViewContainer;

  // 所有商品的列表的集合
  private List<Goods> goodsList = new ArrayList<>();

  /**
   * Built in initView over goodsList. getProduct calls notifyDataSetChanged after each change to
   * goodsList.
   */
  private SearchProductAdapter adapter;

  // 当前页码
  private int page = 1;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_productlist;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    if (getIntent() != null) {
      // The title is fixed text and nothing is read from the intent.
      classNameTv.setText("新品推荐");
    }
    adapter = new SearchProductAdapter(this, goodsList,searchGrid);

    searchGrid.setAdapter(adapter);

    // 设置刷新的时间现实
    mPtrFrameLayout.setLoadingMinTime(-1);
    // The key is the class name, so the last refresh time is found again on the next launch.
    mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
    mPtrFrameLayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when searchGrid is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, searchGrid, header);
      }
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        // Resets the load-more state with hasMore true, so paging can resume after a refresh.
        loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), true);
        getProduct();
      }
    });
    mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
    integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
    loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
      @Override
      public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // page is raised before the request, so the callback sees the new page number.
        page++;
        getProduct();
      }
    });
    loadMoreListViewContainer.setAutoLoadMore(true);

    // 延迟50毫秒发送请求
    mPtrFrameLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Starts the refresh animation, which calls onRefreshBegin and so loads page 1.
        mPtrFrameLayout.autoRefresh(true, 100);
      }
    }, 50);
  }

  // 获取新品列表
  public void getProduct() {
    // Empty parameter map. The page field is not put into it.
    HashMap< String, Object > map = new HashMap< String, Object >();
      new ProductModel2().getNewProducts(map, new ResultCallback() {
        @Override
        public void success(Object data) {
          try {
            JSONObject jsonObject = new JSONObject( data.toString() );
            if( jsonObject.optInt( "status" ) == 1 ) {
              if( page == 1 ) {
                // Only page 1 replaces the list, and later pages append to it.
                goodsList.clear();
              }
              // 隐藏刷新的背景View
              mPtrFrameLayout.refreshComplete();

              errorContainer.setVisibility(View.GONE);

              JSONArray jsonArray = jsonObject.optJSONArray( "data" );
              if( jsonArray != null && jsonArray.length() > 0 ) {
                List< Goods > goodsLists = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                  Gson gson = new Gson();
                  Goods goods = gson.fromJson( jsonArray.getJSONObject( i ).toString(), Goods.class );
                   // Every parsed item gets status "1" before it is added.
                   goods.setStatus("1");
                  goodsLists.add( goods );
                }
                goodsList.addAll( goodsLists );
                loadMoreListViewContainer.loadMoreFinish(goodsList.isEmpty(), false);
                adapter.notifyDataSetChanged();
              } else {
                // An empty array resets everything on any page. For example, after pages 1 and 2
                // load, an empty page 3 sets page to 1, clears goodsList and shows the no-results
                // message.
                page=1;
                goodsList.clear();
                adapter.notifyDataSetChanged();
                //如果没有数据
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer,null,-100,"抱歉没有查询到相关信息喔~");
              }
            } else {
              // The server's status value is passed on as the error code.
              showRetry(jsonObject.optInt( "status" ));
            }
          } catch (Exception e) {
            // Parse errors are logged, the refresh header is closed and a retry view is shown.
            e.printStackTrace();
            showRetry(0);
          }
        }

        @Override
        public void fail(ApiError error) {
          showRetry(error.code);
        }
      }, this );
  }

  private void showRetry(int code) {
    // page is left unchanged, so a retry after a failed load-more requests the same page again.
    mPtrFrameLayout.refreshComplete();
    errorContainer.setVisibility(View.VISIBLE);
    showErrorLayout(errorContainer, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getProduct();
      }
    }, code, "");
  }


  @OnClick({R.id.back})
  public void Onclick( View view){
    switch( view.getId() ){
      case R.id.back:
        // The back button closes the activity.
        finish();
        break;
    }
  }
}
