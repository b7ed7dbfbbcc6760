/*
 * Loads one H5 page into a WebView with JavaScript, DOM storage and default caching on, keeps link
 * navigation inside that WebView, and hides a loading overlay when a page finishes.
 */
package com.valbenex.APP.View.setting;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbenex.APP.callback.error.HttpClientHolder;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

/**
 * 关于我们: the H5 about page, in the layout of User_agreementActivity. Links open in place and
 * back steps through the page history before closing.
 */
public class About_usActivity extends BaseActivity {
    private WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        webview = findViewById(R.id.webview);
        findViewById(R.id.user_agreement_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the slide-out animation after finishing; the back key path below does the
                // same when no history is left.
                finish();
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
            }
        });
        WebSettings settings = webview.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Shown once before loading; onPageFinished hides it and nothing shows it again for later
        // pages.
        findViewById(R.id.loadingLayout).setVisibility(View.VISIBLE);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loading the URL here keeps navigation inside this WebView
                // instead of handing it to another app.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                findViewById(R.id.loadingLayout).setVisibility(View.GONE);
            }
        });
        // The page address is passed through HttpClientHolder.toServer before loading.
        webview.loadUrl(HttpClientHolder.toServer("https://m.app.example/main/settings/about.html?env=android"));
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
            }
            // The back key is consumed in both branches; other keys go to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
