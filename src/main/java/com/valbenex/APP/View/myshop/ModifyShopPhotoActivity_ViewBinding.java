/*
 * Binds the photo list and error container into a ModifyShopPhotoActivity and routes clicks on the
 * back view to its onClick method. The back view has no field in the activity, so it is kept here
 * only so that unbind can remove its listener. unbind clears the two fields and that listener, and
 * throws IllegalStateException if called twice.
 */
package com.valbenex.APP.View.myshop;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

public class ModifyShopPhotoActivity_ViewBinding implements Unbinder {
  private ModifyShopPhotoActivity target;

  private View backView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public ModifyShopPhotoActivity_ViewBinding(ModifyShopPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyShopPhotoActivity_ViewBinding(final ModifyShopPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.shopPicListview = Utils.findRequiredViewAsType(source, R.id.shopPicListview, "field 'shopPicListview'", ListView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", AutoRelativeLayout.class);
    // The description names only the method because the back view is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyShopPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.shopPicListview = null;
    target.errorContainer = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
