/*
 * Fragment that shows point records in a ListView through MyInterGralAdapter. When there are no
 * records, it shows an error layout with a fixed message instead.
 */
package com.valbenex.APP.View.Integral;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.adapter.MyInterGralAdapter;
import com.valbenex.APP.Model.bean.MyPointBean;
import com.valbenex.Base.BaseFragment;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists point records from the list given to the constructor. The no-argument constructor, used when
 * the system re-creates the fragment, starts with an empty list.
 */
@SuppressLint("ValidFragment")
public class IntegralFragment extends BaseFragment{

    @BindView(R.id.MyIntegralList)
    public ListView myIntegralList;

    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    private MyInterGralAdapter adapter;
    /**
     * The same list object the caller passed; it is checked for emptiness only once, in initView.
     */
    private List<MyPointBean> list;

    public IntegralFragment() {
        // Delegates with a new empty list, so on this path initView sees size 0 and shows the
        // empty-state layout.
        this(new ArrayList<MyPointBean>());
    }

    @SuppressLint("ValidFragment")
    public IntegralFragment(List<MyPointBean> list) {
        this.list = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This override inflates nothing itself; it returns the mView field after the base call.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected void initView( View mView) {
            adapter = new MyInterGralAdapter(getActivity(), list);
            myIntegralList.setAdapter(adapter);
        // The adapter is attached even when the list is empty; then errorContainer is made visible
        // and passed to showErrorLayout with the message.
        if (list.size() == 0){
            errorContainer.setVisibility(View.VISIBLE);
            showErrorLayout(errorContainer,null,-100,"您还没有相关信息哦~");
        }
    }
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral;
    }

}
