/*
 * Binds the view fields of DetailpageActivity to views found under a root view by resource id, and
 * routes clicks on sixteen of those views to the activity's single Onclick method. The constructor
 * does every lookup, cast and listener registration at once, so all fields are ready when it
 * returns. unbind reverses this by nulling the activity's fields, removing the sixteen click
 * listeners and dropping its own view references. An instance is single-use: the target reference
 * doubles as a "still bound" flag, and a second unbind throws.
 */
package com.valbenex.APP.View.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.page.Page;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.stx.xhb.xbanner.XBanner;
import com.example.mylibrary.page.PageContainer;
import com.valbenex.R;

public class DetailpageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private DetailpageActivity target;

  /**
   * This field and the fifteen like it each keep one view that received a click listener, so
   * unbind can detach exactly those listeners later; the names are used as they stand.
   */
  private View view2131297450;

  private View view2131296731;

  private View view2131296842;

  private View view2131296715;

  private View view2131296537;

  private View view2131297269;

  private View view2131296500;

  private View view2131297440;

  private View view2131296659;

  private View view2131296504;

  private View view2131297448;

  private View view2131296724;

  private View view2131296606;

  private View view2131297438;

  private View view2131296264;

  private View view2131296332;

  /**
   * Searches the window's decor view, i.e. the whole window hierarchy, so it only succeeds once
   * the activity's content view is in place; the required lookups throw if an id is not found
   * there.
   */
  public DetailpageActivity_ViewBinding(DetailpageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous click listener below captures it and calls
   * target.Onclick.
   */
  public DetailpageActivity_ViewBinding(final DetailpageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to the given class; the quoted text names
    // the field and appears in the exception thrown when the id is missing or the view has another
    // type.
    target.details_banner = Utils.findRequiredViewAsType(source, R.id.details_banner, "field 'details_banner'", XBanner.class);
    // Clickable views take three steps: find the view once, cast it into the activity field, then
    // keep the same View here so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.shoppingcar, "field 'shoppingcar' and method 'Onclick'");
    target.shoppingcar = Utils.castView(view, R.id.shoppingcar, "field 'shoppingcar'", AutoLinearLayout.class);
    view2131297450 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one until the
    // main thread re-enables it, so a fast double tap does not run Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view itself, so Onclick receives the view and has to
        // tell the sixteen sources apart from it.
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount, "field 'discount' and method 'Onclick'");
    target.discount = Utils.castView(view, R.id.discount, "field 'discount'", AutoLinearLayout.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.deatil_name = Utils.findRequiredViewAsType(source, R.id.deatil_name, "field 'deatil_name'", TextView.class);
    // The field name and the layout id differ here (good_desc is bound to R.id.detail); the
    // message string uses the field name.
    target.good_desc = Utils.findRequiredViewAsType(source, R.id.detail, "field 'good_desc'", TextView.class);
    target.saleprice = Utils.findRequiredViewAsType(source, R.id.saleprice, "field 'saleprice'", TextView.class);
    target.pastprice = Utils.findRequiredViewAsType(source, R.id.pastprice, "field 'pastprice'", TextView.class);
    target.Isnew = Utils.findRequiredViewAsType(source, R.id.Isnew, "field 'Isnew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.good_service_info, "field 'good_service_info' and method 'Onclick'");
    target.good_service_info = Utils.castView(view, R.id.good_service_info, "field 'good_service_info'", AutoRelativeLayout.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detailBack, "field 'detailBack' and method 'Onclick'");
    target.detailBack = Utils.castView(view, R.id.detailBack, "field 'detailBack'", ImageView.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title_1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title_1'", TextView.class);
    target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attributes, "field 'attributes' and method 'Onclick'");
    target.attributes = Utils.castView(view, R.id.attributes, "field 'attributes'", AutoLinearLayout.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.productEvaluateLayout, "field 'productEvaluateLayout' and method 'Onclick'");
    target.productEvaluateLayout = Utils.castView(view, R.id.productEvaluateLayout, "field 'productEvaluateLayout'", AutoRelativeLayout.class);
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.attr = Utils.findRequiredViewAsType(source, R.id.attr, "field 'attr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'Onclick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", AutoRelativeLayout.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.address_text = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'address_text'", TextView.class);
    target.iscandistribution = Utils.findRequiredViewAsType(source, R.id.iscandistribution, "field 'iscandistribution'", TextView.class);
    // Despite its name, listview is bound as an AutoLinearLayout, so anything assigned to it must
    // fit that type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shipping, "field 'shipping' and method 'Onclick'");
    target.shipping = Utils.castView(view, R.id.shipping, "field 'shipping'", AutoLinearLayout.class);
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The id is R.id.collect but the field is collec; the text in the error message names the
    // field, not the id.
    view = Utils.findRequiredView(source, R.id.collect, "field 'collec' and method 'Onclick'");
    target.collec = Utils.castView(view, R.id.collect, "field 'collec'", ImageView.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.text_collec = Utils.findRequiredViewAsType(source, R.id.text_collec, "field 'text_collec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addshop, "field 'addshop' and method 'Onclick'");
    target.addshop = Utils.castView(view, R.id.addshop, "field 'addshop'", TextView.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.Discount = Utils.findRequiredViewAsType(source, R.id.Discount, "field 'Discount'", TextView.class);
    // container is a PageContainer from the same library as the two Page views bound near the end
    // (pageOne and pagg).
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", PageContainer.class);
    view = Utils.findRequiredView(source, R.id.shop_text, "field 'shop_text' and method 'Onclick'");
    target.shop_text = Utils.castView(view, R.id.shop_text, "field 'shop_text'", TextView.class);
    view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_text, "field 'details_text' and method 'Onclick'");
    target.details_text = Utils.castView(view, R.id.details_text, "field 'details_text'", TextView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'Onclick'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // Id R.id.share is bound to the field shares, typed as an AutoLinearLayout.
    view = Utils.findRequiredView(source, R.id.share, "field 'shares' and method 'Onclick'");
    target.shares = Utils.castView(view, R.id.share, "field 'shares'", AutoLinearLayout.class);
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.linearla = Utils.findRequiredViewAsType(source, R.id.linearla, "field 'linearla'", AutoLinearLayout.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    target.relativelay = Utils.findRequiredViewAsType(source, R.id.relativelay, "field 'relativelay'", AutoRelativeLayout.class);
    // Administration and IM are bound like the other click targets, so they also call the shared
    // Onclick.
    view = Utils.findRequiredView(source, R.id.Administration, "field 'Administration' and method 'Onclick'");
    target.Administration = Utils.castView(view, R.id.Administration, "field 'Administration'", TextView.class);
    view2131296264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IM, "field 'IM' and method 'Onclick'");
    target.IM = Utils.castView(view, R.id.IM, "field 'IM'", AutoLinearLayout.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.pageOne = Utils.findRequiredViewAsType(source, R.id.pageOne, "field 'pageOne'", Page.class);
    target.pagg = Utils.findRequiredViewAsType(source, R.id.pagg, "field 'pagg'", Page.class);
    // Another name mismatch: layout id evaluateContent fills the field evaluateContentLinear.
    target.evaluateContentLinear = Utils.findRequiredViewAsType(source, R.id.evaluateContent, "field 'evaluateContentLinear'", AutoLinearLayout.class);
    target.saleCountTv = Utils.findRequiredViewAsType(source, R.id.saleCountTv, "field 'saleCountTv'", TextView.class);
    target.salepriceLabel = Utils.findRequiredViewAsType(source, R.id.salepriceLabel, "field 'salepriceLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local variable first, so the field can be cleared at once and the
    // local is still used for the nulling below.
    DetailpageActivity target = this.target;
    // After one unbind the target is null, so any later call fails here instead of nulling fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all forty-one bound fields of the activity, covering both the plain lookups and the
    // clickable views, so it keeps no references to views from the unbound hierarchy.
    target.details_banner = null;
    target.shoppingcar = null;
    target.discount = null;
    target.deatil_name = null;
    target.good_desc = null;
    target.saleprice = null;
    target.pastprice = null;
    target.Isnew = null;
    target.good_service_info = null;
    target.detailBack = null;
    target.title = null;
    target.title_1 = null;
    target.image_1 = null;
    target.attributes = null;
    target.productEvaluateLayout = null;
    target.attr = null;
    target.address = null;
    target.address_text = null;
    target.iscandistribution = null;
    target.listview = null;
    target.shipping = null;
    target.collec = null;
    target.text_collec = null;
    target.addshop = null;
    target.Discount = null;
    target.container = null;
    target.shop_text = null;
    target.details_text = null;
    target.buy = null;
    target.num = null;
    target.shares = null;
    target.linearla = null;
    target.errorContainer = null;
    target.relativelay = null;
    target.Administration = null;
    target.IM = null;
    target.pageOne = null;
    target.pagg = null;
    target.evaluateContentLinear = null;
    target.saleCountTv = null;
    target.salepriceLabel = null;

    // Each listener holds the activity through target; removing it stops clicks from reaching
    // Onclick after unbind and frees that reference. The field is then cleared so this binding
    // object keeps no views either.
    view2131297450.setOnClickListener(null);
    view2131297450 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
    view2131296264.setOnClickListener(null);
    view2131296264 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
