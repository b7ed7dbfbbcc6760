/*
 * Shows one of three web pages in a WebView, chosen by the "type" intent extra, with a loading
 * overlay that is hidden when the page finishes. The page can call back into the activity through
 * a JavaScript object named "appobj", whose pipeline method closes the screen on a "returnpage"
 * event. Links open inside the same WebView, and the back key walks back through its history
 * before closing the screen.
 */
package com.valbenex.APP.View.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbenex.APP.callback.error.HttpClientHolder;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class User_agreementActivity extends BaseActivity {

    private Context context;
    @BindView(R.id.user_agreement_back)
    public ImageView user_agreement_back;
    @BindView(R.id.webview)
    public WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ButterKnife.bind(this);
        WebSettings settings=webview.getSettings();
        // Overview mode together with the wide viewport fits the page width to the screen, and
        // JavaScript must be on for the "appobj" bridge to work.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);//自适应手机屏幕大小
        settings.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);//设置允许访问文件数据
        settings.setSupportZoom(true);//设置可以支持缩放
        settings.setBuiltInZoomControls(true);//设置出现缩放工具
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        settings.setDomStorageEnabled(true);//为dom storage api 作支持
        settings.setDatabaseEnabled(true);//为database api 作支持

        // This later call replaces the LOAD_CACHE_ELSE_NETWORK mode set above, so pages load with
        // the default cache behaviour.
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getCacheDir().delete();
        webview.setWebChromeClient(new WebChromeClient());
        // Exposes this activity to page scripts as "appobj"; only methods marked
        // @JavascriptInterface, here just pipeline, can be called from the page.
        webview.addJavascriptInterface(this, "appobj");

        // The overlay stays visible until onPageFinished hides it.
        findViewById(R.id.loadingLayout).setVisibility(View.VISIBLE);

        // This client replaces the plain WebChromeClient set just above and only passes progress
        // on to the default handler.
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // "1", "2" and "3" each choose one page, and each address passes through
        // HttpClientHolder.toServer before loading; any other value loads nothing, so the overlay
        // is never hidden.
        if (getIntent().getStringExtra("type").equals("1")){
            webview.loadUrl(HttpClientHolder.toServer("https://m.app.example/main/settings/protocol.html?env=android"));
        }else if (getIntent().getStringExtra("type").equals("2")){
            webview.loadUrl(HttpClientHolder.toServer("https://m.app.example/main/settings/policy.html?env=android"));
        }else if (getIntent().getStringExtra("type").equals("3")){
            webview.loadUrl(HttpClientHolder.toServer("https://m.app.example/main/settings/about.html?env=android"));
        }
        // The client is installed in the same onCreate pass as loadUrl, before the first page can
        // finish, so onPageFinished still fires for that first load.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the URL in this WebView and returning true keeps every link inside the
                // screen rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                findViewById(R.id.loadingLayout).setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it steps back one entry in the WebView history, and
        // only on the first page does it close the screen with the slide-out animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBackOrForward(-1)) {
                webview.goBackOrForward(-1);

            }else{
                finish();
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void pipeline(String msg) {
        try {
            JSONObject object = new JSONObject(msg);
            if (object.optString("eventname") != null) {
                String type = object.optString("eventname");
                if ("returnpage".equals(type)) {
                    finish();
                    overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
