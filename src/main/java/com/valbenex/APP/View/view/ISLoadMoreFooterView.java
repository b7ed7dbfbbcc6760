package com.valbenex.APP.View.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * Footer of the load-more lists: "点击加载更多" while waiting, "加载中..." while a page loads and
 * "没有更多了" after the last page. It hides itself while more pages remain and when the list came
 * back empty (the screens show their own empty layout then).
 */
public class ISLoadMoreFooterView extends RelativeLayout implements LoadMoreUIHandler {
    private final TextView mTextView;

    public ISLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ISLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.GRAY);
        mTextView.setPadding(0, Math.round(12 * dp), 0, Math.round(12 * dp));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTextView, lp);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        mTextView.setText("加载中...");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        if (!hasMore && !empty) {
            setVisibility(VISIBLE);
            mTextView.setText("没有更多了");
        } else {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        mTextView.setText("点击加载更多");
    }
}
