/*
 * Binds views of the DiscernActivity layout into the activity's fields and routes clicks on the
 * back image, both ID images and the next button to its one Onclick handler, which picks the
 * action by view id. The constructor looks up and casts each view, and keeps the clickable ones so
 * unbind can detach their listeners. unbind comes after construction and is valid once.
 */
package com.valbenex.APP.View.IDdiscern;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.R;

public class DiscernActivity_ViewBinding implements Unbinder {

  private DiscernActivity target;

  private View discernBackView;
  private View idPositiveView;
  private View idOppositeView;
  private View nextView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity content.
   */
  public DiscernActivity_ViewBinding(DiscernActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscernActivity_ViewBinding(final DiscernActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no such id, so layout ids
    // and field names must stay in step.
    view = Utils.findRequiredView(source, R.id.discern_back, "field 'discern_back' and method 'Onclick'");
    target.  discern_back = Utils.castView(view, R.id.discern_back, "field 'discern_back'", ImageView.class);
    discernBackView = view;
    // The debouncing listener drops a click that arrives while one is still being handled, then
    // passes the view to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idPositive, "field 'idPositive' and method 'Onclick'");
    target.idPositive = Utils.castView(view, R.id.idPositive, "field 'idPositive'", ImageView.class);
    idPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idopposite, "field 'idopposite' and method 'Onclick'");
    target.idopposite = Utils.castView(view, R.id.idopposite, "field 'idopposite'", ImageView.class);
    idOppositeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'Onclick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Explain gets no click listener, so no view is stored for it.
    target.Explain = Utils.findRequiredViewAsType(source, R.id.Explain, "field 'Explain'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscernActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.  discern_back = null;
    target.idPositive = null;
    target.idopposite = null;
    target.next = null;
    target.Explain = null;

    discernBackView.setOnClickListener(null);
    discernBackView = null;
    idPositiveView.setOnClickListener(null);
    idPositiveView = null;
    idOppositeView.setOnClickListener(null);
    idOppositeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
