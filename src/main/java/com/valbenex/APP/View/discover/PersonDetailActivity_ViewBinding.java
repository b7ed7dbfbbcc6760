/*
 * Connects PersonDetailActivity's bound fields to views looked up by id in a given view tree, and
 * nulls them again on unbind. The one-argument constructor searches the activity's decor view.
 */
package com.valbenex.APP.View.discover;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PersonDetailActivity_ViewBinding implements Unbinder {
    private PersonDetailActivity target;

    public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonDetailActivity_ViewBinding(PersonDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is not found or the view has a different type;
        // the quoted text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv'", TextView.class);

        target.DiscoverList = Utils.findRequiredViewAsType(source, R.id.DiscoverList, "field 'DiscoverList'", ListView.class);
        target.ShareCompile = Utils.findRequiredViewAsType(source, R.id.ShareCompile, "field 'ShareCompile'", Button.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", RelativeLayout.class);

        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshContainer, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);

    }

    @Override
    public void unbind() {
        PersonDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so an unbind that fails partway still counts as
        // done.
        this.target = null;

        target.tv_title = null;
        target.iv_back = null;
        target.tv = null;

        target.DiscoverList = null;
        target.ShareCompile = null;
        target.errorContainer = null;

        target.mPtrFrameLayout = null;
        target.loadMoreListViewContainer = null;
    }
}
