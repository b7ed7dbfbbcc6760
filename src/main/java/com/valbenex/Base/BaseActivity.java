/*
 * Base class for the app's activities. onCreate colours the status bar white, sets the layout from
 * getLayoutId, binds views with ButterKnife, and then calls initView and initData in that order;
 * onDestroy unbinds. Subclasses also get shared helpers: pull-to-refresh and load-more setup, an
 * error or empty-state layout chosen by an error code, a share popup and a share dialog. The share
 * dialog can add a product to the user's shop through ShopApi2. Login state, the user JSON and the
 * shop id are read from the "config" preferences.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.mylibrary.utils.ToastUtils;
import com.example.mylibrary.utils.Dialogs.ConfirmDialog;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLayoutActivity;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.View.myshop.MyshopActivity;
import com.valbenex.APP.View.view.ISLoadMoreFooterView;
import com.valbenex.APP.View.view.WindmillHeader;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.receiver.TagAliasOperatorHelper;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.Base.utils.WxshareUtil;
import com.valbenex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseActivity extends AutoLayoutActivity {

    /**
     * Set in onCreate and released in onDestroy, so a subclass that replaces it would leave the
     * original binding unreleased.
     */
    public Unbinder unbinder;

    /**
     * Created by initSharePop and null until then. Every openSharePop overload reuses it, so
     * initSharePop must run before any of them.
     */
    private PopupWindow popupWindow;
    /**
     * Content of the share popup. Each openSharePop call rebinds its click listeners, so a click
     * always uses the data from the most recent call.
     */
    private View shareContentView;
    /**
     * Reassigned by share and getIsLogin; the add-to-shop confirm handler reads shopId through it.
     */
    private SharedPreferencesUtil share;
    private String[] strMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.statusbar.util.StatusBarUtil.setColor(this, getResources().getColor(R.color.white), true);

        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, which looks up the annotated views
        // in it. initView then runs with views bound, and initData runs after it.
        setContentView(getLayoutId());

        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Releases the view references bound in onCreate before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Layout resource inflated once in onCreate, before binding.
     */
    protected abstract int getLayoutId();

    /**
     * Called after views are bound and before initData.
     */
    protected abstract void initView();

    protected abstract void initData();


    /**
     * Supplies the text copied by the copy row in the five-argument openSharePop, taking the place
     * of shareUrl when a listener is given.
     */
    public interface ClipListener {
        String clipListener();

    }

    /**
     * 加载默认样式的上拉更多，下拉刷新
     */
    public void integralUseDefaultHeader(PtrFrameLayout mPtrFrame, LoadMoreListViewContainer mLoadMoreListViewContainer) {
        // The header is installed both as the visible view and as a UI handler, so it follows the
        // pull state.
        WindmillHeader header = new WindmillHeader(this);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);


        // The footer is likewise both the load-more view and its UI handler; it starts hidden.
        ISLoadMoreFooterView footerView = new ISLoadMoreFooterView(this);
        footerView.setVisibility(View.GONE);
        mLoadMoreListViewContainer.setLoadMoreView(footerView);
        mLoadMoreListViewContainer.setLoadMoreUIHandler(footerView);
    }


    /**
     * mRoot must contain errorReloadBtn, errorImageView and detailTextView. details is shown only
     * for code -100; for code 0 and any unlisted code it is only logged, and String.valueOf writes
     * "null" for a null value.
     */
    public void showErrorLayout(View mRoot, View.OnClickListener mClick, int errorCode, String details) {
        // The reload button is shown first so that only the -100 case hides it; this matters
        // because the same root view is reused across calls.
        mRoot.findViewById(R.id.errorReloadBtn).setVisibility(View.VISIBLE);

        switch (errorCode) {
            // Codes 1003 and 1005 both show the no-network icon with the same reload text; 1004
            // shows the icon with a try-later text.
            case 1003:
                setErrorLayout(mRoot, R.drawable.nonet_icon, "网络出错了，请点击按钮重新加载", mClick);
                break;

            case 1004:
                setErrorLayout(mRoot, R.drawable.nonet_icon, "网络不给力，请稍后重试", mClick);
                break;

            case 1005:
                setErrorLayout(mRoot, R.drawable.nonet_icon, "网络出错了，请点击按钮重新加载", mClick);
                break;

            // An empty or null details string is replaced by a default "nothing to show" text, and
            // the reload button is hidden.
            case -100: //返回空
                if (TextUtils.isEmpty(details))
                    details = "无相关内容展示";
                mRoot.findViewById(R.id.errorReloadBtn).setVisibility(View.GONE);
                setErrorLayout(mRoot, R.drawable.empty_icon, details, mClick);
                break;

            // Code 0 behaves exactly like the default branch.
            case 0:
                setErrorLayout(mRoot, R.drawable.server_fail_icon, "信息加载失败，请点击按钮重新加载", mClick);
                Log.e(this.getClass().getSimpleName(), String.valueOf(details));
                break;

            default:
                setErrorLayout(mRoot, R.drawable.server_fail_icon, "信息加载失败，请点击按钮重新加载", mClick);
                Log.e(this.getClass().getSimpleName(), String.valueOf(details));
                break;
        }
    }

    /**
     * With a null listener, the reload button keeps whatever listener an earlier call set.
     */
    private void setErrorLayout(View mRoot, int resId, String detailTip, View.OnClickListener mClick) {
        ((ImageView) mRoot.findViewById(R.id.errorImageView)).setImageDrawable(getResources().getDrawable(resId));
        ((TextView) mRoot.findViewById(R.id.detailTextView)).setText(detailTip);
        if (mClick != null)
            mRoot.findViewById(R.id.errorReloadBtn).setOnClickListener(mClick);
    }

    /**
     * 加载分享
     */

    public void initSharePop() {
        // Width and height of -1 mean MATCH_PARENT, so the popup covers the whole window. It is
        // focusable so that it takes key input.
        shareContentView = LayoutInflater.from(this).inflate(R.layout.layout_share_window, null);
        popupWindow = new PopupWindow(shareContentView, -1, -1);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }


    private ClipboardManager myClipboard;
    private ClipData myClip;

    /**
     * Shows the copy row alongside the two WeChat rows. The copy row puts the listener's text on
     * the clipboard, or shareUrl when the listener is null, then closes the popup.
     */
    public void openSharePop(View mRootView, final String title, final String content, final String
            shareUrl, final ClipListener listener) {
        shareContentView.findViewById(R.id.copyL).setVisibility(View.VISIBLE);
        shareContentView.findViewById(R.id.copyL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager mClipboard = (ClipboardManager) getSystemService(Context
                        .CLIPBOARD_SERVICE);
                String httpUrl = shareUrl;
                if (listener != null) {
                    httpUrl = listener.clipListener();
                }
                ClipData clip = ClipData.newPlainText("hwContent", httpUrl);
                mClipboard.setPrimaryClip(clip);
                ToastUtils.show(BaseActivity.this, "复制链接成功");
                closeSharePop();
            }
        });

        shareContentView.findViewById(R.id.weixinFriendLL).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // The friend row passes false and the circle row passes true as WxshareUtil's
                // second argument. The instance is not stored.
                WxshareUtil shareUtil = new WxshareUtil(BaseActivity.this, false, title,
                        shareUrl, content, "");
                closeSharePop();
            }
        });

        shareContentView.findViewById(R.id.weixinCircleLL).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                WxshareUtil shareUtil = new WxshareUtil(BaseActivity.this, true, title, shareUrl,
                        content, "");
                closeSharePop();
            }
        });
        //关闭
        shareContentView.findViewById(R.id.closeIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSharePop();
            }
        });


        // Anchored to the bottom of mRootView's window with zero offsets.
        popupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same as the five-argument overload, but the copy row is hidden, so its earlier listener is
     * unreachable.
     */
    public void openSharePop(View mRootView, final String title, final String content, final String
            shareUrl) {
        shareContentView.findViewById(R.id.copyL).setVisibility(View.GONE);
        shareContentView.findViewById(R.id.weixinFriendLL).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {

                WxshareUtil shareUtil = new WxshareUtil(BaseActivity.this, false, title,
                        shareUrl, content, "");

                closeSharePop();
            }
        });

        shareContentView.findViewById(R.id.weixinCircleLL).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                WxshareUtil shareUtil = new WxshareUtil(BaseActivity.this, true, title, shareUrl,
                        content, "");
                closeSharePop();
            }
        });
        //关闭
        shareContentView.findViewById(R.id.closeIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSharePop();
            }
        });


        popupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same rows, but the bitmap is handed to WxshareUtil instead of title, content and URL.
     */
    public void openSharePop(View mRootView, final Bitmap bitmap) {

        shareContentView.findViewById(R.id.copyL).setVisibility(View.GONE);
        shareContentView.findViewById(R.id.weixinFriendLL).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {

                WxshareUtil shareUtil = new WxshareUtil(BaseActivity.this, false, bitmap);

                closeSharePop();
            }
        });

        shareContentView.findViewById(R.id.weixinCircleLL).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                WxshareUtil shareUtil = new WxshareUtil(BaseActivity.this, true, bitmap);
                closeSharePop();
            }
        });
        //关闭

        shareContentView.findViewById(R.id.closeIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSharePop();
            }
        });


        popupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds a new bottom dialog on every call, with copy, two WeChat rows and add-to-shop.
     * Add-to-shop is visible only when the user is logged in, the user level is not "1" and
     * productId is non-empty.
     */
    public void share(final String title, final String content, final String shareurl, final
    String imgUrlListing, final String productId) {
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // The user is parsed from the "info" JSON in the config preferences. Its level is read
        // only when "login" is true.
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config")
                .getString("info"), User.class);

        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);

        AutoLinearLayout copy = (AutoLinearLayout) inflate.findViewById(R.id.copy);
        AutoLinearLayout wxfriend = (AutoLinearLayout) inflate.findViewById(R.id.wxfriend);
        AutoLinearLayout wx = (AutoLinearLayout) inflate.findViewById(R.id.wx);
        AutoLinearLayout addshop = (AutoLinearLayout) inflate.findViewById(R.id.addshop);
        TextView dis = (TextView) inflate.findViewById(R.id.dis);

        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        dialog.show();


        // 我们需要设置一下dialog显示的宽度是全屏
        Display d = getWindowManager().getDefaultDisplay();
        // Forces the dialog width to the display's pixel width, so the bottom sheet spans the
        // screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = d.getWidth();
        dialog.getWindow().setAttributes(params);

        share = new SharedPreferencesUtil(this, "config");
        boolean login = share.getBoolean("login");
        if (login) {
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
                // Unlike the popup, this always copies shareurl.
                myClip = ClipData.newPlainText("text", shareurl);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showAppContext(BaseActivity.this, "复制链接成功");
                dialog.dismiss();
            }
        });
        wxfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here wxfriend passes true and wx passes false as WxshareUtil's second argument,
                // with imgUrlListing as the image.
                WxshareUtil shareUtil = new WxshareUtil(BaseActivity.this, true, title, shareurl,
                        content, imgUrlListing);
                dialog.dismiss();
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WxshareUtil shareUtil = new WxshareUtil(BaseActivity.this, false, title, shareurl,
                        content, imgUrlListing);
                dialog.dismiss();
            }
        });
        // An empty productId hides add-to-shop regardless of the level check above.
        if (!TextUtils.isEmpty(productId)) {
            addshop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The user is re-read at click time, so the request uses the stored values at
                    // that moment.
                    User user = new Gson().fromJson(new SharedPreferencesUtil(BaseActivity.this, "config").getString("info"), User.class);

                    // The request carries LoginId, openId, uid and the product as collectId.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("LoginId", user.getLoginId());
                    map.put("openId", user.getOpenId());
                    map.put("collectId", productId);
                    map.put("uid", user.getUid());

                    new ShopApi2().addShop(map, new ResultCallback() {
                        @Override
                        public void success(Object result) {
                            try {
                                // A response whose "status" is "1" opens a confirm dialog; any
                                // other status shows the server's "msg" as a toast.
                                JSONObject jsobj = new JSONObject(result.toString());
                                String status = jsobj.getString("status");
                                if (status.equals("1")) {
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("Msg", "已成功将商品添加到店铺");
                                    hashMap.put("Title", "提醒");
                                    hashMap.put("true", "去店铺查看");

                                    final Dialog dial = new ConfirmDialog(BaseActivity.this, R.style
                                            .Tips, hashMap);
                                    ((ConfirmDialog) dial).setListener(new ConfirmDialog
                                            .ConfirmListener() {
                                        @Override
                                        public void Confirm() {
                                            Intent intent = new Intent();
                                            intent.setClass(BaseActivity.this, MyshopActivity
                                                    .class);
                                            // The shop page receives the shopId stored in the
                                            // config preferences.
                                            intent.putExtra("shopId", share.getString("shopId"));
                                            startActivity(intent);
                                            dial.dismiss();
                                        }

                                        @Override
                                        public void Cancle() {
                                            dial.dismiss();
                                        }
                                    });
                                    dial.show();
                                    // The share dialog closes only on success; after an error
                                    // status it stays open.
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.showAppContext(BaseActivity.this, jsobj.getString
                                            ("msg"));
                                }
                            } catch (Exception e) {
                                // A missing key or malformed JSON is only printed, and the user
                                // sees no message.
                                e.printStackTrace();

                            }
                        }

                        // A failed request leaves the dialog open and shows nothing.
                        @Override
                        public void fail(ApiError error) {

                        }
                    }, BaseActivity.this);


                }
            });
        } else {
            addshop.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the popup was never created or is not showing.
     */
    public void closeSharePop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void Location() {
    }

    //如果没有打开，开启GPS
    private void openGPSSettings() {
        if (!Settings.Secure.isLocationProviderEnabled(getContentResolver(), LocationManager.GPS_PROVIDER)) {
            Settings.Secure.setLocationProviderEnabled(getContentResolver(), LocationManager.GPS_PROVIDER, true);
        }
    }

    /**
     * Also reassigns the share field as a side effect.
     */
    public boolean getIsLogin() {
        share = new SharedPreferencesUtil(this, "config");
        boolean login = share.getBoolean("login");
        return login;
    }


    /**
     * @param value dp值
     * @return px值
     */
    public int dip2px(int value) {

        // Uses this activity's density; getScreenWidth instead uses the context it is given.
        float scale = getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, at density
        // 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (scale * value + 0.5f);

    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back always finishes the activity, with stay_screen for the incoming screen and
        // out_to_right for this one. Returning true consumes the key, so the default back handling
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Builds an alias TagAliasBean and passes it to TagAliasOperatorHelper. Any exception is only
     * logged under the class name, so the caller gets no failure signal.
     */
    public void setAlias(String alias) {
        try {
            TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
            bean.action = 2;
            bean.isAliasAction = true;
            bean.alias = alias;
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),
                    4, bean);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "-----setAlias error-----" + e.getMessage());
        }
    }


}
