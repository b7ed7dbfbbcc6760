package com.valbenex.Base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
    /** A message with one confirm button; listener (may be null) gets the click. */
    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("知道了", listener)
                .show();
    }
}
