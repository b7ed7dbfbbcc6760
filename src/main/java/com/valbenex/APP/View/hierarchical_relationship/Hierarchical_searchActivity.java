/*
 * Searches remote records by nickname and lists the matches. Pressing the keyboard's search action
 * calls getData. getData reads the saved user from the "config" preferences and sends uid, LoginId
 * and the typed text through RemoteApi.getUserLink. On status 1 with a non-empty data array, it
 * refills the shared list and refreshes the adapter. The adapter is built once around that same
 * list, so results are written into the list in place. Empty results or a failed call show
 * errorContainer, and a failure also offers a retry.
 */
package com.valbenex.APP.View.hierarchical_relationship;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.adapter.HierarchicallistviewAdapter;
import com.valbenex.APP.Model.bean.GradeBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.Logger;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Hierarchical_searchActivity extends BaseActivity{

    private static final String TAG="Hierarchical_searchActivity";
    @BindView(R.id.listview_search)
    public ListView listview_search;
    private HierarchicallistviewAdapter adapter;
    /**
     * Backing list shared with the adapter; it is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing each update.
     */
    private List<GradeBean> list=new ArrayList<>();
    @BindView(R.id.text)
    public TextView text;
    private Context context;
    @BindView(R.id.et_search)
    EditText et;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hierarchiacl_search;
    }

    @Override
    protected void initView() {
        context=this;
        listview_search.setFocusable(false);
        // The adapter has to exist before any search callback runs, because both success and fail
        // call adapter.notifyDataSetChanged.
        setHierarchical_listview();
                et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled, and an empty query only shows a toast asking
                // for a keyword. Returning false leaves the event to the editor's default
                // handling.
                if (i==EditorInfo.IME_ACTION_SEARCH){
                    String searchString=et.getText().toString();
                    if (! TextUtils.isEmpty(searchString)){
                        getData(searchString);
                    }
                    else{
                        ToastUtils.showAppContext(context,"请输入关键字");
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The user identity is the JSON stored under "info" in the "config" preferences, parsed with
     * Gson into User on every call.
     */
    private void getData(String des){
        SharedPreferencesUtil sharedPreferencesUtil=new SharedPreferencesUtil(this,"config");
        User user=new Gson().fromJson(sharedPreferencesUtil.getString("info"),User.class);
        HashMap<String,Object> map=new HashMap<>();
        map.put("uid",user.getUid());
        map.put("LoginId",user.getLoginId());
        map.put("nickName",des);
        Logger.e(TAG,"搜索词："+des);
        new RemoteApi().getUserLink(this, map, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject json=new JSONObject(data.toString());
                    Logger.e(TAG,"搜索结果列表"+json.toString());
                    // A status other than 1 changes nothing on screen: the previous results and
                    // error state stay as they were.
                    if (json.optInt("status")==1){
                        JSONArray dataList = json.optJSONArray("data");
                        // A null or empty data array counts as no match. The list is not cleared,
                        // but errorContainer is shown with the no-results message, code -100 and
                        // no retry listener.
                        if (dataList != null && dataList.length() > 0) {
                            // Rows are parsed into a separate list first, so an exception inside
                            // the loop leaves the shown list untouched.
                            List<GradeBean> result = new ArrayList<>();
                            for (int i = 0; i < dataList.length(); i++) {
                                GradeBean beanInfo = new Gson().fromJson(dataList.getJSONObject(i).toString(), GradeBean.class);
                                result.add(beanInfo);
                            }
                            list.clear();
                            list.addAll(result);
                            errorContainer.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }else{
                            errorContainer.setVisibility(View.VISIBLE);
                            showErrorLayout(errorContainer,null,-100,"抱歉没有搜索到相关信息喔~");
                        }
                    }
                }
                catch (Exception e){
                    // Parse errors are only printed; the screen keeps its previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // A failure empties the list and shows the error layout with error.code. Its retry
                // re-runs getData with the field's current text, which may differ from the query
                // that failed.
                list.clear();
                adapter.notifyDataSetChanged();
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(et.getText().toString());
                    }
                }, error.code, "");
            }
        });
    }


    @Override
    protected void initData() {
    }


    /**
     * Only the text view is wired to this handler, and tapping it closes the activity.
     */
    @OnClick(R.id.text)
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.text:
                this.finish();
                break;
            default:
                break;
        }
    }
    private void setHierarchical_listview() {
        adapter=new HierarchicallistviewAdapter(context,list);
        listview_search.setAdapter(adapter);
    }
}
