/*
 * Binds the eleven views of one review row in MyEvaluatelistviewadapter.ViewHolder by resource ID,
 * and clears them in unbind(). These are the avatar, name, date, tag, content, reply, product text
 * and image, image grid, and the reply and product areas.
 */
package com.valbenex.APP.Model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibrary.imagespickers.CircleImageView;
import com.valbenex.APP.View.view.MyGridView;
import com.valbenex.R;

public class MyEvaluatelistviewadapter$ViewHolder_ViewBinding implements Unbinder {
    private MyEvaluatelistviewadapter.ViewHolder target;

    /**
     * Each lookup fails with an exception naming the quoted field if the row layout lacks that ID
     * or holds a view of another type.
     */
    public MyEvaluatelistviewadapter$ViewHolder_ViewBinding(MyEvaluatelistviewadapter.ViewHolder target,
                                                            View source) {
        this.target = target;

        target.evHeadImg = Utils.findRequiredViewAsType(source, R.id.evHeadImg, "field 'evHeadImg'", CircleImageView.class);
        target.usernameId = Utils.findRequiredViewAsType(source, R.id.usernameId, "field 'usernameId'", TextView.class);
        target.evDateId = Utils.findRequiredViewAsType(source, R.id.evDateId, "field 'evDateId'", TextView.class);
        target.evTypeId = Utils.findRequiredViewAsType(source, R.id.evTypeId, "field 'evTypeId'", TextView.class);
        target.evContentId = Utils.findRequiredViewAsType(source, R.id.evContentId, "field 'evContentId'", TextView.class);
        target.evAnswerId = Utils.findRequiredViewAsType(source, R.id.evAnswerId, "field 'evAnswerId'", TextView.class);
        target.productDesId = Utils.findRequiredViewAsType(source, R.id.productDesId, "field 'productDesId'", TextView.class);
        target.productImgId = Utils.findRequiredViewAsType(source, R.id.productImgId, "field 'productImgId'", ImageView.class);
        target.evaImageGrid = Utils.findRequiredViewAsType(source, R.id.evaImageGrid, "field 'evaImageGrid'", MyGridView.class);
        // The reply and product areas are bound as plain View, because the holder only toggles
        // their visibility and sets a click listener on them.
        target.evAnswerLinear = Utils.findRequiredView(source, R.id.evAnswerLinear, "field 'evAnswerLinear'");
        target.productLinear = Utils.findRequiredView(source, R.id.productLinear, "field 'productLinear'");
    }

    @Override
    public void unbind() {
        MyEvaluatelistviewadapter.ViewHolder target = this.target;
        // unbind() may run only once; the second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.evHeadImg = null;
        target.usernameId = null;
        target.evDateId = null;
        target.evTypeId = null;
        target.evContentId = null;
        target.evAnswerId = null;
        target.productDesId = null;
        target.productImgId = null;
        target.evaImageGrid = null;
        target.evAnswerLinear = null;
        target.productLinear = null;
    }
}
