/*
 * Connects the views of the user center layout to fields of a UserCenterActivity and routes taps
 * on many of them to its single Onclick(View) method. The constructor looks up each id in source,
 * casts it to the field's type and stores it on target. For each clickable view it also keeps a
 * reference of its own, so unbind can detach the listener later. unbind undoes all of this once:
 * it nulls the target's fields, clears every listener and drops its own references, and a second
 * call throws. The constructor must run after the layout is inflated, since every lookup is
 * required.
 */
package com.valbenex.APP.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.imagespickers.CircleImageView;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

/**
 * Implements butterknife's Unbinder, so the owner can keep this object and call unbind when the
 * views are no longer used.
 */
public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * target is set in the constructor and cleared in unbind. A null target marks the bindings as
   * already released.
   */
  private UserCenterActivity target;

  /**
   * Each viewX field keeps a clickable view so unbind can remove its listener. These are separate
   * from the target's fields, because three clickable views (myshopRelative, CirLaout,
   * rl_invite_regist) have no field on target at all.
   */
  private View viewHeadImg;

  private View viewUserSetting;

  private View viewAuthentication;

  private View viewTvAdd;

  private View viewRlYaoqing;

  private View viewPendingPayment;

  private View viewTobeShipped;

  private View viewTobeReived;

  private View viewTobeEvaluated;

  private View viewAftersale;

  private View viewMyaccount;

  private View viewCurriculum;

  private View viewInte;

  private View viewMycollection;

  private View viewRedcard;

  private View viewIntegral;

  private View viewIntegral1;

  private View viewMyorder;

  private View viewLlService;

  private View viewMyaccoun;

  private View viewInteg;

  private View viewHierarchicalRelationship;

  private View viewMyshopRelative;

  private View viewCirLaout;

  private View viewRlInviteRegist;

  /**
   * source is the root searched for every id. All lookups are required, so an id missing from the
   * layout throws at once, with the quoted description naming the field and method involved.
   */
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    // view is reused as scratch for each clickable lookup, then cast and saved before the next
    // one.
    View view;
    // findRequiredViewAsType finds and casts in one step. It is used for views that need a field
    // but no listener.
    target.Cir = Utils.findRequiredViewAsType(source, R.id.Cir, "field 'Cir'", ImageView.class);
    // Clickable views are found first as a plain View, and castView then checks the type. If
    // HeadImg becomes a different widget in the layout, binding fails here with a message naming
    // the field.
    view = Utils.findRequiredView(source, R.id.HeadImg, "field 'HeadImg' and method 'Onclick'");
    target.HeadImg = Utils.castView(view, R.id.HeadImg, "field 'HeadImg'", CircleImageView.class);
    viewHeadImg = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches Onclick once.
    // Every listener passes the tapped view, so Onclick has to tell the sources apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // UserSetting is bound both as a field and as a click source. Renaming it in the layout breaks
    // both.
    view = Utils.findRequiredView(source, R.id.UserSetting, "field 'UserSetting' and method 'Onclick'");
    target.UserSetting = Utils.castView(view, R.id.UserSetting, "field 'UserSetting'", ImageView.class);
    viewUserSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // nickName and level are display-only and get no listener.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    // authentication is a TextView that also takes taps. The listener is attached to the view
    // itself, not to a parent.
    view = Utils.findRequiredView(source, R.id.authentication, "field 'authentication' and method 'Onclick'");
    target.authentication = Utils.castView(view, R.id.authentication, "field 'authentication'", TextView.class);
    viewAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These are bound as plain fields with no listener: evaluateCountTv, rl_super, tv_top and
    // ll_add.
    target.evaluateCountTv = Utils.findRequiredViewAsType(source, R.id.evaluateCountTv, "field 'evaluateCountTv'", TextView.class);
    target.rl_super = Utils.findRequiredViewAsType(source, R.id.rl_super, "field 'rl_super'", RelativeLayout.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    // tv_add takes taps, while ll_add just above it is bound only as a field.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'Onclick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // rl_yaoqing takes taps; tv_yaoqing, bound just below, is only a label field.
    view = Utils.findRequiredView(source, R.id.rl_yaoqing, "field 'rl_yaoqing' and method 'Onclick'");
    target.rl_yaoqing = Utils.castView(view, R.id.rl_yaoqing, "field 'rl_yaoqing'", RelativeLayout.class);
    viewRlYaoqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_yaoqing = Utils.findRequiredViewAsType(source, R.id.tv_yaoqing, "field 'tv_yaoqing'", TextView.class);
    // The four order-state rows Pending_payment, Tobe_shipped, Tobe_reived and Tobe_evaluated
    // share the same Onclick. The id of p0 is the only way to tell which row was tapped.
    view = Utils.findRequiredView(source, R.id.Pending_payment, "field 'Pending_payment' and method 'Onclick'");
    target.Pending_payment = Utils.castView(view, R.id.Pending_payment, "field 'Pending_payment'", AutoRelativeLayout.class);
    viewPendingPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Tobe_shipped, "field 'Tobe_shipped' and method 'Onclick'");
    target.Tobe_shipped = Utils.castView(view, R.id.Tobe_shipped, "field 'Tobe_shipped'", AutoRelativeLayout.class);
    viewTobeShipped = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Tobe_reived, "field 'Tobe_reived' and method 'Onclick'");
    target.Tobe_reived = Utils.castView(view, R.id.Tobe_reived, "field 'Tobe_reived'", AutoRelativeLayout.class);
    viewTobeReived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Tobe_evaluated, "field 'Tobe_evaluated' and method 'Onclick'");
    target.Tobe_evaluated = Utils.castView(view, R.id.Tobe_evaluated, "field 'Tobe_evaluated'", AutoRelativeLayout.class);
    viewTobeEvaluated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aftersale, "field 'aftersale' and method 'Onclick'");
    target.aftersale = Utils.castView(view, R.id.aftersale, "field 'aftersale'", AutoRelativeLayout.class);
    viewAftersale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // myaccount and myaccoun are distinct ids with distinct fields and listeners. Removing either
    // from the layout makes this constructor throw.
    view = Utils.findRequiredView(source, R.id.myaccount, "field 'myaccount' and method 'Onclick'");
    target.myaccount = Utils.castView(view, R.id.myaccount, "field 'myaccount'", AutoRelativeLayout.class);
    viewMyaccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.curriculum, "field 'curriculum' and method 'Onclick'");
    target.curriculum = Utils.castView(view, R.id.curriculum, "field 'curriculum'", AutoRelativeLayout.class);
    viewCurriculum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inte, "field 'inte' and method 'Onclick'");
    target.inte = Utils.castView(view, R.id.inte, "field 'inte'", AutoRelativeLayout.class);
    viewInte = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // mycollection, redcard and integral are bound as AutoLinearLayout. castView fails if the
    // layout uses another widget type for these ids.
    view = Utils.findRequiredView(source, R.id.mycollection, "field 'mycollection' and method 'Onclick'");
    target.mycollection = Utils.castView(view, R.id.mycollection, "field 'mycollection'", AutoLinearLayout.class);
    viewMycollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redcard, "field 'redcard' and method 'Onclick'");
    target.redcard = Utils.castView(view, R.id.redcard, "field 'redcard'", AutoLinearLayout.class);
    viewRedcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral, "field 'integral' and method 'Onclick'");
    target.integral = Utils.castView(view, R.id.integral, "field 'integral'", AutoLinearLayout.class);
    viewIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // integral_1 is a separate id from integral and is bound as AutoRelativeLayout instead.
    view = Utils.findRequiredView(source, R.id.integral_1, "field 'integral_1' and method 'Onclick'");
    target.integral_1 = Utils.castView(view, R.id.integral_1, "field 'integral_1'", AutoRelativeLayout.class);
    viewIntegral1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myorder, "field 'myorder' and method 'Onclick'");
    target.myorder = Utils.castView(view, R.id.myorder, "field 'myorder'", AutoRelativeLayout.class);
    viewMyorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // ll_service is cast to AutoRelativeLayout despite its ll_ prefix, so the layout's widget must
    // match that type.
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'll_service' and method 'Onclick'");
    target.ll_service = Utils.castView(view, R.id.ll_service, "field 'll_service'", AutoRelativeLayout.class);
    viewLlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // lecel_1 and lecel_2 are bound without a listener.
    target.lecel_1 = Utils.findRequiredViewAsType(source, R.id.lecel_1, "field 'lecel_1'", AutoLinearLayout.class);
    target.lecel_2 = Utils.findRequiredViewAsType(source, R.id.lecel_2, "field 'lecel_2'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.myaccoun, "field 'myaccoun' and method 'Onclick'");
    target.myaccoun = Utils.castView(view, R.id.myaccoun, "field 'myaccoun'", AutoRelativeLayout.class);
    viewMyaccoun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The count labels are bound without listeners, so the activity can write numbers into them.
    target.prePayCountTv = Utils.findRequiredViewAsType(source, R.id.prePayCountTv, "field 'prePayCountTv'", TextView.class);
    target.preSendGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.preSendGoodsCountTv, "field 'preSendGoodsCountTv'", TextView.class);
    target.preReceiveGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.preReceiveGoodsCountTv, "field 'preReceiveGoodsCountTv'", TextView.class);
    target.redcardCountTv = Utils.findRequiredViewAsType(source, R.id.redcardCountTv, "field 'redcardCountTv'", TextView.class);
    target.integralCountTv = Utils.findRequiredViewAsType(source, R.id.integralCountTv, "field 'integralCountTv'", TextView.class);
    target.mycollectionCountTv = Utils.findRequiredViewAsType(source, R.id.mycollectionCountTv, "field 'mycollectionCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integ, "field 'integ' and method 'Onclick'");
    target.integ = Utils.castView(view, R.id.integ, "field 'integ'", AutoRelativeLayout.class);
    viewInteg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // hierarchical_relationship is the last view that gets both a target field and a listener.
    view = Utils.findRequiredView(source, R.id.hierarchical_relationship, "field 'hierarchical_relationship' and method 'Onclick'");
    target.hierarchical_relationship = Utils.castView(view, R.id.hierarchical_relationship, "field 'hierarchical_relationship'", AutoRelativeLayout.class);
    viewHierarchicalRelationship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These last three ids are wired only for clicks. The description names just the method,
    // nothing is stored on target, and the view is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.myshopRelative, "method 'Onclick'");
    viewMyshopRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Taps on CirLaout and on HeadImg both reach Onclick, with different ids.
    view = Utils.findRequiredView(source, R.id.CirLaout, "method 'Onclick'");
    viewCirLaout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_regist, "method 'Onclick'");
    viewRlInviteRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  /**
   * unbind can be called only once per binding.
   */
  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the rest of the method can still
    // clear the activity's fields.
    UserCenterActivity target = this.target;
    // A second call finds target null and throws, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views. After unbind the activity must not read these
    // fields; a late callback that reads nickName would find null.
    target.Cir = null;
    target.HeadImg = null;
    target.UserSetting = null;
    target.nickName = null;
    target.level = null;
    target.authentication = null;
    target.evaluateCountTv = null;
    target.rl_super = null;
    target.tv_top = null;
    target.ll_add = null;
    target.tv_add = null;
    target.rl_yaoqing = null;
    target.tv_yaoqing = null;
    target.Pending_payment = null;
    target.Tobe_shipped = null;
    target.Tobe_reived = null;
    target.Tobe_evaluated = null;
    target.aftersale = null;
    target.myaccount = null;
    target.curriculum = null;
    target.inte = null;
    target.mycollection = null;
    target.redcard = null;
    target.integral = null;
    target.integral_1 = null;
    target.myorder = null;
    target.ll_service = null;
    target.lecel_1 = null;
    target.lecel_2 = null;
    target.myaccoun = null;
    target.prePayCountTv = null;
    target.preSendGoodsCountTv = null;
    target.preReceiveGoodsCountTv = null;
    target.redcardCountTv = null;
    target.integralCountTv = null;
    target.mycollectionCountTv = null;
    target.integ = null;
    target.hierarchical_relationship = null;

    // Listeners are cleared before the references are dropped. A tap that arrives after unbind
    // then no longer reaches target.Onclick while the activity's fields are already null.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewUserSetting.setOnClickListener(null);
    viewUserSetting = null;
    viewAuthentication.setOnClickListener(null);
    viewAuthentication = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewRlYaoqing.setOnClickListener(null);
    viewRlYaoqing = null;
    viewPendingPayment.setOnClickListener(null);
    viewPendingPayment = null;
    viewTobeShipped.setOnClickListener(null);
    viewTobeShipped = null;
    viewTobeReived.setOnClickListener(null);
    viewTobeReived = null;
    viewTobeEvaluated.setOnClickListener(null);
    viewTobeEvaluated = null;
    viewAftersale.setOnClickListener(null);
    viewAftersale = null;
    viewMyaccount.setOnClickListener(null);
    viewMyaccount = null;
    viewCurriculum.setOnClickListener(null);
    viewCurriculum = null;
    viewInte.setOnClickListener(null);
    viewInte = null;
    viewMycollection.setOnClickListener(null);
    viewMycollection = null;
    viewRedcard.setOnClickListener(null);
    viewRedcard = null;
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
    viewIntegral1.setOnClickListener(null);
    viewIntegral1 = null;
    viewMyorder.setOnClickListener(null);
    viewMyorder = null;
    viewLlService.setOnClickListener(null);
    viewLlService = null;
    viewMyaccoun.setOnClickListener(null);
    viewMyaccoun = null;
    viewInteg.setOnClickListener(null);
    viewInteg = null;
    viewHierarchicalRelationship.setOnClickListener(null);
    viewHierarchicalRelationship = null;
    // The three click-only views are cleared here too, even though target has no field for them.
    viewMyshopRelative.setOnClickListener(null);
    viewMyshopRelative = null;
    viewCirLaout.setOnClickListener(null);
    viewCirLaout = null;
    viewRlInviteRegist.setOnClickListener(null);
    viewRlInviteRegist = null;
  }
}
