/*
 * Hosts an X5 web view inside a fragment that loads the URL given to instance, and reloads it on
 * resume, on unhide, after the first two load errors and on some EventBus events. The page gets
 * JSInterface as appobj, and native code pushes login state back through callh5, first after the
 * initial page finish and then on ReservedC and ResultInfo events. Loading starts with no cache
 * and with network images blocked, and both are relaxed once a page finishes. Tapped links get
 * env=android and load in the same view, or an error layout with retry shows while offline.
 */
package com.valbenex.APP.View.web;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lixue.aibei.autolayoutlib.AutoFrameLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valbenex.APP.event.ReservedC;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseFragment;
import com.valbenex.Base.utils.NetworkUtils;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class MyAccountWebviewActivity extends BaseFragment implements JSInterface.Callback {

    public X5WebView wv;
    /**
     * Page URL from the fragment arguments; every plain reload returns to it, not to the last link
     * followed.
     */
    private String url2 = "";
    @BindView(R.id.container)
    public AutoFrameLayout container;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    /**
     * Counts load errors and is reset only in onCreate, so each fragment instance gets at most two
     * error-driven reloads.
     */
    private int retry = 0;
    private SharedPreferencesUtil share;
    /**
     * Holds "true" after a newpage event asked for a refresh, and is cleared once the type 70
     * reload uses it.
     */
    private String mRefreshflag;

    /**
     * Keeps url in the arguments bundle, which the framework restores when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static MyAccountWebviewActivity instance(String url) {
        MyAccountWebviewActivity myAccountWebviewActivity = new MyAccountWebviewActivity();
        Bundle b = new Bundle();
        b.putString("url", url);
        myAccountWebviewActivity.setArguments(b);
        return myAccountWebviewActivity;
    }

    /**
     * Set on the first onPageFinished, so the loading overlay and the initial loginProcess happen
     * once per instance.
     */
    private boolean first = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy and lets the onEvent methods receive posts.
        EventBus.getDefault().register(this);

        url2 = getArguments().getString("url");
        retry = 0;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return mView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads url2 and drops any link the user had followed inside the view.
        reformat(url2);

        wv.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        wv.pauseTimers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }


    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initView(View view) {


        // The view is created in code and added to container, which is what lets onDestroy detach
        // and destroy it later.
        wv = new X5WebView(getActivity(), null);
        container.addView(wv);

        share = new SharedPreferencesUtil(getActivity(), "config");

        // 不隐藏滚动条
        wv.setScrollbarFadingEnabled(false);
        // 设置滚动条风格
        IX5WebViewExtension x5WebViewExtension = wv.getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
        // JSInterface gets this fragment as its Callback, so refreshflags from newpage land in
        // setParams.
        wv.addJavascriptInterface(new JSInterface(wv, this), "appobj");
        if (!first)
            mView.findViewById(R.id.loadingLayout).setVisibility(View.VISIBLE);

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
                                       JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The overlay hides at just over half progress, not at completion.
                if (newProgress > 50) {
                    mView.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                }
            }

        });

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("hw://login")) {// 登录
                    return true;

                }
                if (url.contains("hw://go_back")) {// 返回

                    return true;
                }
                if (openedOutside(url)) {
                    return true;
                }
                String tmpUrl = null;
                if (url.contains("?")) {
                    tmpUrl = url + "&env=android";
                } else {
                    tmpUrl = url + "?env=android";
                }
                loadWebView(mView, tmpUrl);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                // With the LOAD_NO_CACHE and image blocking set in initView, the first load
                // fetches fresh HTML before images, and later loads may come from cache.
                view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                view.getSettings().setBlockNetworkImage(false);

                if (!first) {
                    first = true;

                    loginProcess();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                retry++;
                // Trace: the first error sets retry to 1 and reloads, the second sets 2 and
                // reloads, and from the third on nothing is retried.
                if (retry < 3) {
                    reformat(url2);
                }
            }
        });


        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //拦截长按事件
                return true;
            }
        });


        WebSettings ws = wv.getSettings();

        ws.setBlockNetworkImage(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setTextZoom(100);
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(false);
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        ws.setAppCachePath(getActivity().getDir("appcache", 0).getPath());
        ws.setDatabasePath(getActivity().getDir("databases", 0).getPath());
        ws.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);

        ws.setAllowUniversalAccessFromFileURLs(false);
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    private void loadWebView(View mView, final String tmpUrl) {
        // Only network availability is checked; while offline, the error layout's click re-runs
        // this with the same URL and checks again.
        if (!hasFail()) {
            mView.findViewById(R.id.errorContainer).setVisibility(View.GONE);
            reformat(tmpUrl);
        } else {
            mView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            showErrorLayout(errorContainer, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadWebView(MyAccountWebviewActivity.this.mView, tmpUrl);
                }
            }, 1003, "");
        }
    }

    private boolean hasFail() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            // Side effect while offline: wide viewport and overview mode are switched off.
            wv.getSettings().setUseWideViewPort(false);
            wv.getSettings().setLoadWithOverviewMode(false);
            return true;
        }
        return false;
    }

    private void reformat(String tmpUrl) {

        wv.loadUrl(tmpUrl);
    }

    private void callh5(final String name, final String userInfo) {
        Log.e("----callh5 ：-----", "eventName :" + name);
        // Posts to the view's own thread. On KitKat and later it calls the page's callh5 with both
        // arguments quoted, e.g. callh5("changeuser","{\"a\":1}"), then reloads url2 from the
        // result callback; the first flag keeps that reload's onPageFinished from calling
        // loginProcess again. Older versions call alt with only userInfo and do not reload.
        wv.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    wv.evaluateJavascript("javascript:callh5(" + JSONObject.quote(name) + "," + JSONObject.quote(userInfo) + ");", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            reformat(url2);
                            Log.e("----callh5返回的结果：-----", value);
                        }
                    });
                } else {
                    wv.loadUrl("javascript:alt(" + JSONObject.quote(userInfo) + ");");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops and blanks the page, disables JavaScript, clears state and clients, then removes
        // the view from its parent before destroy, since a web view must be detached before it is
        // destroyed.
        if (wv != null) {
            wv.pauseTimers();
            wv.stopLoading();
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.getSettings().setJavaScriptEnabled(false);
            wv.clearHistory();
            wv.clearView();
            wv.removeAllViews();
            wv.clearCache(true);
            wv.setWebChromeClient(null);
            wv.setWebViewClient(null);
            ViewParent parent = wv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wv);
            }
            wv.destroy();
            wv = null;
        }
        // Unregistering here stops events from reaching the onEvent methods, which use wv, after
        // the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * EventBus 2 calls methods named onEvent according to the type of their parameter; a ReservedC
     * post resends the login state.
     */
    public void onEvent(ReservedC event) {
        loginProcess();
    }


    public void onEvent(ResultInfo event) {
        // Type 3 sends logout when not logged in and otherwise changeuser with the stored JSON; 50
        // resends login state; 71 reloads; 70 reloads only while mRefreshflag is "true", then
        // clears it so each newpage request gives one reload.
        if (event.type == 3) {
            if (!share.getBoolean("login")) {
                callh5("logout", "");
            } else {
                callh5("changeuser", share.getString("info"));
            }
        } else if (event.type == 50) {

            loginProcess();
        } else if (event.type == 71) {
            reformat(url2);
        }
        else if (event.type == 70) {
            if(!TextUtils.isEmpty(mRefreshflag)){
                if("true".equals(mRefreshflag)){
                    reformat(url2);
                    mRefreshflag = "";
                }
            }
        }
    }

    /**
     * Sends changeuser with an empty string when logged out and with the stored user JSON
     * otherwise.
     */
    private void loginProcess() {
        String userInfo = "";
        if (!share.getBoolean("login")) {
            userInfo = "";
        } else {
            userInfo = share.getString("info");
        }

        Log.e("---------changeuser", TextUtils.isEmpty(userInfo) ? "logged out" : "logged in");
        callh5("changeuser", userInfo);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment reloads url2, as resume does.
        if (!hidden) {
            reformat(url2);
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setParams(String refreshflag) {
        // Stores the flag from JSInterface, which the type 70 ResultInfo handler reads and clears.
        mRefreshflag=refreshflag;

    }
}
