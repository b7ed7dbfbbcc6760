/*
 * The constructor builds the PayPassView, puts it in a bottom dialog, shows it and then widens the
 * window. Callers take the view from getPayViewPass to set its listener and call dismiss to close.
 */
package com.valbenex.APP.View.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.valbenex.R;

/**
 * Shows a PayPassView at the bottom of the screen, full width, as soon as it is created.
 */
public class PayPassDialog {
    private final Dialog mDialog;
    private final PayPassView mPayPassView;

    public PayPassDialog(Context context) {
        mPayPassView = new PayPassView(context);
        mDialog = new Dialog(context, R.style.bottom_dialog);
        mDialog.setContentView(mPayPassView);
        // Outside taps do not close it; dismiss or the back key do.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        mDialog.show();
        // The window is widened after show(), so MATCH_PARENT spans the bottom edge.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public PayPassView getPayViewPass() {
        return mPayPassView;
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
