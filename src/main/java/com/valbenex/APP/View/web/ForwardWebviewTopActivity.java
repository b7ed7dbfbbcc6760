/*
 * Hosts an H5 page in an X5WebView that is built at runtime and added to the bound container, and
 * bridges that page to native screens. Page scripts call the "appobj" object's pipeline with a
 * JSON command. When the current page's host matches MyApplication.PATHH5, pipeline dispatches on
 * "eventname" to navigation, sharing, clipboard, downloads, calendar reminders, WeChat or Alipay
 * payment, and identity checks. Native code answers through callh5, which evaluates a callh5(...)
 * script on the main thread. EventBus events handled in onEvent drive user refreshes, closing and
 * reloads, and url2 keeps the last URL so retries, refresh requests and onResume can reload it.
 */
package com.valbenex.APP.View.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoFrameLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.IDdiscern.DiscernActivity;
import com.valbenex.APP.View.IDdiscern.Real_nameActivity;
import com.valbenex.APP.View.IDdiscern.Submit_idActivity;
import com.valbenex.APP.View.Integral.MyIntegralActivity;
import com.valbenex.APP.View.MainActivity;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.LoginEvent;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseH5Activity;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.PayResult;
import com.valbenex.Base.utils.CalendarReminderUtils;
import com.valbenex.Base.utils.DownloadImg;
import com.valbenex.Base.utils.NetworkUtils;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.Base.utils.WxshareUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered on EventBus in onCreate and unregistered in onDestroy, so both onEvent overloads
 * receive posts for the whole life of the activity, including ResultInfo posts that this same
 * class sends.
 */
public class ForwardWebviewTopActivity extends BaseH5Activity {
    /**
     * Request code for the single-Uri chooser started by openFileChooserImpl. onActivityResult
     * tests it before INPUT_FILE_REQUEST_CODE, so a pending mUploadMessage is answered first.
     */
    private static final int FILECHOOSER_RESULTCODE = 101;
    /**
     * Built in initView rather than inflated from the layout, and set to null at the end of
     * onDestroy.
     */
    public X5WebView wv;
    @BindView(R.id.container)
    public AutoFrameLayout container;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    /**
     * Holds the initial "url" extra, or an intercepted link after env=android is appended. Error
     * retries, the type 70 refresh event and onResume all reload it. It starts as an empty string
     * so onResume's contains check has a value before anything loads.
     */
    private String url2 = "";
    private SharedPreferencesUtil share;
    /**
     * pipeline posts its work here, so commands from page scripts run on the thread that created
     * the activity rather than on the thread the bridge call arrives on.
     */
    private Handler apiHandler = new Handler();

    /**
     * Request code for the camera-plus-gallery chooser that onShowFileChooser opens; its result is
     * delivered through mUploadCallbackAboveL.
     */
    private final static int INPUT_FILE_REQUEST_CODE = 1;
    /**
     * Pending single-Uri callback from openFileChooser. It is answered once in onActivityResult
     * and then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-Uri callback from onShowFileChooser. An older one is answered with null before
     * being replaced, so the page is never left holding two open requests.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Path of the temp camera file with a "file:" prefix. onActivityResult strips the prefix to
     * measure the file, and Uri.parse of the full string is what the page receives.
     */
    private String mCameraPhotoPath = null;
    /**
     * Length in bytes of the camera temp file, read in onActivityResult. A non-zero value means
     * the camera wrote a photo, which then wins over any picked content.
     */
    private long size = 0;
    /**
     * Set by alipay and read by mHandler after a successful Alipay result, to decide whether to
     * post ResultInfo(-1).
     */
    private String clear;
    /**
     * Set only when a "newpage" command carries refreshflag "true". A later ResultInfo(70) reloads
     * url2 once and then empties it.
     */
    private String mRefreshflag;
    /**
     * The "type" extra. When it is "1", leaving through back or "returnpage" also brings
     * MainActivity forward through callMain.
     */
    private String type;
    /**
     * From the "close" extra. It defaults to 0, and only the value 1 makes this screen ignore the
     * ResultInfo(-1) broadcast that closes the others.
     */
    private int isClose = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        isClose = getIntent().getIntExtra("close", 0);
        // Resets the error counter that onReceivedError uses to limit automatic reloads.
        retry = 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Created with the application context and attached to container in code. onDestroy
        // detaches it from its parent before destroying it.
        wv = new X5WebView(MyApplication.instance.getContext(), null);
        AutoRelativeLayout.LayoutParams contentParams = (AutoRelativeLayout.LayoutParams) container.getLayoutParams();
        // Pushes the web content down by dip2px(30). The cast assumes container's parent is an
        // AutoRelativeLayout, and the params are set again so the new margin takes effect.
        contentParams.topMargin = dip2px(30);
        container.setLayoutParams(contentParams);
        container.addView(wv);
        type = getIntent().getStringExtra("type");
        share = new SharedPreferencesUtil(this, "config");
        wv.setScrollbarFadingEnabled(false);
        IX5WebViewExtension webViewExtension = wv.getX5WebViewExtension();
        if (null != webViewExtension) {
            webViewExtension.setScrollBarFadingEnabled(false);
        }
        // Page scripts reach this activity as "appobj". pipeline is its @JavascriptInterface entry
        // point.
        wv.addJavascriptInterface(this, "appobj");
        // The loading overlay stays visible until onPageFinished hides it; nothing hides it when a
        // load fails.
        findViewById(R.id.loadingLayout).setVisibility(View.VISIBLE);
        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // WebView progress runs 0–100, while Activity.setProgress expects 0–10000. For
                // example, 45 becomes 4500.
                setProgress(newProgress * 100);
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Releases an earlier input that is still waiting, with a null answer, before this
                // request takes its place.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
                mUploadCallbackAboveL = filePathCallback;

