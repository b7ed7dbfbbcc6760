/*
 * A dialog whose content is an AddressSelector view, shown as a full-width sheet along the bottom
 * of the screen. Every constructor runs init, which creates the selector and sizes and places the
 * window. setOnAddressSelectedListener installs a TestAddressProvider as well as the listener. The
 * static show helpers only pass the listener to the selector and then display the dialog.
 */
package com.valbenex.APP.View.address;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.valbenex.APP.Model.address.TestAddressProvider;
import com.valbenex.APP.callback.address.AddressSelectionListener;
import com.valbenex.R;

public class AddressDialog extends Dialog {

    private AddressSelector selector;

    public AddressDialog(Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public AddressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public AddressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context){
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        // 获取Dialog布局参数
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        m.getDefaultDisplay().getHeight();
        //设置dialog宽度为屏幕的宽度
        lp.width = m.getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        // Full width plus bottom gravity makes the dialog sit along the screen's bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(AddressSelectionListener listener){
        // A new TestAddressProvider replaces the selector's provider on every call.
        selector.setAddressProvider(new TestAddressProvider());
        selector.setOnAddressSelectedListener(listener);
    }

    public static AddressDialog show(Context context){
        // Shows the dialog with a null listener.
        return show(context, null);
    }

    public static AddressDialog show(Context context, AddressSelectionListener listener) {
        // Always uses the bottom_dialog style, the same as the one-argument constructor.
        AddressDialog dialog = new AddressDialog(context, R.style.bottom_dialog);
        // Unlike setOnAddressSelectedListener, this path does not install a TestAddressProvider.
        dialog.selector.setOnAddressSelectedListener(listener);
        dialog.show();
        return dialog;
    }
}
