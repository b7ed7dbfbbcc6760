package com.valbenex.APP.View.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valbenex.R;

/**
 * The app-wide loading dialog: a spinner with a short message. Only one is shown at a time;
 * showing a new one closes the previous one, and cancelDialogForLoading closes the current one.
 */
public class LoadingDialog {
    private static Dialog mLoadingDialog;

    /**
     * Shows "加载中..." and cannot be cancelled with the back key.
     */
    public static Dialog showDialogForLoading(Context context) {
        return showDialogForLoading(context, "加载中...", false);
    }

    public static Dialog showDialogForLoading(Context context, String msg, boolean cancelable) {
        cancelDialogForLoading();
        int padding = (int) (context.getResources().getDisplayMetrics().density * 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView loadingText = new TextView(context);
        loadingText.setText(msg);
        loadingText.setPadding(0, padding / 2, 0, 0);
        layout.addView(loadingText);

        mLoadingDialog = new Dialog(context, R.style.MyDialog);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(layout);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.cancel();
            }
            mLoadingDialog = null;
        }
    }
}
