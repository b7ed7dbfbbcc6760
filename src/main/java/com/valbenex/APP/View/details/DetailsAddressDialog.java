/*
 * A dialog fixed to the bottom of the screen and as wide as the screen, whose content is the view
 * of a DetailsAddressSelector. Every constructor runs init, which builds the selector and then
 * sizes and places the window. The static show methods create the dialog, pass a listener to the
 * selector and display it.
 */
package com.valbenex.APP.View.details;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.valbenex.APP.Model.address.TestAddressProvider;
import com.valbenex.R;

public class DetailsAddressDialog extends Dialog {

    /**
     * Created in init, so it exists once any constructor returns and before a listener can be set.
     */
    private DetailsAddressSelector selector;

    public DetailsAddressDialog(Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public DetailsAddressDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public DetailsAddressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        selector = new DetailsAddressSelector(context);
        setContentView(selector.getView());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        d.getHeight();
        // The width comes in pixels from the default display; together with BOTTOM gravity this
        // gives a full-width sheet along the bottom edge.
        lp.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * This method installs a new TestAddressProvider on every call and then the listener; the
     * static show(Context, listener) sets only the listener, directly on the selector.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
                selector.setAddressProvider(new TestAddressProvider());
        selector.setOnAddressSelectedListener(listener);
    }

    public static DetailsAddressDialog show(Context context) {
        // Passes a null listener, so the dialog opens without any selection callback.
        return show(context, null);
    }

    public static DetailsAddressDialog show(Context context, OnAddressSelectedListener listener) {
        // Uses the same bottom_dialog style as the one-argument constructor.
        DetailsAddressDialog dialog = new DetailsAddressDialog(context, R.style.bottom_dialog);
        dialog.selector.setOnAddressSelectedListener(listener);
        dialog.show();
        return dialog;
    }
}
