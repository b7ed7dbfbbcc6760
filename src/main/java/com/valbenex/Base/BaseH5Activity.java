/*
 * Base activity for screens that show web-style content. onCreate sets a dark-font immersive
 * status bar, inflates the subclass layout, binds views with ButterKnife and then calls initView
 * and initData, and onDestroy releases that binding. It also offers shared helpers: a
 * pull-to-refresh header with a load-more footer, an error or empty placeholder filler, and login
 * checks against the "config" preferences. For sharing there are two interfaces: a full-screen
 * PopupWindow built once by initSharePop and reused by every openSharePop overload, and a bottom
 * Dialog that share builds fresh on each call. The back key finishes the screen with a slide-out
 * animation.
 */
package com.valbenex.Base;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.mylibrary.utils.ToastUtils;
import com.example.mylibrary.utils.Dialogs.ConfirmDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lixue.aibei.autolayoutlib.AutoLayoutActivity;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.View.myshop.MyshopActivity;
import com.valbenex.APP.View.view.ISLoadMoreFooterView;
import com.valbenex.APP.View.view.WindmillHeader;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.Base.utils.WxshareUtil;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseH5Activity extends AutoLayoutActivity {
    /**
     * Inflated share panel, assigned only by initSharePop; every openSharePop call installs new
     * click listeners on its rows, so the latest call's arguments are the ones used.
     */
    private View shareContentView;
    /**
     * Popup that hosts shareContentView; it stays null until initSharePop runs, which is why
     * closeSharePop checks for null.
     */
    private PopupWindow popupWindow;
    /**
     * Handle to the "config" preferences. share() and getIsLogin() both reassign it, and the
     * add-to-shop confirm callback later reads shopId from whichever instance was assigned last.
     */
    private SharedPreferencesUtil share;
    /**
     * Subclass hooks, each called once from onCreate: the layout id is read before binding, and
     * initView runs before initData, so initData can rely on what initView prepared.
     */
    protected abstract int getLayoutId();
    protected abstract void initView();
    protected abstract void initData();
    /**
     * Assigned in onCreate and released in onDestroy; it is null until onCreate has bound the
     * views.
     */
    public Unbinder unbinder;
    /**
     * setContentView must come before ButterKnife.bind because binding looks views up in the
     * inflated layout. As a result, bound fields are already set when initView and initData run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();


    }


    @Override
    public void onDestroy() {
        // Releases the view bindings made in onCreate before the superclass destroys the activity.
        unbinder.unbind();
        super. onDestroy();
    }
    /**
     * 使用默认的刷新头
     */
    public void integralUseDefaultHeader(PtrFrameLayout ptrFrame, LoadMoreListViewContainer mPtrFrame_container) {
        // The header is registered both as the header view and as a UI handler so it receives pull
        // and refresh progress. The footer starts GONE and is registered as both the load-more
        // view and its handler, so the container decides when it appears.
        WindmillHeader mClassicHeader = new WindmillHeader(this);
        ptrFrame.setHeaderView(mClassicHeader);
        ptrFrame.addPtrUIHandler(mClassicHeader);
        ISLoadMoreFooterView loadMoreFooter = new ISLoadMoreFooterView(this);
        loadMoreFooter.setVisibility(View.GONE);
        mPtrFrame_container.setLoadMoreView(loadMoreFooter);
        mPtrFrame_container.setLoadMoreUIHandler(loadMoreFooter);
    }

    /**
     * 错误页面展示
     *
     * @param mView    显示错误的容器view
     * @param listener 重新加载按钮事件监听
     * @param type     出错类型
     * @param message  错误提示
     */
    public void showErrorLayout(View mView, View.OnClickListener listener, int type, String message) {
        // The reload button is made visible first because an earlier -100 call may have hidden it.
        // Types 1004, 1003 and 1005 show the network icon with fixed text. Type 0 and any unknown
        // value show the server-failure icon and log the message; String.valueOf turns a null
        // message into "null" for the log.
        mView.findViewById(R.id.errorReloadBtn).setVisibility(View.VISIBLE);
        switch (type) {
            case -100:
                // Type -100 is the empty state. For example, a null or empty message becomes the
                // default empty-content text, a non-empty one is shown as given, and the reload
                // button is hidden.
                message = TextUtils.isEmpty(message) ? "无相关内容展示" : message;
                mView.findViewById(R.id.errorReloadBtn).setVisibility(View.GONE);
                setErrorLayout(mView, R.drawable.empty_icon, message, listener);
                break;
            case 1004:
                setErrorLayout(mView, R.drawable.nonet_icon, "网络不给力，请稍后重试", listener);
                break;
            case 1003:
                setErrorLayout(mView, R.drawable.nonet_icon, "网络出错了，请点击按钮重新加载", listener);
                break;
            case 1005:
                setErrorLayout(mView, R.drawable.nonet_icon, "网络出错了，请点击按钮重新加载", listener);
                break;
            case 0:
                setErrorLayout(mView, R.drawable.server_fail_icon, "信息加载失败，请点击按钮重新加载", listener);
                Log.e(getClass().getSimpleName(), String.valueOf(message));
                break;
            default:
                setErrorLayout(mView, R.drawable.server_fail_icon, "信息加载失败，请点击按钮重新加载", listener);
                Log.e(getClass().getSimpleName(), String.valueOf(message));
                break;
        }
    }

    /**
     * 设置异常界面的图片、说明文字和响应事件
     */
    private void setErrorLayout(View mView, int drableId, String text, View.OnClickListener listener) {
        ((ImageView) mView.findViewById(R.id.errorImageView)).setImageDrawable(getResources().getDrawable(drableId));
        ((TextView) mView.findViewById(R.id.detailTextView)).setText(text);
        // With a null listener the reload button keeps whatever click listener it already had.
        if (listener != null) {
            mView.findViewById(R.id.errorReloadBtn).setOnClickListener(listener);
        }
    }
    public void initSharePop() {
        // Must run before any openSharePop overload, because those use shareContentView and
        // popupWindow without null checks. The window is sized MATCH_PARENT in both directions, so
        // it covers the whole screen.
        shareContentView = LayoutInflater.from(this).inflate(R.layout.layout_share_window, null);

        popupWindow = new PopupWindow(shareContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives input such as the back key; the empty BitmapDrawable
        // gives it a background.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }
    /**
     * Link variant with a copy row. Copying first invokes the listener if one is given, then puts
     * shareUrl on the clipboard, shows a toast and closes the popup. The weixinFriendLL row passes
     * false and the weixinCircleLL row passes true to WxshareUtil, with an empty image argument.
     */
    public void openSharePop(View view, final String title, final String content, final String shareUrl, final ClipListener listener) {
        shareContentView.findViewById(R.id.copyL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (listener != null) {
                    listener.clipListener();
                }
                cb.setPrimaryClip(ClipData.newPlainText("hwContent", shareUrl));
                ToastUtils.show(BaseH5Activity.this, "复制链接成功");
                closeSharePop();
            }
        });

        shareContentView.findViewById(R.id.weixinFriendLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WxshareUtil(BaseH5Activity.this, false, title, shareUrl, content, "");
                closeSharePop();
            }
        });
        shareContentView.findViewById(R.id.weixinCircleLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WxshareUtil(BaseH5Activity.this, true, title, shareUrl, content, "");
                closeSharePop();
            }
        });
        shareContentView.findViewById(R.id.closeIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSharePop();
            }
        });
        // Anchored to the window that view belongs to, at the bottom with no offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Same as the listener variant except that the copy row is hidden. The two WeChat rows and the
     * close button get new listeners bound to these arguments.
     */
    public void openSharePop(View view, final String title, final String content, final String shareUrl) {
        shareContentView.findViewById(R.id.copyL).setVisibility(View.GONE);
        shareContentView.findViewById(R.id.weixinFriendLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WxshareUtil(BaseH5Activity.this, false, title, shareUrl, content, "");
                closeSharePop();
            }
        });
        shareContentView.findViewById(R.id.weixinCircleLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WxshareUtil(BaseH5Activity.this, true, title, shareUrl, content, "");
                closeSharePop();
            }
        });
        shareContentView.findViewById(R.id.closeIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSharePop();
            }
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Image variant: the copy row is hidden and the bitmap goes to WxshareUtil, with false for the
     * weixinFriendLL row and true for weixinCircleLL.
     */
    public void openSharePop(View view, final Bitmap bitmap) {
        shareContentView.findViewById(R.id.copyL).setVisibility(View.GONE);
        shareContentView.findViewById(R.id.weixinFriendLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WxshareUtil(BaseH5Activity.this, false, bitmap);
                closeSharePop();
            }
        });
        shareContentView.findViewById(R.id.weixinCircleLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WxshareUtil(BaseH5Activity.this, true, bitmap);
                closeSharePop();
            }
        });
        shareContentView.findViewById(R.id.closeIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSharePop();
            }
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Clipboard manager and clip used by share(); the clip is rebuilt from shareurl on each copy
     * click.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private String []strMsg;
    /**
     * Builds a new bottom Dialog on every call instead of reusing the popup. The WeChat rows pass
     * imgUrlListing as the image argument, and the add-to-shop row depends on login state, user
     * level and productId.
     */
    public void share(final String title, final String content, final String shareurl,final String imgUrlListing,final String productId){
        //获取剪贴板管理器：
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The saved user is parsed from the "info" key right away, but it is only dereferenced
        // when the "login" flag is true.
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View mDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        AutoLinearLayout copy = mDialogView.findViewById(R.id.copy);     //复制链接
        AutoLinearLayout wxfriend = (AutoLinearLayout) mDialogView.findViewById(R.id.wxfriend);   //分享到微信好友
        AutoLinearLayout wxcircle = (AutoLinearLayout) mDialogView.findViewById(R.id.wx);  //分享到微信朋友圈
        AutoLinearLayout addshop = (AutoLinearLayout) mDialogView.findViewById(R.id.addshop);  //添加到店铺
        TextView dis = mDialogView.findViewById(R.id.dis);          //取消
        dialog.setContentView(mDialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);    //设置重力
        dialog.show();    //显示对话框
        // Width is set after show(): the window's attributes are read, widened to the display
        // width and written back, so the bottom sheet spans the screen.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);

        share = new SharedPreferencesUtil(this, "config");
        // The add-to-shop row is shown only to a logged-in user whose level is not "1". For
        // example, a logged-in level "2" user sees it, unless productId is empty, in which case it
        // is hidden again below.
        if (share.getBoolean("login")) {
            if (user.getLevel().equals("1")) {
                addshop.setVisibility(View.GONE);
            } else {
                addshop.setVisibility(View.VISIBLE);
            }
        } else {
            addshop.setVisibility(View.GONE);
        }
        dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClip = ClipData.newPlainText("text", shareurl);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showAppContext(BaseH5Activity.this, "复制链接成功");
                dialog.dismiss();
            }
        });
        wxfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true is passed here for the wxfriend row and false for the wx row.
                new WxshareUtil(BaseH5Activity.this, true, title, shareurl, content, imgUrlListing);
                dialog.dismiss();
            }
        });
        wxcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WxshareUtil(BaseH5Activity.this, false, title, shareurl, content, imgUrlListing);
                dialog.dismiss();
            }
        });
        // Without a product id the request has nothing to add, so the row is hidden whatever the
        // login check decided.
        if (!TextUtils.isEmpty(productId)) {
            addshop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user is re-read at click time, so the request uses the login data saved
                    // when the user taps. The map sends the login id, the open id, the product id
                    // under collectId, and the uid.
                    User user = new Gson().fromJson(new SharedPreferencesUtil(BaseH5Activity.this, "config").getString("info"), User.class);
                    HashMap<String, Object> local = new HashMap<>();
                    local.put("LoginId", user.getLoginId());
                    local.put("openId", user.getOpenId());
                    local.put("collectId", productId);
                    local.put("uid", user.getUid());
                    new ShopApi2().addShop(local, new ResultCallback() {
                        @Override
                        public void success(Object response) {
                            // The response is parsed as a JSON string. Status "1" opens a confirm
                            // dialog and closes the share dialog; any other status shows the
                            // server's msg field as a toast; parse errors are only printed.
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                if (jsonObject.getString("status").equals("1")) {
                                    HashMap<String, Object> localDate = new HashMap<>();
                                    localDate.put("Msg", "已成功将商品添加到店铺");
                                    localDate.put("Title", "提醒");
                                    localDate.put("true", "去店铺查看");
                                    final Dialog dial = new ConfirmDialog(BaseH5Activity.this, R.style.Tips, localDate);
                                    ((ConfirmDialog) dial).setListener(new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void Confirm() {
                                            Intent intent = new Intent();
                                            intent.setClass(BaseH5Activity.this, MyshopActivity.class);
                                            // shopId comes from the share field, which holds the
                                            // preferences assigned when share() ran or by a later
                                            // getIsLogin call.
                                            intent.putExtra("shopId",share.getString("shopId"));
                                            startActivity(intent);
                                            dial.dismiss();
                                        }

                                        @Override
                                        public void Cancle() {
                                            dial.dismiss();
                                        }
                                    });
                                    dial.show();
                                    dialog.dismiss();
                                }else {
                                    ToastUtils.showAppContext(BaseH5Activity.this, jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(ApiError error) {

                        }
                    }, BaseH5Activity.this);
                }
            });
        } else {
            addshop.setVisibility(View.GONE);
        }
    }
    public void closeSharePop(){
        // Because of the null and showing checks, this does nothing before initSharePop or when
        // the popup is already closed.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    public void  Location(){

    }
    private void openGPSSettings() {
        // Tries to enable the GPS provider only when it is reported as disabled.
        if (Settings.Secure.isLocationProviderEnabled(getContentResolver(), LocationManager.GPS_PROVIDER)) {
        } else {
            Settings.Secure.setLocationProviderEnabled(getContentResolver(),
                    LocationManager.GPS_PROVIDER, true);
        }
    }
    //是否登陆
    public boolean getIsLogin() {
        // Creates a new preferences handle, replaces the share field with it and returns the
        // stored "login" flag.
        share = new SharedPreferencesUtil(this, "config");
        return share.getBoolean("login");
    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(int dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28, and 10dp at density 1.5 gives 15.5, which truncates to 15.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 获取屏幕的宽度px
     *
     * @param context 上下文
     * @return 屏幕宽px
     */
    public int getScreenWidth(Context context) {
        // Uses the display metrics of the given context, not this activity's; widthPixels follows
        // the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Called by the copy row of the listener variant of openSharePop just before the link is
     * copied; that method ignores the returned String.
     */
    public interface ClipListener {
        public String clipListener();
    }
    /**
     * 按下返回键时关闭本界面并播放退出动画，返回 true 表示已处理。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: finish() is followed by overridePendingTransition so that
        // the stay and out-to-right pair replaces the default exit animation. All other keys go to
        // the superclass.
        if(keyCode ==KeyEvent.KEYCODE_BACK ){
            finish();
            overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);//退出动画
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
