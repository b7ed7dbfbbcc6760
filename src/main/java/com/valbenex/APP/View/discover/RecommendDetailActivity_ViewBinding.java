/*
 * Connects RecommendDetailActivity's bound fields to views looked up by id in a given view tree,
 * and nulls them all on unbind. The one-argument constructor uses the activity's decor view as
 * that tree.
 */
package com.valbenex.APP.View.discover;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class RecommendDetailActivity_ViewBinding implements Unbinder {
    private RecommendDetailActivity target;

    public RecommendDetailActivity_ViewBinding(RecommendDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecommendDetailActivity_ViewBinding(RecommendDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or has a different view type; the quoted text
        // names the target field in the error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_rd, "field 'webView'", WebView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_rd, "field 'listView'", ListView.class);

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        // The field tv_name is bound to the view with id tv_title1, and tv_titme to tv_time.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_name'", TextView.class);
        target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
        target.tv_titme = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_titme'", TextView.class);
    }

    @Override
    public void unbind() {
        RecommendDetailActivity target = this.target;
        // Calling unbind twice throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.listView = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_share = null;

        target.iv = null;
        target.tv_name = null;
        target.tv_jianjie = null;
        target.tv_titme = null;
    }
}
