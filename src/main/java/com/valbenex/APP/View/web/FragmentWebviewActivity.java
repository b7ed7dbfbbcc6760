/*
 * Hosts an H5 page in an X5WebView that initView creates and adds to the bound container, and
 * loads the url from the fragment arguments only when a network is available. Page links are
 * rewritten with env=android and loaded in the same view. The page reaches native code through the
 * "appobj" bridge, whose callback reloads the page. EventBus events about login push the login
 * state into the page through callh5, which reloads the page once the page has answered. onCreate
 * must run before initView, because it reads url2 and registers for events; onDestroy tears the
 * web view down and unregisters.
 */
package com.valbenex.APP.View.web;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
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
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valbenex.APP.event.ReservedC;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseFragment;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.utils.NetworkUtils;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 首页 tab: the H5 home page in an X5WebView, with the "appobj" bridge.
 */
public class FragmentWebviewActivity extends BaseFragment implements JSInterface.Callback {
    /**
     * Made in initView, not inflated from the layout. It is null before initView and after
     * onDestroy, and onResume and onPause use it without a check.
     */
    public X5WebView wv;
    private SharedPreferencesUtil share;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;
    @BindView(R.id.container)
    public AutoFrameLayout container;
    /**
     * Read from the "url" argument in onCreate. It is the page that setParams, a type 71 event and
     * a callh5 answer all reload.
     */
    private String url2 = "";

    /**
     * Stores the url under "url" in the arguments, which is where onCreate reads it, so the
     * fragment is expected to be made through this factory.
     */
    public static FragmentWebviewActivity instance(String url) {
        FragmentWebviewActivity fragment = new FragmentWebviewActivity();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; EventBus delivers ReservedC and ResultInfo to
        // the onEvent methods below.
        EventBus.getDefault().register(this);
        url2 = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Switches the status bar to dark icons for this tab.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        return mView;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView(View parent) {
        // Built with the application context. It needs the container already bound, because it is
        // added to it on the next line.
        wv = new X5WebView(MyApplication.instance.getContext(), null);
        container.addView(wv);
        share = new SharedPreferencesUtil(getActivity(), "config");

        wv.setScrollbarFadingEnabled(false);
        // The extension is null when the X5 core is not in use, so the scrollbar setting is
        // applied to it only when it exists.
        IX5WebViewExtension ix5 = wv.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
        // Exposes JSInterface to the page's script as "appobj" and passes this fragment as its
        // Callback.
        wv.addJavascriptInterface(new JSInterface(wv, this), "appobj");
        // Replaces the client that the X5WebView constructor installs, so links now go through
        // loadWebView instead of loading directly.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("hw://login") || url.contains("hw://go_back") || openedOutside(url)) {
                    return true;
                }
                loadWebView(mView, url + (url.contains("?") ? "&env=android" : "?env=android"));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Images are held back by the settings below while a page loads and are released
                // when it finishes.
                view.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate fails validation
                handler.cancel();
            }
        });
        // Consumes long presses, so the web view shows no context menu of its own.
        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        WebSettings settings = wv.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(true);
        // A text zoom of 100 keeps page text at the page's own size, whatever the system font
        // scale.
        settings.setTextZoom(100);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE leaves the app cache without a size limit; the cache, database and
        // geolocation stores live in private app directories (mode 0).
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(getActivity().getDir("appcache", 0).getPath());
        settings.setDatabasePath(getActivity().getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // The first load uses url2 exactly as given; only links followed later get env=android.
        loadWebView(mView, url2);

        // The sync manager has to exist before getInstance, so creation comes first.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // JavaScript timers are paused in onPause while the tab is hidden and resumed here.
        wv.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        wv.pauseTimers();
    }

    /**
     * Without a network the error layout is shown, and its button retries the same url.
     */
    private void loadWebView(final View parent, final String tmpUrl) {
        // Without a network, showErrorLayout gets a retry listener that captures tmpUrl and calls
        // this method again, so each retry repeats the network check.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            parent.findViewById(R.id.errorContainer).setVisibility(View.GONE);
            reformat(tmpUrl);
        } else {
            parent.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            showErrorLayout(errorContainer, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadWebView(mView, tmpUrl);
                }
            }, 1003, "");
        }
    }

    private void reformat(String url) {
        // Loads the url unchanged; every reload of url2 goes through here.
        wv.loadUrl(url);
    }

    /**
     * Calls the page's callh5(eventName, params); the page is reloaded once it has answered.
     */
    private void callh5(final String eventName, final String params) {
        // Posted to the web view's thread, because EventBus calls onEvent on the poster's thread
        // and the web view must be driven from its own.
        wv.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // JSONObject.quote makes each value a quoted, escaped JS string, so the event
                    // ("logout", "") runs as javascript:callh5("logout","").
                    wv.evaluateJavascript("javascript:callh5(" + JSONObject.quote(eventName) + "," + JSONObject.quote(params) + ");", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            // Once the page's callh5 has returned, the page is reloaded from url2,
                            // so it starts again under the new login state. The logged value is
                            // the JSON of what callh5 returned.
                            reformat(url2);
                            Log.e("----callh5返回的结果：-----", s);
                        }
                    });
                } else {
                    // Below KitKat there is no evaluateJavascript. Only params reach the page,
                    // through alt(), the event name is dropped, and the page is not reloaded.
                    wv.loadUrl("javascript:alt(" + JSONObject.quote(params) + ");");
                }
            }
        });
    }

    @Override
    public void setParams(String param) {
        // The bridge's parameter is ignored; any call simply reloads url2.
        reformat(url2);
    }

    @Override
    public void onDestroy() {
        // Teardown blanks the page, turns JavaScript off, clears history and cache and detaches
        // both clients. It removes the view from its parent before destroy, then nulls wv.
        if (wv != null) {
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
        // Unregistering here ensures no event reaches callh5 after wv has been nulled.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A ReservedC event sends the same changeuser update as loginProcess.
     */
    public void onEvent(ReservedC reservedC) {
        loginProcess();
    }

    /**
     * 3: the login state changed; 71: the H5 bundle was updated.
     */
    public void onEvent(ResultInfo resultInfo) {
        // Type 3 sends "logout" with empty params when the "login" flag is off, and otherwise
        // sends "changeuser" with the stored "info" string. Any type other than 3 or 71 is
        // ignored.
        if (resultInfo.type == 3) {
            if (!share.getBoolean("login")) {
                callh5("logout", "");
            } else {
                callh5("changeuser", share.getString("info"));
            }
        } else if (resultInfo.type == 71) {
            reformat(url2);
        }
    }

    private void loginProcess() {
        // Unlike type 3, this always sends "changeuser", with empty params when no one is logged
        // in.
        callh5("changeuser", !share.getBoolean("login") ? "" : share.getString("info"));
    }
}
