/*
 * Fills the view fields of ProductRefundFragment from its inflated layout and sends clicks on the
 * two tab views to its Onclick method. unbind undoes this once, clearing the fields and detaching
 * the click listeners.
 */
package com.valbenex.APP.View.refund;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductRefundFragment_ViewBinding implements Unbinder {
    private ProductRefundFragment target;

    /**
     * These two views are kept so that unbind can remove their click listeners.
     */
    private View tvBuyView;
    private View tvCollectView;

    public ProductRefundFragment_ViewBinding(final ProductRefundFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, and the message names the field.
        target.listView = Utils.findRequiredViewAsType(source, R.id.DiscoverList, "field 'listView'", ListView.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", RelativeLayout.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
        // The tab view is found untyped first, so the same reference can take the listener and
        // then be cast into the TextView field.
        View view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'Onclick'");
        target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        tvBuyView = view;
        // Butter Knife's debouncing listener drops a click that comes right after another, so fast
        // double taps do not start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'Onclick'");
        target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        tvCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductRefundFragment target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.errorContainer = null;
        target.mPtrFrameLayout = null;
        target.loadMoreListViewContainer = null;
        target.tv_buy = null;
        target.tv_collect = null;
        target.linearLayout = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // fragment.
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        tvCollectView.setOnClickListener(null);
        tvCollectView = null;
    }
}
