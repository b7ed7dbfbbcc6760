/*
 * Abstract base for the app's fragments: onCreateView inflates the subclass layout, binds its
 * views with ButterKnife and calls initView, then onActivityCreated calls initData, and onDestroy
 * releases the binding. It also offers shared helpers: sending off-host web links to the system
 * browser, wiring a pull-to-refresh header and load-more footer, filling a common error layout by
 * error code, and two share interfaces. One is a popup built once by initSharePop and shown by
 * openSharePop; the other is a bottom dialog that share builds anew on each call. share reads the
 * share field, which only getIsLogin assigns, so getIsLogin must have run before share is called.
 */
package com.valbenex.Base;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.Model.bean.User;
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

public abstract class BaseFragment extends Fragment {
    /**
     * Set by each onCreateView call and released in onDestroy.
     */
    public Unbinder unbinder;
    /**
     * Created by initSharePop; both openSharePop overloads use it and shareContentView without a
     * null check, so initSharePop must come first.
     */
    private PopupWindow popupWindow;
    private View shareContentView;
    /**
     * Assigned only in getIsLogin; share and the add-to-shop confirm action read "login" and
     * "shopId" through it.
     */
    private SharedPreferencesUtil share;
    private ClipData myClip;
    private ClipboardManager myClipboard;

    /**
     * The same root view that onCreateView returns, kept for subclasses.
     */
    protected View mView;

    public BaseFragment() {
    }