                // The camera is offered only if some app handles ACTION_IMAGE_CAPTURE and a temp
                // file could be created. Otherwise takePictureIntent ends up null and only the
                // gallery picker is shown.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        Log.e(getClass().getSimpleName(), "Unable to create Image File", ex);
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The "file:" prefix is kept here on purpose. onActivityResult removes it
                        // to find the file on disk and parses the whole string into the Uri
                        // returned to the page.
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                    } else {
                        // Without a file to write to, the camera option is dropped instead of
                        // starting a capture with no EXTRA_OUTPUT.
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // Allows the gallery to return several images as ClipData, which onActivityResult
                // unpacks into the results array.
                contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                // The gallery intent is the main choice and the camera is added as an extra
                // initial intent. The whole chooser is then wrapped once more by createChooser.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "拍照和图片选择");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                startActivityForResult(Intent.createChooser(chooserIntent, "Select images"), INPUT_FILE_REQUEST_CODE);
                // Returning true tells the WebView that this activity will call filePathCallback
                // itself, which happens in onActivityResult.
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Older single-file entry point. acceptType and capture are ignored, and an
                // image-only chooser with one result is always opened.
                openFileChooserImpl(uploadMsg);
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String s = url;
                if (s.contains("hw://login")) {
                    return true;
                }
                if (s.contains("hw://go_back")) {
                    finish();
                    return true;
                }
                // Tags every other link for the page. For example, a link ending in /a becomes
                // /a?env=android, and one ending in /a?x=1 becomes /a?x=1&env=android.
                if (url.contains("?")) {
                    url = url + "&env=android";
                } else {
                    url = url + "?env=android";
                }
                // Storing the tagged URL means retries and refreshes reload it with env=android
                // still present. loadWebView checks the network before loading.
                url2 = url;
                loadWebView(url2);
                // Always true, because the load was already started manually above and the WebView
                // must not load the raw URL as well.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Switches image loading back on if it was turned off, so images appear once the
                // page has finished.
                if (!wv.getSettings().getLoadsImagesAutomatically()) {
                    wv.getSettings().setLoadsImagesAutomatically(true);
                }
                findViewById(R.id.loadingLayout).setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // retry is reset only in onCreate, so it counts errors over the whole life of the
                // screen. Errors 1 and 2 reload url2, not failingUrl, and every error from the
                // third on is ignored.
                retry++;
                if (retry < 3) {
                    reformat(url2);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every SSL error cancels the load, so a page with a certificate problem is never
                // shown.
                sslErrorHandler.cancel();
            }
        });
        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Consuming the long press stops the WebView's default long-press handling from
                // running.
                return true;
            }
        });

        WebSettings webSetting = wv.getSettings();
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setLoadsImagesAutomatically(true);
        // Keeps text at 100% whatever the system font size is, so page layout does not change with
        // that setting.
        webSetting.setTextZoom(100);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Places no size limit on the app cache. The cache, database and geolocation paths are
        // private app directories made by getDir with mode 0.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // File access is allowed above, but scripts in file URLs still get no access to other
        // origins.
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        Bundle data = this.getIntent().getExtras();
        // With no extras, nothing is loaded and url2 stays an empty string. With extras, the "url"
        // value is loaded as given, without the env parameter.
        if (data != null) {
            url2 = data.getString("url");
            loadWebView(url2);
        }

        // Creates the cookie sync manager before syncing, because getInstance needs createInstance
        // to have been called first.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Counter used by onReceivedError; declared here and reset in onCreate.
     */
    private int retry = 0;

    /**
     * Compares only the host of url with the host of MyApplication.PATHH5, ignoring case. Scheme,
     * port and path are not checked. An empty string, or a URL whose parsed host is null, gives
     * false.
     */
    private boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(MyApplication.PATHH5).getHost());
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }

    // Handle the result of the file chooser
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Single-Uri path. The page gets the returned data Uri only on RESULT_OK with an intent,
        // and null otherwise, so a cancel still releases it. The callback is then cleared.
        if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
            Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
            return;
        }
        // Other request codes, including 100 from the login screen, and a result with no multi-Uri
        // callback waiting, go to the base class.
        if (requestCode != INPUT_FILE_REQUEST_CODE || mUploadCallbackAboveL == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }

        // Measures the camera file. If mCameraPhotoPath is null, the replace call throws, the
        // error is logged, and size keeps its previous value.
        try {
            String filePath = mCameraPhotoPath.replace("file:", "");
            File photoSize = new File(filePath);
            size = photoSize.length();
        } catch (Exception e) {
            Log.e("Error!", "Error while opening image file" + e.getLocalizedMessage());
        }

        // When there is neither an intent nor a photo path, the method returns without answering
        // mUploadCallbackAboveL. It stays set until the next onShowFileChooser answers it with
        // null.
        if (intent == null && mCameraPhotoPath == null) return;

        Uri[] results = null;
        Integer count = 1;
        ClipData clipData = null;
        try {
            // A null intent makes getClipData throw; that is logged, and clipData stays null.
            clipData = intent.getClipData();
        } catch (Exception ex) {
            Log.e("Error!", ex.getLocalizedMessage());
        }
        // count is 1 for a single data string, or the number of ClipData items. Example: three
        // images picked give count 3.
        if (clipData == null && intent != null && intent.getDataString() != null) {
            count = 1;
        } else if (clipData != null) {
            count = clipData.getItemCount();
        }

        // Allocating only on RESULT_OK means a cancelled chooser sends null, which the WebView
        // treats as no selection.
        results = resultCode == Activity.RESULT_OK ? new Uri[count] : null;

        // Check that response is a positive result
        if (resultCode == Activity.RESULT_OK) {
            // createImageFile makes an empty file, so size 0 means the camera wrote nothing and
            // the picked content is used. Any positive size returns only the photo Uri, even if
            // the intent also carries data.
            if (size != 0) {
                // If there is not data, then we may have taken a photo
                if (mCameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
            } else {
                // A single pick becomes a one-element array from the data string. Several picks
                // fill the array allocated above, one slot per ClipData item.
                if (intent.getClipData() == null) {
                    results = new Uri[]{Uri.parse(intent.getDataString())};
                } else {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        Uri path = clipData.getItemAt(i).getUri();
                        results[i] = path;
                    }
                }
            }
        }
        // Delivers the result and clears the callback so a later chooser starts fresh.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
        return;
    }

    /**
     * Keeps the callback for onActivityResult's first branch and opens an image-only chooser that
     * returns one Uri.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    //网络不可用时调出错误页面，否则加载页面
    private void loadWebView(final String tmpUrl) {
        // With no network, the error layout is shown and its click handler hides it and loads
        // tmpUrl directly, without checking the network again. The 1003 and "" arguments are
        // passed through to showErrorLayout unchanged.
        if (!hasFail()) {
            findViewById(R.id.errorContainer).setVisibility(View.GONE);
            reformat(tmpUrl);
        } else {
            findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            showErrorLayout(errorContainer, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.errorContainer).setVisibility(View.GONE);
                    reformat(tmpUrl);
                }
            }, 1003, "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps one entry back in the web history. Only with no history left does
            // it leave the screen, using the slide-out animation.
            if (wv.canGoBackOrForward(-1)) {
                wv.goBackOrForward(-1);
            } else {
                // Screens opened with type "1" bring MainActivity forward before finishing.
                if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                    callMain();
                }
                finish();
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a launcher-style intent for MainActivity. REORDER_TO_FRONT brings an existing
     * instance forward instead of stacking a new one, and NEW_TASK is set alongside it.
     */
    private void callMain() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(this, MainActivity.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    //进行网络判断方法
    private boolean hasFail() {
        // Returns true only when NetworkUtils reports no network. In that case it also turns off
        // wide viewport and overview mode, and nothing else in this class turns them back on.
        boolean result = false;
        boolean isNetWorkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (!isNetWorkAvailable) {
            result = true;
            wv.getSettings().setUseWideViewPort(false);
            wv.getSettings().setLoadWithOverviewMode(false);
        }
        return result;
    }

    /**
     * Receives getUserQualification results from "toauthen" as what 1 and opens a screen chosen by
     * the JSON "status". Bad JSON or a missing status is caught and printed, and any other status
     * opens nothing.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    try {
                        JSONObject jo = new JSONObject(message.obj.toString());
                        String status = jo.getString("status");
                        // Status "0" and "3" open Submit_idActivity with shenhe "0" or "1". "1"
                        // and "4" open Real_nameActivity, and "2" and "-1" open DiscernActivity;
                        // these last four also pass the raw JSON as "data". Each is started from
                        // MainActivity.stance, not from this activity.
                        switch (status) {
                            case "0":
                                Intent shenhe = new Intent();
                                shenhe.setClass(MainActivity.stance,
                                        Submit_idActivity.class);
                                shenhe.putExtra("shenhe", "0");
                                MainActivity.stance.startActivity(shenhe);
                                MainActivity.stance
                                        .overridePendingTransition(
                                                R.anim.in_from_right,
                                                R.anim.stay_screen);
                                break;
                            case "2":
                                Intent intent3 = new Intent();
                                intent3.setClass(MainActivity.stance,
                                        DiscernActivity.class);
                                intent3.putExtra("data",
                                        message.obj.toString());
                                MainActivity.stance.startActivity(intent3);
                                MainActivity.stance
                                        .overridePendingTransition(
                                                R.anim.in_from_right,
                                                R.anim.stay_screen);
                                break;
                            case "3":
                                Intent shenhe1 = new Intent();
                                shenhe1.setClass(MainActivity.stance,
                                        Submit_idActivity.class);
                                shenhe1.putExtra("shenhe", "1");
                                MainActivity.stance.startActivity(shenhe1);
                                MainActivity.stance
                                        .overridePendingTransition(
                                                R.anim.in_from_right,
                                                R.anim.stay_screen);
                                break;
                            case "1":
                                Intent intent2 = new Intent();
                                intent2.setClass(MainActivity.stance,
                                        Real_nameActivity.class);
                                intent2.putExtra("data",
                                        message.obj.toString());
                                MainActivity.stance.startActivity(intent2);
                                MainActivity.stance
                                        .overridePendingTransition(
                                                R.anim.in_from_right,
                                                R.anim.stay_screen);
                                break;
                            case "4":
                                Intent shenhe2 = new Intent();
                                shenhe2.setClass(MainActivity.stance,
                                        Real_nameActivity.class);
                                shenhe2.putExtra("data", message.obj.toString());
                                MainActivity.stance.startActivity(shenhe2);
                                MainActivity.stance
                                        .overridePendingTransition(
                                                R.anim.in_from_right,
                                                R.anim.stay_screen);
                                break;
                            case "-1":
                                Intent intent = new Intent();
                                intent.setClass(MainActivity.stance,
                                        DiscernActivity.class);
                                intent.putExtra("data",
                                        message.obj.toString());
                                MainActivity.stance.startActivity(intent);
                                MainActivity.stance
                                        .overridePendingTransition(
                                                R.anim.in_from_right,
                                                R.anim.stay_screen);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return true;
        }
    });

    // 回调h5
    private void callh5(final String eventName, final String params) {
        // Callers pass either an empty string or the saved user info JSON. The work is posted to
        // handler so the script call runs on the main thread.
        Log.e("----callh5 ："
                + "-----", "eventName :" + eventName);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 转义反斜杠、引号和换行，避免参数破坏 js 语句
                String safeParams = params == null ? null : params.replace("\\", "\\\\")
                        .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");

                // For example, params a'b reaches the page as callh5('changeuser','a\'b'). A null
                // params inserts the text null between the quotes. Below API 19 the page's alt
                // function is called with only the params, and eventName is dropped.
                if (Build.VERSION.SDK_INT >= 19) {
                    if (wv != null) {
                        wv.evaluateJavascript("javascript:callh5('" + eventName + "','" + safeParams + "');", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // 此处为 js 返回的结果
                                Log.e("----callh5返回的结果：-----", value);
                            }
                        });
                    }
                } else {
                    wv.loadUrl("javascript:alt('" + safeParams + "');");
                }
            }
        });


    }

    @JavascriptInterface
    public void pipeline(final String data) {
        if (TextUtils.isEmpty(data)) return;
        Log.e(getClass().getSimpleName(), "pipeline()---  data:" + data);
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wv == null || !isTrustedUrl(wv.getUrl())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optString("eventname") != null) {
                        // optString returns an empty string for a missing key, so a command
                        // without "eventname" ends in the final else and only logs.
                        String eventname = jsonObject.optString("eventname");

                        // Each flag counts only as the exact string "true". "refresh" posts
                        // ResultInfo(70), which reloads the other open screens of this class whose
                        // mRefreshflag is set. The screen then finishes with the slide-out
                        // animation.
                        if ("returnpage".equals(eventname)) {
                            String clear = jsonObject.optString("clear");
                            String tohome = jsonObject.optString("tohome");
                            String refreshflag = jsonObject.optString("refresh");
                            if (!TextUtils.isEmpty(clear) && "true".equals(clear)) {
                                // 发送通知,清除所有的从当前activity跳转过来的activity
                                EventBus.getDefault().post(new ResultInfo(-1));
                            }
                            // tohome posts -1 and then 3. In this class, 3 makes every registered
                            // instance tell its page "logout" or "changeuser".
                            if (!TextUtils.isEmpty(tohome) && "true".equals(tohome)) {
                                // 发送通知,清除所有的从当前activity跳转过来的activity
                                EventBus.getDefault().post(new ResultInfo(-1));
                                EventBus.getDefault().post(new ResultInfo(3));
                            }
                            if (!TextUtils.isEmpty(refreshflag) && "true".equals(refreshflag)) {
                                EventBus.getDefault().post(new ResultInfo(70));
                            }
                            if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                                callMain();
                            }
                            finish();
                            overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
                        } else if ("toScore".equals(eventname)) {
                            Intent intent = new Intent();
                            intent.setClass(ForwardWebviewTopActivity.this,
                                    MyIntegralActivity.class);
                            startActivity(intent);
                        } else if ("toCollect".equals(eventname)) {
                            ToastUtils.show(ForwardWebviewTopActivity.this, "data");
                        } else if ("newpage".equals(eventname)) {//开启新页面
                            Intent intent = new Intent(ForwardWebviewTopActivity.this, ForwardWebviewTopActivity.class);
                            String url = jsonObject.optString("url");
                            if (TextUtils.isEmpty(url)) return;
                            String clear = jsonObject.optString("clear");
                            if (!TextUtils.isEmpty(clear) && "true".equals(clear)) {
                                // 发送通知,清除所有的从当前activity跳转过来的activity
                                EventBus.getDefault().post(new ResultInfo(-1));
                            }
                            String refreshflag = jsonObject.optString("refreshflag");
                            if (!TextUtils.isEmpty(refreshflag) && "true".equals(refreshflag)) {
                                mRefreshflag = refreshflag;
                            }

                            intent.putExtra("url", MyApplication.PATHH5 + url);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                        } else if ("togooddetail".equals(eventname)) {//跳转商品详情
                            Intent intent = new Intent(ForwardWebviewTopActivity.this, DetailpageActivity.class);
                            intent.putExtra("id", jsonObject.optString("gid"));
                            intent.putExtra("bindId", "0");
                            intent.putExtra("type", 0);
                            intent.putExtra("gtype", jsonObject.optInt("gtype"));
                            startActivity(intent);
                        } else if ("setnotice".equals(eventname)) {//添加提醒
                            // noticetime must parse as a long. When it is missing, the empty
                            // string makes parseLong throw, the outer catch logs it, and no
                            // reminder is added. goodid is passed along so cancelnotice can find
                            // the event again.
                            CalendarReminderUtils.addCalendarEvent(ForwardWebviewTopActivity.this, "要挑: 您预约的抢购商品" + jsonObject.optString("goodname") + "还有3分钟开抢", "请提前查看您预约的商品，防止过期售罄：", Long.parseLong(jsonObject.optString("noticetime")), jsonObject.optString("goodid"), 0);
                        } else if ("cancelnotice".equals(eventname)) {//移除提醒
                            CalendarReminderUtils.deleteCalendarEvent(ForwardWebviewTopActivity.this, jsonObject.optString("goodname"), jsonObject.optString("goodid"));
                        } else if ("sharefriend".equals(eventname)) {//分享好友
                            // Only the constructor is called and the object is not kept. The
                            // boolean is false here and true for "sharespace"; that is the only
                            // difference between the two commands.
                            WxshareUtil wxshareUtil = new WxshareUtil(ForwardWebviewTopActivity.this, false, jsonObject.optString("sharetitle"), jsonObject.optString("shareurl"), jsonObject.optString("sharecontent"), jsonObject.optString("shareimg"));
                        } else if ("sharespace".equals(eventname)) {//分享朋友圈
                            WxshareUtil wxshareUtil = new WxshareUtil(ForwardWebviewTopActivity.this, true, jsonObject.optString("sharetitle"), jsonObject.optString("shareurl"), jsonObject.optString("sharecontent"), jsonObject.optString("shareimg"));
                        } else if ("copy".equals(eventname)) {//链接复制
                            // Copies info as plain text with the label "hwContent". An empty info
                            // does nothing and shows no toast.
                            String info = jsonObject.optString("info");
                            if (!TextUtils.isEmpty(info)) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("hwContent", info);
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.show(ForwardWebviewTopActivity.this, "链接复制成功~");
                            }
                        } else if ("download".equals(eventname)) {//批量下载图片
                            // Passes each element of the "download" array to DownloadImg as a
                            // string. The success toast appears as soon as the calls return; a
                            // missing or empty array shows the empty-address toast.
                            JSONArray jsonArray = jsonObject.optJSONArray("download");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DownloadImg.download(jsonArray.get(i).toString());
                                }
                                Toast.makeText(ForwardWebviewTopActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ForwardWebviewTopActivity.this, "下载地址为空", Toast.LENGTH_SHORT).show();
                            }
                        } else if ("wxpay".equals(eventname)) {//微信支付
                            // Both payment commands share alipay: 2 selects WeChat and 1 selects
                            // Alipay. The same six JSON fields are forwarded.
                            alipay(2, jsonObject.optString("linkid"), jsonObject.optString("totalprice"),
                                    jsonObject.optString("successurl"), jsonObject.optString("failurl"),
                                    jsonObject.optString("clear"));
                        } else if ("alipay".equals(eventname)) {//支付宝支付
                            alipay(1, jsonObject.optString("linkid"), jsonObject.optString("totalprice"),
                                    jsonObject.optString("successurl"), jsonObject.optString("failurl"),
                                    jsonObject.optString("clear"));
                        } else if ("tologin".equals(eventname)) {//跳转到登录页面
                            Intent intent = new Intent(ForwardWebviewTopActivity.this,
                                    LoginActivity.class);
                            startActivity(intent);
                        } else if ("callservice".equals(eventname)) {//点击客服
                            // Without a saved login, the login screen opens for result 100, which
                            // onActivityResult hands to the base class. The chat screen is not
                            // opened.
                            SharedPreferencesUtil spu = new SharedPreferencesUtil(ForwardWebviewTopActivity.this,
                                    "config");
                            if (!spu.getBoolean("login")) {
                                Intent intent = new Intent();
                                intent.setClass(ForwardWebviewTopActivity.this, LoginActivity.class);
                                startActivityForResult(intent, 100);
                                return;
                            }
                            ArrayList<String> message = new ArrayList<>();
                            Intent intent = new Intent();
                            // An order sends [ordercode, goodname, goodimg, goodprice] with
                            // img_selected 0 and message_to 2. A product sends five fields with 3
                            // and 1. Otherwise an empty list is sent with 1 and 2.
                            if (!TextUtils.isEmpty(jsonObject.optString("ordercode"))) {//订单
                                message.add(jsonObject.optString("ordercode"));
                                message.add(jsonObject.optString("goodname"));
                                message.add(jsonObject.optString("goodimg"));
                                message.add(jsonObject.optString("goodprice"));
                                intent.putExtra("img_selected", 0);
                                intent.putExtra("message_to", 2);
                                intent.putStringArrayListExtra("list", message);
                            } else if (!TextUtils.isEmpty(jsonObject.optString("goodname"))) {//商品
                                message.add(jsonObject.optString("goodname"));
                                message.add(jsonObject.optString("goodprice"));
                                message.add(jsonObject.optString("goodimg"));
                                message.add(jsonObject.optString("goodurl"));
                                message.add(jsonObject.optString("gooddesc"));
                                intent.putExtra("img_selected", 3);
                                intent.putExtra("message_to", 1);
                                intent.putStringArrayListExtra("list", message);
                            } else {
                                intent.putExtra("img_selected", 1);
                                intent.putExtra("message_to", 2);
                                intent.putStringArrayListExtra("list", message);
                            }
                            // This is the LoginActivity in the IM ui package, a different class
                            // from the imported LoginActivity used above.
                            intent.setClass(ForwardWebviewTopActivity.this,
                                    com.valbenex.IM.ui.LoginActivity.class);
                            startActivity(intent);
                        } else if ("toauthen".equals(eventname)) {//跳转实名认证
                            // Reads the user JSON saved under "info". Gson returns null when
                            // nothing is stored, and that case, like an empty uid, stops with a
                            // toast before any request. Success is handed to handler as what 1,
                            // and failure toasts error.result.
                            SharedPreferencesUtil share = new SharedPreferencesUtil(MainActivity.stance, "config");
                            User info = new Gson().fromJson(share.getString("info"), User.class);
                            if (info == null || TextUtils.isEmpty(info.getUid())) {
                                ToastUtils.show(MainActivity.stance, "请先登录再进行实名认证");
                                return;
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("uid", info.getUid());
                            map.put("LoginId", info.getLoginId());
                            new RemoteApi().getUserQualification(map, new ResultCallback() {
                                @Override
                                public void success(Object result) {
                                    handler.sendMessage(Message.obtain(handler,
                                            1, result));
                                }

                                @Override
                                public void fail(ApiError error) {
                                    ToastUtils.show(MainActivity.stance, error.result);
                                }
                            }, MainActivity.stance);
                        } else if ("refreshcart".equals(eventname)) {
                            // Only posts ResultInfo(75); this class has no handler for that type.
                            EventBus.getDefault().post(new ResultInfo(75));
                        } else {
                            Log.e(getClass().getSimpleName(), "no correct eventName");
                        }
                    }
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), e.getMessage());
                }
            }
        });
    }

    /**
     * Created anew for each WeChat payment and kept in a field so the success callback can send
     * the PayReq through it.
     */
    private IWXAPI api;

    // 支付宝/微信支付
    public void alipay(final int value, String linkid, String totalprice, String successurl, String failurl, String clear) {
        this.successUrl = successurl;
        this.failUrl = failurl;
        this.clear = clear;
        MyApplication.Wx = 1;

        SharedPreferencesUtil spu = new SharedPreferencesUtil(this, "config");
        // A missing or unparsable saved user makes these lines throw. The call comes from
        // pipeline's try block, which logs the exception, and no request is sent.
        User user = new Gson().fromJson(spu.getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("openId", user.getOpenId());
        map.put("realTotalPrice", Double.valueOf(totalprice));
        map.put("linkId", linkid);
        if (value == 1) {
            // 支付宝支付

            new ShopApi2().payByAlipay(map, new ResultCallback() {
                @Override
                public void success(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        String status = jsonObject.getString("status");
                        // Status "1" carries the signed order string that payV2 hands to the
                        // Alipay SDK. Any other status shows the server's "msg".
                        if (status.equals("1")) {
                            String data = jsonObject.getString("data");
                            payV2(data);
                        } else {
                            ToastUtils.showAppContext(ForwardWebviewTopActivity.this, jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(ApiError error) {
                    Log.e(getClass().getSimpleName(), error.result);
                }
            }, this);

        } else if (value == 2) {
            // 微信支付
            api = WXAPIFactory.createWXAPI(this, null);
            // 将该appId注册到微信
            api.registerApp(MyApplication.WECHAT_APPID);
            // Checks that WeChat is installed before asking the server for an order, so no prepay
            // request is made when the app is missing.
            boolean isPaySupported = api.isWXAppInstalled();
            if (!isPaySupported) {
                ToastUtils.show(this, "请先安装微信再支付");
                return;
            }

            new ShopApi2().payByWechat(map, new ResultCallback() {
                @Override
                public void success(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        String status = jsonObject.getString("status");
                        if (status.equals("1")) {
                            String data = jsonObject.getString("data");
                            // "data" is itself a JSON string carrying partnerid, prepayid,
                            // noncestr, timestamp and sign. These fields, the app id and the fixed
                            // "Sign=WXPay" package value make up the PayReq.
                            JSONObject object = new JSONObject(data);
                            try {
                                PayReq req = new PayReq();
                                req.appId = MyApplication.WECHAT_APPID;
                                req.partnerId = object.getString("partnerid");
                                req.prepayId = object.getString("prepayid");
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = object.getString("noncestr");
                                req.timeStamp = object.getString("timestamp");
                                req.sign = object.getString("sign");
                                api.sendReq(req);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showAppContext(ForwardWebviewTopActivity.this, jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(ApiError error) {
                    ToastUtils.showAppContext(ForwardWebviewTopActivity.this, error.result);
                    Log.e(getClass().getSimpleName(), error.result);
                }
            }, this);
        }
    }

    /**
     * 必须异步调用
     */
    public void payV2(final String info) {
        // PayTask.payV2 blocks until the payment UI returns, so it runs on a new thread. The
        // result map comes back to the UI through mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ForwardWebviewTopActivity.this);
                Map<String, String> result = alipay.payV2(info, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Has the same value as handler's case 1, but the two handlers are separate objects, so the
     * messages never mix.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Bound to the thread that constructs the activity, so Alipay results are handled there. Every
     * outcome posts ResultInfo(71). On success the screen closes, and failures only show a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.e("payResult", "" + payResult);
                    /*
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     *
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultStatus", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        try {
                            JSONObject jsonObject = new JSONObject(resultInfo);
                            JSONObject jsonObject2 = jsonObject.optJSONObject("alipay_trade_app_pay_response");
                            // The success page opens only if the result JSON has an
                            // alipay_trade_app_pay_response object. Its URL is PATHH5 plus the
                            // static successUrl.
                            if (jsonObject2 != null) {
                                Intent detailpage = new Intent(ForwardWebviewTopActivity.this,
                                        ForwardWebviewTopActivity.class);
                                // The clear value saved by alipay decides whether other screens
                                // are closed through ResultInfo(-1) before the success page
                                // starts.
                                if (!TextUtils.isEmpty(clear) && "true".equals(clear)) {
                                    // 发送通知,清除所有的从当前activity跳转过来的activity
                                    EventBus.getDefault().post(new ResultInfo(-1));
                                }
                                detailpage.putExtra("url", MyApplication.PATHH5 + successUrl);
                                startActivity(detailpage);
                            }
                            EventBus.getDefault().post(new ResultInfo(71));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even when the result JSON fails to parse, so the screen always
                        // closes after a 9000 status.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showUnique(ForwardWebviewTopActivity.this, "支付失败，您已取消当前支付操作！");
                        EventBus.getDefault().post(new ResultInfo(71));
                    }
                    break;
                }
            }
        }
    };

    /**
     * A login event sends the current user to the page, or an empty string when no login is saved.
     */
    public void onEvent(LoginEvent str) {
        loginProcess();
    }

    /**
     * Type 3 sends "logout" with "" when no login is saved, otherwise "changeuser" with the user
     * JSON. Type 50 re-sends the user, and -1 closes the screen unless isClose is 1. Type 70
     * reloads only when mRefreshflag is "true"; other types are ignored.
     */
    public void onEvent(ResultInfo info) {

        if (info.type == 3) {//退出登录
            if (!share.getBoolean("login")) {
                callh5("logout", "");
            } else {
                callh5("changeuser", share.getString("info"));
            }
        } else if (info.type == 50) {//登录
            loginProcess();
        } else if (info.type == -1 && isClose != 1) {
            finish();
        } else if (info.type == 70) {//需要时刷新当前页面
            if (!TextUtils.isEmpty(mRefreshflag) && "true".equals(mRefreshflag)) {
                apiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The reload is posted to apiHandler, and the flag is emptied afterwards,
                        // so each flag gives exactly one reload.
                        reformat(url2);
                        // 刷新后清除标记
                        mRefreshflag = "";
                    }
                });
            }
        }
    }

    private void loginProcess() {
        // The page gets the saved user JSON when logged in, or an empty string otherwise, always
        // under the "changeuser" event.
        callh5("changeuser", share.getBoolean("login") ? share.getString("info") : "");
    }

    private void reformat(String url) {
        // Loads the URL exactly as given. env=android is added only in shouldOverrideUrlLoading,
        // so url2 keeps whatever form it already had.
        wv.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses WebView timers while the screen is in the background; onResume starts them again.
        wv.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wv.resumeTimers();
        // 带 backrefresh 标记的页面在返回时重新加载
        if (url2.contains("backrefresh")) {
            reformat(url2);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the load and swaps in an empty page with JavaScript off. It then detaches both
        // clients so no callbacks reach this finishing activity, removes the view from its parent,
        // destroys it and drops the reference.
        if (wv != null) {
            wv.stopLoading();
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.getSettings().setJavaScriptEnabled(false);
            wv.clearView();
            wv.removeAllViews();
            wv.setWebChromeClient(null);
            wv.setWebViewClient(null);
            ViewParent parent = wv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wv);
            }
            wv.destroy();
            wv = null;
        }
        // Unregisters before the base teardown, so no EventBus event reaches the activity once it
        // is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    // 成功回调页面
    public static String successUrl;
    // 失败回调页面
    public static String failUrl;

    // 检查手机上是否安装了支付宝
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
