/*
 * Searches the signed-in user's collected goods by name and shows the results in a paged list. The
 * user is reloaded from the "info" entry of the "config" shared preferences. A keyboard search, a
 * pull-to-refresh and an automatic load-more each set the page and call setMycollection_list with
 * the current keyword. That method posts the name, page, uid and LoginId through
 * RemoteApi.collectList. The callback then replaces or extends lists_gridview, updates the adapter
 * and switches between the list and the error container. page and editcoll are shared by all three
 * triggers.
 */
package com.valbenex.APP.View.collection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.adapter.SearchCollectionAdapter;
import com.valbenex.APP.Model.bean.SearchCollectionbean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.SpaceFilter;
import com.valbenex.Base.utils.SharedPreferencesUtil;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索收藏
 */
public class SearchCollectionActivity extends BaseActivity {


    @BindView(R.id.SearchGrid)
    public ListView SearchGrid;
    @BindView(R.id.text_cancel)
    public TextView text_cancel;
    @BindView(R.id.editcollection)
    public EditText editcollection;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    @BindView(R.id.pullRefreshContainer)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;
    private SearchCollectionAdapter adapter;
    private Context context;
    /**
     * One-based page of the next request. Search and refresh reset it to 1 and load more
     * increments it. It is read again inside the response callback to decide whether to clear the
     * list.
     */
    private int page=1;
    private boolean over=false;
    /**
     * Backing list handed to the adapter. It is changed in place and never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<SearchCollectionbean>lists_gridview=new ArrayList<>();
    /**
     * Keyword reused by refresh, load more and retry. It starts as a single space, and the search
     * action also sends a single space when the box is empty.
     */
    private String editcoll=" ";
    private User user;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            }
            return true;

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context=this;
        //重新加载user
        String userStr=new SharedPreferencesUtil(context,"config").getString("info");
        // The user must be loaded before any request, because setMycollection_list reads uid and
        // LoginId from it.
        user=new Gson().fromJson(userStr,User.class);
        //编辑框架禁止输入空格
        editcollection.setFilters(new InputFilter[]{new SpaceFilter()});
        //获得焦点
        editcollection.setFocusable(true);
        editcollection.setFocusableInTouchMode(true);
        editcollection.requestFocus();
        // Together with requestFocus, this keeps the soft keyboard shown so typing can start at
        // once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        //软键盘上面的搜索按钮
        editcollection.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed (returns true); any other action returns
                // false so default handling continues. The page is reset to 1 so the response
                // replaces the earlier results instead of appending.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    page = 1;
                    if (editcollection.getText().toString().equals("")){
                        editcoll=" ";
                        setMycollection_list(editcoll);
                    }else{
                        editcoll= editcollection.getText().toString();
                        setMycollection_list(editcoll);
                    }

                    return true;
                }
                return false;
            }
        });
        //下拉刷新
        mPtrFrameLayout.setLoadingMinTime(-1);
        // Keys the refresh header's last-update time by this class's name.
        mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Resets the load-more footer with hasMore true before reloading, so paging can
                // resume after an earlier short page had stopped it.
                loadMoreListViewContainer.loadMoreFinish(lists_gridview.isEmpty(), true);
                setMycollection_list(editcoll);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when SearchGrid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, SearchGrid, header);
            }
        });
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        integralUseDefaultHeader(mPtrFrameLayout, loadMoreListViewContainer);
        //上拉加载
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer frame) {
                    // The page is advanced before the request, so the callback sees a page other
                    // than 1 and appends instead of clearing.
                    page += 1;
                    setMycollection_list(editcoll);
            }
        });
        // Load more fires by itself when the list is scrolled to its end.
        loadMoreListViewContainer.setAutoLoadMore(true);
    }

    @OnClick({R.id.text_cancel})
    public void Onclick(View view){
        // Only text_cancel is bound to this handler, and it closes the search screen.
        if(view.getId()==R.id.text_cancel){
            finish();
        }
    }

    //获取收藏商品的列表
    public void setMycollection_list(final String name){
        // goodName carries the keyword. page is read at call time, so the request uses whatever
        // the last trigger set.
        Map<String, Object> map = new HashMap<>();
        map.put("goodName", name);
        map.put("page", page);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        new RemoteApi().collectList(map, new ResultCallback() {
            @Override
            public void success(final Object response) {
                JSONObject object;
                try {
                    object = new JSONObject(response.toString());
                    // The "data" value is read as a string and parsed again as an array. If the
                    // key is missing, org.json throws JSONException, which is printed, and the
                    // list and refresh state stay unchanged.
                    final JSONArray array = new JSONArray(object.getString("data"));
                    // Page 1 means a new search or refresh, so old rows are dropped. Later pages
                    // are appended after them.
                    if (page == 1) {
                        lists_gridview.clear();
                    }
                    List<SearchCollectionbean> lists = new ArrayList<>();

                    for (int i = 0; i < array.length(); i++) {
                        lists.add(new Gson().fromJson(array.getJSONObject(i).toString(), SearchCollectionbean.class));
                    }
                    lists_gridview.addAll(lists);
                    // The adapter is created on the first successful response with the shared
                    // list; later responses only notify it.
                    if (adapter == null) {
                        adapter = new SearchCollectionAdapter(SearchGrid, SearchCollectionActivity.this, lists_gridview);
                        SearchGrid.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // A page shorter than 10 is taken as the last one and stops load more. For
                    // example, 23 results arrive as 10, 10 and then 3, and the third page sets
                    // hasMore to false.
                    if (array.length() < 10) {
                        mPtrFrameLayout.refreshComplete();
                        loadMoreListViewContainer.loadMoreFinish(false, false);
                    } else {
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                    }
                    // The emptiness check runs after merging, so it tests the whole accumulated
                    // list. When empty, it shows the empty-collection message with code -100 and
                    // no retry listener.
                    if(lists_gridview.size()==0){
                        mPtrFrameLayout.setVisibility(View.GONE);
                        errorContainer.setVisibility(View.VISIBLE);
                        showErrorLayout(errorContainer, null, -100, "您还没有收藏商品哦~");
                    }else{
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                        errorContainer.setVisibility(View.GONE);
                    }

                    // Ends the pull-to-refresh indicator on every successfully parsed response.
                    mPtrFrameLayout.refreshComplete();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
                @Override
                public void fail(ApiError err) {
                    // On failure, the list area is replaced by the error layout. Clicking it
                    // re-requests the same keyword with the current page, so a failed load more
                    // retries the same incremented page.
                    mPtrFrameLayout.setVisibility(View.GONE);
                    errorContainer.setVisibility(View.VISIBLE);
                    showErrorLayout(errorContainer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setMycollection_list(editcoll);
                        }
                    }, err.code, "");
                }
            } ,context);
        }
 

    @Override
    protected int getLayoutId() {
        // The inflated layout must contain every id bound in SearchCollectionActivity_ViewBinding.
        return R.layout.activity_search_collection;
    }
}
