/*
 * Connects ProductShopSearchActivity to its layout through ButterKnife. The constructor looks up
 * each annotated view, casts it into the activity's field, and wires the four clickable views to
 * Onclick through DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses all
 * of this and can run only once.
 */
package com.valbenex.APP.View.classify;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.APP.View.view.TagFlowLayout;
import com.valbenex.R;

public class ProductShopSearchActivity_ViewBinding implements Unbinder {
  private ProductShopSearchActivity target;

  /**
   * These four fields are kept only so that unbind can remove the click listeners from the same
   * views they were attached to.
   */
  private View view2131297421;

  private View view2131297423;

  private View view2131297422;

  private View view2131297534;

  public ProductShopSearchActivity_ViewBinding(ProductShopSearchActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductShopSearchActivity_ViewBinding(final ProductShopSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when a view is missing or has another
    // type, and name the field in the message. A layout mismatch therefore fails here rather than
    // later as a null field.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.searchProductId, "field 'searchProductId' and method 'Onclick'");
    target.searchProductId = Utils.castView(view, R.id.searchProductId, "field 'searchProductId'", TextView.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchShopId, "field 'searchShopId' and method 'Onclick'");
    target.searchShopId = Utils.castView(view, R.id.searchShopId, "field 'searchShopId'", TextView.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.hotFlowlayout = Utils.findRequiredViewAsType(source, R.id.hotFlowlayout, "field 'hotFlowlayout'", TagFlowLayout.class);
    target.hotLinear = Utils.findRequiredView(source, R.id.hotLinear, "field 'hotLinear'");
    // searchProductIv and text_cancel have no field in the activity; they are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.searchProductIv, "method 'Onclick'");
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'Onclick'");
    view2131297534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductShopSearchActivity target = this.target;
    // A second call throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.searchProductId = null;
    target.searchShopId = null;
    target.editSearch = null;
    target.hotFlowlayout = null;
    target.hotLinear = null;

    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131297534.setOnClickListener(null);
    view2131297534 = null;
  }
}
