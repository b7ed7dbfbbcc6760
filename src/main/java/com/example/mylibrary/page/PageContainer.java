/*
 * Wires a Page to a PageBehavior inside a CoordinatorLayout: onViewAdded picks up the Page as a
 * scroll source and the PageBehavior from a child's layout params. Public calls are forwarded only
 * once a behavior was found. Manual drags from the Page scroll this layout and feed the pull
 * distance to the behavior.
 */
package com.example.mylibrary.page;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class PageContainer extends CoordinatorLayout implements Page.ScrollListener {
    private PageBehavior behavior;
    private Page child;

    public void setOnPageChanged(PageBehavior.PageStateListener listener) {
        if (null != behavior) behavior.setOnPageChanged(listener);
    }

    public void backToTop() {
        if (null != behavior) behavior.backToTop();
    }

    public void scrollToBottom() {
        if (null != behavior) behavior.scrollToBottom();
    }

    @Override
    public void onScroll(float opy, float sty) {
        // -10000 means the finger was lifted
        if (opy == -10000) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, 0);
                }
            }, -10);
        } else {
            // A drag of +30 from scroll 0 gives 30; with sty at -200 the layout scrolls to 30 and
            // the behavior gets -230.
            int scrled = (int) (this.getScrollY() - opy);
            // Moves that would scroll above the stored position are dropped, with no scroll and no
            // update.
            if (scrled < sty) return;
            this.scrollTo(0, scrled);
            if (behavior != null) behavior.setScrollY((int) (sty - scrled));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Page) {
            this.child = (Page) child;
            this.child.setScrollListener(this);
        }
        // Checked for every added view, so the last child carrying a PageBehavior wins.
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (lp.getBehavior() != null && lp.getBehavior() instanceof PageBehavior) {
            behavior = (PageBehavior) lp.getBehavior();
        }
    }

    protected PageContainer() {
        super(null);
    }

    public PageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