    /**
     * Called after ButterKnife binding, so bound fields are already filled in here.
     */
    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    /**
     * Runs from onActivityCreated, after initView, when the host activity exists.
     */
    protected abstract void initData();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not resolved against the
        // container.
        View view = inflater.inflate(getLayoutId(), null);
        // Binding has to happen before initView, or the subclass would see unbound fields.
        unbinder = ButterKnife.bind(this, view);
        mView = view;
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * A web link to another site than the H5 host opens in the system browser, so the tab's web
     * view, which carries the app's bridge, only shows the app's own pages.
     */
    protected boolean openedOutside(String url) {
        Uri uri = Uri.parse(url);
        // Reads as (neither http nor https) or (same host as PATHH5), compared case-insensitively;
        // for example, a mailto: link returns false without starting anything, and an https link
        // to another host starts the browser and returns true.
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())
                || Uri.parse(MyApplication.PATHH5).getHost().equalsIgnoreCase(uri.getHost())) {
            return false;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return true;
    }

    /**
     * The header and the footer are each registered both as the view and as the UI handler, so
     * they receive the pull and load-more state changes that drive their animations.
     */
    public void integralUseDefaultHeader(PtrFrameLayout mPtrFrame, LoadMoreListViewContainer mLoadMoreListViewContainer) {
        // header
        final WindmillHeader mWindmillHeader = new WindmillHeader(getActivity());
        mPtrFrame.setHeaderView(mWindmillHeader);
        mPtrFrame.addPtrUIHandler(mWindmillHeader);

        // footer
        final ISLoadMoreFooterView footerView = new ISLoadMoreFooterView(getActivity());
        // to hide the footerView when first start fragment
        footerView.setVisibility(View.GONE);
        mLoadMoreListViewContainer.setLoadMoreView(footerView);
        mLoadMoreListViewContainer.setLoadMoreUIHandler(footerView);

    }

    /**
     * The view must contain errorReloadBtn, errorImageView and detailTextView. Code 1 shows the
     * not-logged-in message, -100 shows the caller's message with no reload button, 1003 to 1005
     * show network messages, and 0 and unknown codes show the load-failure text and log message.
     */
    public void showErrorLayout(View view, View.OnClickListener listener, int errorType, String message) {
        // Shows the button again first, because an earlier -100 call may have hidden it.
        view.findViewById(R.id.errorReloadBtn).setVisibility(View.VISIBLE);
        switch (errorType) {
            case 1:
                setErrorLayout(view, R.drawable.empty_icon, "您还没有登录哦，请先登录", listener);
                break;
            case 0:
                setErrorLayout(view, R.drawable.server_fail_icon, "信息加载失败，请点击按钮重新加载", listener);
                // String.valueOf turns a null message into the text "null", so the log call never
                // receives null.
                Log.e(this.getClass().getSimpleName(), String.valueOf(message));
                break;
            case -100:
                // Empty or null message falls back to "no related content to display"; a given
                // message is shown as is.
                message = TextUtils.isEmpty(message) ? "无相关内容展示" : message;
                view.findViewById(R.id.errorReloadBtn).setVisibility(View.GONE);
                setErrorLayout(view, R.drawable.empty_icon, message, listener);
                break;
            case 1003:
                setErrorLayout(view, R.drawable.nonet_icon, "网络出错了，请点击按钮重新加载", listener);

                break;
            case 1004:
                setErrorLayout(view, R.drawable.nonet_icon, "网络不给力，请稍后重试", listener);
                break;
            case 1005:
                setErrorLayout(view, R.drawable.nonet_icon, "网络出错了，请点击按钮重新加载", listener);

                break;
            default:
                setErrorLayout(view, R.drawable.server_fail_icon, "信息加载失败，请点击按钮重新加载", listener);
                Log.e(this.getClass().getSimpleName(), String.valueOf(message));
                break;
        }
    }

    /**
     * Identifies the login case by comparing message text, so any message equal to the
     * not-logged-in text gets the login label too.
     */
    private void setErrorLayout(View view, int resId, String message, View.OnClickListener listener) {
        ImageView errorImageView = view.findViewById(R.id.errorImageView);
        errorImageView.setImageDrawable(getResources().getDrawable(resId));
        TextView textView = view.findViewById(R.id.detailTextView);
        textView.setText(message);
        // A null listener leaves whatever click listener the button already had.
        if (listener != null) {
            view.findViewById(R.id.errorReloadBtn).setOnClickListener(listener);
        }
        TextView reloadBtn = view.findViewById(R.id.errorReloadBtn);
        // The tag keeps the button's original label from the first call, so later calls can
        // restore it after the label was changed to "登录" (log in).
        if (reloadBtn.getTag() == null) {
            reloadBtn.setTag(reloadBtn.getText());
        }
        if (message.equals("您还没有登录哦，请先登录")) {
            reloadBtn.setText("登录");
        } else {
            reloadBtn.setText((CharSequence) reloadBtn.getTag());
        }
    }

    /**
     * Builds the popup once; later openSharePop calls only rebind listeners and show it. It fills
     * the whole window and is focusable so it takes input while open.
     */
    public void initSharePop() {
        shareContentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_share_window, null);
        popupWindow = new PopupWindow(shareContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Shows the copy row, whose click copies the text from clipListener, or an empty string when
     * none is given. Every action closes the popup afterwards.
     */
    public void openSharePop(View attachView, final String title, final String content, final String shareUrl, final BaseActivity.ClipListener clipListener) {
        shareContentView.findViewById(R.id.copyL).setVisibility(View.VISIBLE);
        shareContentView.findViewById(R.id.copyL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                // 将文本内容放到系统剪贴板里。
                ClipData clip = ClipData.newPlainText("hwContent", clipListener != null ? clipListener.clipListener() : "");
                clipboard.setPrimaryClip(clip);
                closeSharePop();
            }
        });
        shareContentView.findViewById(R.id.weixinFriendLL).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {//会话
                        // Created only for its side effect; false selects the conversation target
                        // and the image URL is empty.
                        WxshareUtil util = new WxshareUtil(getActivity(), false, title, shareUrl, content, "");
                        closeSharePop();
                    }
                });
        shareContentView.findViewById(R.id.weixinCircleLL).setOnClickListener( //朋友圈
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // true selects the moments target, matching the row's comment.
                        WxshareUtil util = new WxshareUtil(getActivity(), true, title, shareUrl, content, "");
                        closeSharePop();
                    }
                });
        shareContentView.findViewById(R.id.closeIV).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closeSharePop();
                    }
                });
        // Anchored at the bottom with zero offsets; because the popup is full size, its content
        // layout decides where the rows appear.
        popupWindow.showAtLocation(attachView, Gravity.BOTTOM, 0, 0);

    }

    public void openSharePop(View attachView, final String title, final String content, final String shareUrl) {
        // The copy row stays hidden after this call until the five-argument openSharePop is
        // called.
        shareContentView.findViewById(R.id.copyL).setVisibility(View.GONE);
        // Listeners are replaced on each call so they capture this call's title, content and URL.
        shareContentView.findViewById(R.id.weixinFriendLL).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {//会话
                        WxshareUtil util = new WxshareUtil(getActivity(), false, title, shareUrl, content, "");
                        closeSharePop();
                    }
                });
        shareContentView.findViewById(R.id.weixinCircleLL).setOnClickListener( //朋友圈
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        WxshareUtil util = new WxshareUtil(getActivity(), true, title, shareUrl, content, "");
                        closeSharePop();
                    }
                });
        shareContentView.findViewById(R.id.closeIV).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closeSharePop();
                    }
                });
        popupWindow.showAtLocation(attachView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Builds a new bottom dialog on each call with copy, two share targets, an add-to-shop entry
     * and a dismiss row. It needs getIsLogin to have assigned the share field, and reads the
     * current user from the "config" preferences stored as JSON under "info".
     */
    public void share(String title, String content, String shareurl, String imgUrlListing, String productId) {
        myClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        Gson gson = new Gson();
        SharedPreferencesUtil sh = new SharedPreferencesUtil(getContext(), "config");
        // nowuser is only dereferenced in the logged-in branch below.
        User nowuser = gson.fromJson(sh.getString("info"), User.class);
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.MyDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        AutoLinearLayout copy = contentView.findViewById(R.id.copy);
        AutoLinearLayout wxfriend = contentView.findViewById(R.id.wxfriend);
        AutoLinearLayout wx = contentView.findViewById(R.id.wx);
        AutoLinearLayout addshop = contentView.findViewById(R.id.addshop);
        TextView dis = contentView.findViewById(R.id.dis);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
        // Sets the dialog window's width to the default display width so the sheet spans the
        // screen.
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = bottomDialog.getWindow().getAttributes();
        params.width = d.getWidth();
        bottomDialog.getWindow().setAttributes(params);

        // Add-to-shop is shown only to a logged-in user whose level is not "1"; the productId
        // check below can still hide it.
        if (share.getBoolean("login")) {
            if (nowuser.getLevel().equals(("1"))) {
                addshop.setVisibility(View.GONE);
            } else {
                addshop.setVisibility(View.VISIBLE);
            }
        } else {

            addshop.setVisibility(View.GONE);
        }


        dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the share URL itself, not the title or content.
                myClip = ClipData.newPlainText("text", shareurl);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showAppContext(getActivity(), "复制链接成功");
                bottomDialog.dismiss();
            }
        });

        wxfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // wxfriend passes true, the same flag openSharePop uses for the moments row, and
                // wx below passes false.
                WxshareUtil util = new WxshareUtil(getActivity(), true, title, shareurl, content, imgUrlListing);
                bottomDialog.dismiss();
            }
        });

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                WxshareUtil util = new WxshareUtil(getActivity(), false, title, shareurl, content, imgUrlListing);
                bottomDialog.dismiss();
            }
        });

        // An empty or null productId hides add-to-shop even after the login check showed it; for
        // example, a logged-in user at level "2" with productId "" sees no add-to-shop entry.
        if (!TextUtils.isEmpty(productId)) {
            addshop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-reads the user at click time rather than reusing nowuser.
                    Gson gson = new Gson();
                    SharedPreferencesUtil sh = new SharedPreferencesUtil(getContext(), "config");
                    User user = gson.fromJson(sh.getString("info"), User.class);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("LoginId", user.getLoginId());
                    params.put("openId", user.getOpenId());
                    params.put("collectId", productId);
                    params.put("uid", user.getUid());
                    ShopApi2 shopApi = new ShopApi2();
                    shopApi.addShop(params, new ResultCallback() {
                        @Override
                        public void success(Object res) {
                            try {
                                JSONObject json = new JSONObject(res.toString());
                                // Only status "1" counts as success: a confirm dialog is shown and
                                // the share sheet is closed. Any other status shows the server's
                                // "msg" as a toast and leaves the sheet open.
                                if (json.getString("status").equals("1")) {
                                    HashMap<String, Object> params1 = new HashMap<>();
                                    params1.put("Msg", "已成功将商品添加到店铺");
                                    params1.put("Title", "提醒");
                                    params1.put("true", "去店铺查看");
                                    final Dialog dialog = new Dialogs.ConfirmDialog(getActivity(), R.style.Tips,
                                            params1);
                                    ((Dialogs.ConfirmDialog) dialog)
                                            .setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void Confirm() {
                                                    Intent intent = new Intent();
                                                    intent.setClass(getContext(), MyshopActivity.class);
                                                    // The shop id comes from the same preferences store
                                                    // as the login flag.
                                                    intent.putExtra("shopId", share.getString("shopId"));
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void Cancle() {
                                                    dialog.dismiss();
                                                }
                                            });
                                    dialog.show();
                                    bottomDialog.dismiss();
                                } else {
                                    ToastUtils.showAppContext(getActivity(), json.getString("msg"));
                                }
                            } catch (Exception e) {
                                // A response that is not JSON or lacks "status" is only printed;
                                // the sheet stays open and nothing is shown.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(ApiError apiError) {

                        }
                    }, getContext());
                }
            });
        } else {
            addshop.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing if initSharePop never ran or the popup is not showing.
     */
    public void closeSharePop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Besides returning the flag, this assigns the share field that share and the add-to-shop flow
     * depend on.
     */
    public boolean getIsLogin() {
        share = new SharedPreferencesUtil(getActivity(), "config");
        boolean islogin = share.getBoolean("login");
        return islogin;
    }

    public int dip2px(int dipValue) {
        // Adding 0.5 before the int cast rounds positive results to nearest; at density 1.5, 15 dp
        // gives 22.5 + 0.5 = 23 px, and at density 2.0, 10 dp gives 20.5, cut to 20.
        float m = getResources().getDisplayMetrics().density;
        return (int) (dipValue * m + 0.5f);
    }

    /**
     * Page script can reach this only if this object is registered with a web view through
     * addJavascriptInterface; it shows the given text as a toast.
     */
    @JavascriptInterface
    public void test(String content) {
        ToastUtils.show(getContext(), content);
    }

    @Override
    public void onDestroy() {
        // Clears the ButterKnife references to this fragment's views before the superclass tears
        // down.
        unbinder.unbind();
        super.onDestroy();
    }
}
