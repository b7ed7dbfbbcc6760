/*
 * Builds two centred dialogs from layout resources and sizes them against the default display.
 * ConfirmDialog fills a title, message and button labels from a HashMap and forwards its two
 * buttons to a ConfirmListener; SexDialog forwards each of its three buttons to a SexListener.
 * Listeners are only called on clicks and must be set through setListener before the first click;
 * neither dialog dismisses itself.
 */
package com.example.mylibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.mylibrary.R;

import java.util.HashMap;

public class Dialogs {

    /**
     * Reads "Title" and "Msg" from the map in both setups; the default layout also needs "true"
     * for the confirm label and optionally takes "cancel".
     */
    public static class ConfirmDialog extends Dialog {
        public ConfirmListener listener;
        /**
         * Replaced by the constructor argument, which is kept as given rather than copied.
         */
        private HashMap<String, Object> data = new HashMap<String, Object>();

        public ConfirmDialog(Context context, int theme, HashMap<String, Object> data) {
            super(context, theme);
            this.data = data;
            setupViews(context, this.data);
        }

        /**
         * Takes a layout resource id instead of the default layout; it must contain views with the
         * Confirm, Cancel, TextMsg and Titles ids, which are looked up and bound as in the default
         * layout.
         */
        public ConfirmDialog(Context context, int theme, HashMap<String, Object> data, int view) {
            super(context, theme);
            this.data = data;
            setupCustomView(context, this.data, view);
        }

        public void setListener(ConfirmListener listener) {
            this.listener = listener;
        }

        private void setupViews(Context context, HashMap<String, Object> data) {

            setContentView(R.layout.dialog_true_or_false);

            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            // Width is 85% of the display width, truncated: 1080 px gives 918.
            lp.width = (int) (d.getWidth() * 0.85);
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
            //确定按钮
            Button noLiveButton;
            //取消按钮
            Button mLiveButton;
            //消息内容
            TextView textMsg;
            //标题内容
            TextView titles;

            //确定按钮
            noLiveButton = (Button) findViewById(R.id.Confirm);
            //取消按钮
            mLiveButton = (Button) findViewById(R.id.Cancel);
            // 消息
            textMsg = (TextView) findViewById(R.id.TextMsg);
            //标题
            titles = (TextView) findViewById(R.id.Titles);

            // 标题内容
            titles.setText(data.get("Title").toString());
            // 消息内容
            textMsg.setText(data.get("Msg").toString());
            //确定按钮文字
            noLiveButton.setText(data.get("true").toString());
            // A missing "Title", "Msg" or "true" entry makes toString above throw during
            // construction.
            noLiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed here; closing it is up to the listener.
                    listener.Confirm();
                }

            });
            //判断是否有取消的文字
            if (data.get("cancel") != null) {
                // Without a "cancel" entry the Cancel button keeps its label from the layout.
                mLiveButton.setText(data.get("cancel").toString());
            }
            mLiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.Cancle();
                }

            });
        }

        private void setupCustomView(Context context, HashMap<String, Object> data, int view) {

            // Same sizing and bindings as setupViews, except no button labels come from the map,
            // so both keep the custom layout's text.
            setContentView(view);

            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            lp.width = (int) (d.getWidth() * 0.85);
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
            //确定按钮
            Button mLiveButton;
            //取消按钮
            Button cancle;
            //消息内容
            TextView textMsg;
            //标题内容
            TextView titles;

            //确定按钮
            mLiveButton = (Button) findViewById(R.id.Confirm);
            //取消按钮
            cancle = (Button) findViewById(R.id.Cancel);
            // 消息
            textMsg = (TextView) findViewById(R.id.TextMsg);
            //标题
            titles = (TextView) findViewById(R.id.Titles);

            // 标题内容
            titles.setText(data.get("Title").toString());
            // 消息内容
            textMsg.setText(data.get("Msg").toString());

            mLiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.Confirm();
                }

            });
            cancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.Cancle();
                }

            });
        }

        /**
         * Confirm is called by the Confirm button and Cancle by the Cancel button in both layouts.
         */
        public interface ConfirmListener {
            void Confirm();
            void Cancle();
        }
    }

    /**
     * Chooser dialog whose Woman, Man and Secret buttons each call the matching SexListener
     * method.
     */
    public static class SexDialog extends Dialog {
        public SexListener listener;

        /**
         * Layout and click handlers are wired in the constructor; only the listener object is
         * supplied later.
         */
        public SexDialog(Context context, int theme) {
            super(context, theme);
            init(context);
        }

        public void setListener(SexListener listener) {
            this.listener = listener;
        }

        private void init(Context context) {
            setContentView(R.layout.dialog_sex);

            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager m = dialogWindow.getWindowManager();
            // Sized to 70% of display width and a quarter of its height: a 1080 by 1920 display
            // gives 756 by 480.
            int height = m.getDefaultDisplay().getHeight();
            lp.width = (int) (m.getDefaultDisplay().getWidth() * 0.7);
            lp.height = height / 4;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
            Button woman;
            Button man;
            Button secret;

            woman = (Button) findViewById(R.id.Woman);
            man = (Button) findViewById(R.id.Man);
            secret = (Button) findViewById(R.id.Secret);

            woman.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Like ConfirmDialog, a click leaves the dialog open.
                    listener.WomanBack();
                }

            });
            man.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.ManBack();
                }

            });
            secret.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.SecretBack();
                }

            });
        }

        public interface SexListener {
            void WomanBack();

            void ManBack();

            void SecretBack();
        }
    }
}
