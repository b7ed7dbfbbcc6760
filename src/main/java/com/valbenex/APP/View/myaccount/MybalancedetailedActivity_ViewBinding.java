/*
 * Wires MybalancedetailedActivity's layout views into its fields and sends clicks on the back icon
 * and the filter view to its Onclick method. The constructor resolves each id under the given
 * root, so the activity's layout must already be set before a binding is created. unbind reverses
 * this and may run only once: it drops the activity reference and the click listeners so the views
 * stop holding the activity.
 */
package com.valbenex.APP.View.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MybalancedetailedActivity_ViewBinding implements Unbinder {
    private MybalancedetailedActivity target;

    private View detailedBackView;
    private View filterTvView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * content.
     */
    public MybalancedetailedActivity_ViewBinding(MybalancedetailedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MybalancedetailedActivity_ViewBinding(final MybalancedetailedActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a ListView, so a
        // layout change fails at bind time instead of leaving a null field.
        target.listviewDetailed = Utils.findRequiredViewAsType(source, R.id.listview_detailed, "field 'listviewDetailed'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.detailed_back, "field 'detailed_back' and method 'Onclick'");
        target.detailed_back = Utils.castView(view, R.id.detailed_back, "field 'detailed_back'", ImageView.class);
        // The view is kept here as well because unbind needs it to clear the listener after the
        // activity field is nulled.
        detailedBackView = view;
        // The listener is debounced, so taps arriving in quick succession are not all delivered to
        // Onclick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public  void doClick(View v) {
                target.Onclick(v);
            }
        });

        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);

        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.filterTv, "field 'filterTv' and method 'Onclick'");
        // Stored as a plain View with no cast, so any view type may carry this id.
        target.filterTv = view;
        filterTvView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public  void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MybalancedetailedActivity target = this.target;
        // A second call throws, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listviewDetailed = null;
        target.detailed_back = null;

        target.mPtrFrameLayout = null;
        target.loadMoreListViewContainer = null;

        target.errorContainer = null;

        target.filterTv = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        detailedBackView.setOnClickListener(null);
        detailedBackView = null;

        filterTvView.setOnClickListener(null);
        filterTvView = null;
    }
}
