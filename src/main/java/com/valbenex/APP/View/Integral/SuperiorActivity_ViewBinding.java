/*
 * Assigns SuperiorActivity's eight view fields from views found by id in a source view, and sets
 * them back to null on unbind. No click listeners are attached here; SuperiorActivity sets its own
 * in initView.
 */
package com.valbenex.APP.View.Integral;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbenex.R;

public class SuperiorActivity_ViewBinding implements Unbinder {
  private SuperiorActivity target;

  public SuperiorActivity_ViewBinding(SuperiorActivity target) {
    // Uses the activity window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SuperiorActivity_ViewBinding(SuperiorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so every field is
    // non-null after construction.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // The button field bt is bound to the view with id login.
    target.bt = Utils.findRequiredViewAsType(source, R.id.login, "field 'bt'", Button.class);
  }

  @Override
  public void unbind() {
    SuperiorActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_share = null;
    target.tv_num = null;
    target.tv_nick = null;
    target.tv_level = null;
    target.iv = null;
    target.bt = null;
  }
}
