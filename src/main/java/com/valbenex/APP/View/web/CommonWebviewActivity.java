/*
 * initView builds the web view in code, adds it to the container, attaches the bridge and a chrome
 * client, then loads the url. The back key is handled in onKeyDown, and onDestroy detaches the
 * view before destroying it. Subclasses get each page title through onPageTitle.
 */
package com.valbenex.APP.View.web;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.valbenex.Base.BaseH5Activity;
import com.valbenex.R;

/**
 * Shows the H5 page of the "url" extra (rule pages of the balance and bond screens) in an
 * X5WebView with the "appobj" bridge. Back steps through the page history before closing.
 */
public class CommonWebviewActivity extends BaseH5Activity {
    protected X5WebView wv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        wv = new X5WebView(this, null);
        ((ViewGroup) findViewById(R.id.container)).addView(wv);
        // The bridge gets this web view, and pages reach it as "appobj".
        wv.addJavascriptInterface(new JSInterface(wv, null), "appobj");
        final View loadingLayout = findViewById(R.id.loadingLayout);
        loadingLayout.setVisibility(View.VISIBLE);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading layout hides once progress passes 50 and is not shown again for
                // later pages.
                if (newProgress > 50) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                onPageTitle(title);
            }
        });
        wv.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Called with the title of each loaded page.
     */
    protected void onPageTitle(String title) {
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // One step back in the page history if there is one; otherwise the activity closes.
            if (wv.canGoBackOrForward(-1)) {
                wv.goBackOrForward(-1);
            } else {
                finish();
                // Plays the leave-to-the-right transition on close.
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
            }
            // Back is consumed in both cases, so the default handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent before destroy.
        ViewParent parent = wv.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(wv);
        }
        wv.destroy();
        super.onDestroy();
    }
}
