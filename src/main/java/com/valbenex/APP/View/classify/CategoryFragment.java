/*
 * Shows a two-level product category browser: getCategoryData fetches the top-level categories
 * through ProductModel2.getClassPage and parses the "data" array into list with Gson.
 * hanldeTopCategoryResult then puts list into a new CategoryTopAdapter on topLv and simulates a
 * click on row 0. That click goes through onItemClick, which marks the row as selected and fills
 * subcategory with that item's children and class URL. An empty list or a failed request shows an
 * error layout in errorContainer, and only the failure layout retries. initData and a ResultInfo
 * event of type 3 both start the fetch.
 */
package com.valbenex.APP.View.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ProductModel2;
import com.valbenex.APP.Model.adapter.CategoryTopAdapter;
import com.valbenex.APP.Model.bean.RcategoryItem;
import com.valbenex.APP.View.view.SubCategoryView;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseFragment;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryFragment extends BaseFragment implements CategoryTopAdapter.OnItemClickListener {
  // 一级分类列表
  @BindView(R.id.top_lv)
  public RecyclerView topLv;
  // 二级分类列表
  @BindView(R.id.subcategory)
  public SubCategoryView subcategory;

  @BindView(R.id.errorContainer)
  public AutoRelativeLayout errorContainer;

  /**
   * Null until the first successful response; onItemClick reads from it, so it relies on clicks
   * coming from the adapter set in hanldeTopCategoryResult.
   */
  private CategoryTopAdapter categoryTopAdapter;

  /**
   * Each successful response replaces the contents with its parsed categories, and the whole list is handed to a
   * new adapter.
   */
  private List<RcategoryItem> list = new ArrayList<>();

  public static CategoryFragment instance() {
    CategoryFragment view = new CategoryFragment();
    return view;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view returned by super is discarded and mView, a BaseFragment field, is returned
    // instead.
    super.onCreateView(inflater, container, savedInstanceState);
    return mView;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 设置所在Activity 的状态栏颜色，
    ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_product_category;
  }

  @Override
  protected void initView(View view) {
  }
  // 获取一级分类栏目
  private void getCategoryData() {
    // Empty parameter map, so the request sends no filters.
    HashMap<String, Object> map = new HashMap<>();
    new ProductModel2().getClassPage(map, new ResultCallback() {
      @Override
      public void success(Object data) {
        try {
          // Hidden on every success callback. When status is not 1, nothing else runs and the
          // current list stays on screen.
          errorContainer.setVisibility(View.GONE);
          JSONObject jsonObject = new JSONObject(data.toString());
          if (jsonObject.optInt("status") == 1) {
            JSONArray cateList = jsonObject.optJSONArray("data");
            if (cateList != null && cateList.length() > 0) {
              // Cleared only for a non-empty array, so an empty response leaves the previous
              // categories in list.
              list.clear();
              for (int i = 0; i < cateList.length(); i++) {
                Gson gson = new Gson();
                // Each element is turned back into a JSON string and parsed by Gson into an
                // RcategoryItem.
                RcategoryItem category = gson.fromJson(cateList.getJSONObject(i).toString(), RcategoryItem.class);
                list.add(category);
              }
              hanldeTopCategoryResult(list);
            } else {
              errorContainer.setVisibility(View.VISIBLE);
              // No click listener is passed here, so the empty-list view has no retry, unlike
              // fail.
              showErrorLayout(errorContainer,null,-100,"分类产品列表为空~");
            }
          }
        }catch (Exception e){
          // Any JSON or Gson exception is only logged, and errorContainer stays hidden.
          e.printStackTrace();
        }
      }

      @Override
      public void fail(ApiError error) {
        errorContainer.setVisibility(View.VISIBLE);
        showErrorLayout(errorContainer,new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A retry repeats the whole fetch, parse and adapter rebuild.
            getCategoryData();
          }
        },error.code,"");
      }
    }, getContext());
  }

  // 处理分类列表返回的数据源
  private void hanldeTopCategoryResult(List<RcategoryItem> list) {
    // A new adapter is built on each load, so the previous selection index is not kept.
    categoryTopAdapter = new CategoryTopAdapter();
    categoryTopAdapter.setData(list, getContext());
    categoryTopAdapter.setOnItemClickListener(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    topLv.setLayoutManager(layoutManager);
    topLv.setAdapter(categoryTopAdapter);

    // Clicks row 0 after 50 ms, once the adapter has been set, so the first category is selected
    // and subcategory is filled. The null check skips the click while row 0 has no view holder.
    topLv.postDelayed(new Runnable() {
      @Override
      public void run() {
        if(topLv.findViewHolderForAdapterPosition(0)!=null){
          topLv.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
      }
    },50);

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  protected void initData() {
    getCategoryData();
  }

  @Override
  public void onItemClick(View view, int posstion) {
    // The selection is stored and the whole list is redrawn so the highlight moves. Then the
    // clicked item's children and class URL are passed to subcategory.
    categoryTopAdapter.setCurrentItemIndex(posstion);
    categoryTopAdapter.notifyDataSetChanged();
    subcategory.onShow(categoryTopAdapter.getItem(posstion).getChildren(),categoryTopAdapter.getItem(posstion).getClassUrl());
  }

  @OnClick({R.id.productSearch})
  public void Onclick(View view){
    switch (view.getId()){
      case R.id.productSearch:
        startActivity(new Intent(getContext(), ProductShopSearchActivity.class));
        break;
    }
  }

  // 收到类型为3的事件时重新获取分类
  public void onEvent(ResultInfo resultInfo){
    // Only type 3 reloads the categories. Other event types are ignored.
    if(resultInfo.type == 3){
      getCategoryData();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
