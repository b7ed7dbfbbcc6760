/*
 * Shows toasts through shared static state: show and showAppContext reuse one Toast with the
 * platform's default view, showSafe builds a new Toast and view each call and stores them in the
 * shared fields, and showUnique shows a long toast with the dialog_blank layout. Because the
 * fields are shared, a toast created by any path can be reused by another; initToast puts the
 * default view back before text is set.
 */
package com.example.mylibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mylibrary.R;

/**
 * @Explain Toast信息提示
 */

public class ToastUtils {

    /**
     * lastMessage and lastShowTime are read and written only by showUnique.
     */
    private static String lastMessage;

    private static long lastShowTime;

    private static long currentTime;

    private static Toast toast;

    private static View view;

    /**
     * One Toast is created from the first caller's application context and reused afterwards, so new messages
     * replace the text instead of stacking.
     */
    private static void initToast(Context context) {
        context = context.getApplicationContext();
        if (toast == null) {
            toast = new Toast(context);
        }
        if (view == null) {
            view = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
        }
        // setView runs on every call, so a toast left with showUnique's custom view gets the
        // default view back before setText, which needs a view built by Toast.makeText.
        toast.setView(view);
    }

    public static void show(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showAppContext(Context context, CharSequence message) {
        // initToast switches to the application context anyway, so this behaves the same as show.
        showToast(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    //每次都用ApplicationContext新建Toast
    public static void showSafe(Context context,CharSequence message){
        showToastWithView(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context mContext, CharSequence message, int time) {
        try {
            initToast(mContext);
            toast.setText(message);
            toast.setDuration(time);
            // Gravity and duration are set on every call because the reused toast may carry
            // another path's settings.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            //忽略显示Toast时的异常
        }
    }

    /**
     * 显示自定义布局的Toast，距上次显示不超过1毫秒时不显示
     *
     * @param context 上下文
     * @param message 提示内容
     */
    public static void showUnique(Context context, String message) {
        context = context.getApplicationContext();
        // This branch runs only while no shared toast exists; if show or showSafe ran first it is
        // skipped and lastMessage stays null.
        if (ToastUtils.toast == null) {
            ToastUtils.toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            View toastRoot = LayoutInflater.from(context).inflate(R.layout.dialog_blank, null);
            ImageView TitleImg = (ImageView) toastRoot.findViewById(R.id.TitleImg);
            TextView BlankMsg = (TextView) toastRoot.findViewById(R.id.BlankMsg);
            BlankMsg.setText(message);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(toastRoot);
            ToastUtils.toast.show();
            ToastUtils.lastMessage = message;
            ToastUtils.lastShowTime = System.currentTimeMillis();
        } else {
            ToastUtils.currentTime = System.currentTimeMillis();
            // Once a toast exists, same and different messages are handled alike: a new custom
            // toast is made and shown only if more than 1 ms has passed since lastShowTime.
            if (message.equals(ToastUtils.lastMessage)) {
                if (ToastUtils.currentTime - ToastUtils.lastShowTime > 1) {
                    ToastUtils.toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                    View toastRoot = LayoutInflater.from(context).inflate(R.layout.dialog_blank, null);
                    ImageView TitleImg = (ImageView) toastRoot.findViewById(R.id.TitleImg);
                    TextView BlankMsg = (TextView) toastRoot.findViewById(R.id.BlankMsg);
                    BlankMsg.setText(message);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(toastRoot);
                    ToastUtils.toast.show();
                }
            } else {
                if (ToastUtils.currentTime - ToastUtils.lastShowTime > 1) {
                    ToastUtils.toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                    View toastRoot = LayoutInflater.from(context).inflate(R.layout.dialog_blank, null);
                    ImageView TitleImg = (ImageView) toastRoot.findViewById(R.id.TitleImg);
                    TextView BlankMsg = (TextView) toastRoot.findViewById(R.id.BlankMsg);
                    BlankMsg.setText(message);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(toastRoot);
                    ToastUtils.toast.show();
                }
            }
            // Updated on every call here, whether or not a toast was shown.
            ToastUtils.lastShowTime = currentTime;
        }
    }

    /*
    * 判断是否以换行结尾
    * */
    public static boolean endsWithNewline(String inputMsg) {
        if (TextUtils.isEmpty(inputMsg)){
            return false;
        }
        int lenght = inputMsg.length();
        // Only the last character is compared with a line feed, so text ending in \r\n counts and
        // text ending in \r alone does not; empty or null input already returned false.
        String substring = inputMsg.substring(lenght - 1, lenght);
        if ("\n".equals(substring)) {
            return true;
        }else{
            return false;
        }
    }

    private static void showToastWithView(Context context, CharSequence message, int time){
        try {
            // Each call replaces the shared toast and view, so a following show reuses this toast.
            toast = new Toast(context);
            view = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
            toast.setView(view);
            toast.setText(message);
            toast.setDuration(time);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            //忽略显示Toast时的异常
        }
    }
}
