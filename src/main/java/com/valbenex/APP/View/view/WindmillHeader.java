/*
 * PtrFrameLayout calls these PtrUIHandler methods. While the user pulls, the windmill's rotation
 * follows the pull percent; when refresh begins an endless spin starts; when it completes the spin
 * stops; reset clears both the animation and the rotation. The nested WindmillView only draws the
 * blades and hub, and the header drives all motion.
 */
package com.valbenex.APP.View.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: a windmill that turns with the pull distance and keeps spinning while
 * the refresh runs.
 */
public class WindmillHeader extends FrameLayout implements PtrUIHandler {
    private final WindmillView mWindmill;

    public WindmillHeader(Context context) {
        this(context, null);
    }

    public WindmillHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        mWindmill = new WindmillView(context);
        // A 36dp square centred with 12dp above and below makes the header 60dp tall.
        LayoutParams lp = new LayoutParams(Math.round(36 * dp), Math.round(36 * dp), Gravity.CENTER);
        lp.topMargin = Math.round(12 * dp);
        lp.bottomMargin = Math.round(12 * dp);
        addView(mWindmill, lp);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mWindmill.clearAnimation();
        // Rotation goes back to 0 so the next pull starts upright.
        mWindmill.setRotation(0);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The pivot is the view's centre, so it spins in place.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 800ms per turn, linear, repeating until clearAnimation.
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        mWindmill.startAnimation(spin);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Only the spin stops; the rotation set during the pull stays until onUIReset.
        mWindmill.clearAnimation();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only while pulling before refresh; a current percent of 0.5 turns it 180 degrees and 1.0
        // one full turn.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            mWindmill.setRotation(ptrIndicator.getCurrentPercent() * 360);
        }
    }

    /**
     * Four coloured blades around a hub.
     */
    private static class WindmillView extends View {
        /**
         * One colour per blade, each drawn at 90 times its index.
         */
        private static final int[] COLORS = {0xFFE94B3C, 0xFFF5A623, 0xFF4A90E2, 0xFF7ED321};
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mBlade = new Path();

        WindmillView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The blade is a triangle from the centre to the top edge and halfway toward the
            // right, with r fitting the smaller side.
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float r = Math.min(cx, cy);
            mBlade.reset();
            mBlade.moveTo(cx, cy);
            mBlade.lineTo(cx, cy - r);
            mBlade.lineTo(cx + r / 2, cy - r / 2);
            mBlade.close();
            for (int i = 0; i < COLORS.length; i++) {
                mPaint.setColor(COLORS[i]);
                // save and restore keep each blade's rotation from adding to the next.
                canvas.save();
                canvas.rotate(90 * i, cx, cy);
                canvas.drawPath(mBlade, mPaint);
                canvas.restore();
            }
            mPaint.setColor(Color.WHITE);
            // The white hub, r/8 wide, is drawn last over the blade roots.
            canvas.drawCircle(cx, cy, r / 8, mPaint);
        }
    }
}
