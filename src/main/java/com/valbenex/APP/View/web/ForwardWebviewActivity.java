/*
 * Hosts one H5 page per activity instance in an X5 WebView and lets the page drive native features
 * through a JSON bridge. initView builds the view, loads the "url" extra, and funnels every link
 * through loadWebView, which shows an error layout instead when the network is down. The page
 * calls appobj.pipeline with an "eventname" and its fields; pipeline runs the matching action on
 * the UI thread, such as opening pages, sharing, copying, downloading, paying or choosing images.
 * Native results reach the page through callh5. File inputs are answered in onActivityResult.
 * EventBus ResultInfo events let instances close, refresh or update each other's logged-in user.
 */
package com.valbenex.APP.View.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.umeng.analytics.MobclickAgent;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.Model.adapter.GridImageAdapter;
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
import com.valbenex.APP.event.LoginStateEvent;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseH5Activity;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.PayResult;
import com.valbenex.Base.utils.ButtonUtils;
import com.valbenex.Base.utils.CalendarReminderUtils;
import com.valbenex.Base.utils.DownloadImg;
import com.valbenex.Base.utils.NetworkUtils;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.Base.utils.WxshareUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle pairing matters: onCreate registers with EventBus and onDestroy unregisters and
 * destroys the WebView, which is nulled afterwards. Work posted to either Handler may still run
 * after that.
 */
public class ForwardWebviewActivity extends BaseH5Activity {

    /**
     * Static, so all instances share them and the latest alipay call overwrites them; mHandler
     * later opens PATHH5 + successUrl when an Alipay payment succeeds.
     */
    public static String successUrl;
    public static String failUrl;
    /**
     * The what of the Message the payment thread sends to mHandler; mHandler ignores any other
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The WebView is created in code and added to this container in initView rather than inflated
     * from the layout.
     */
    @BindView(R.id.container) public AutoFrameLayout container;
    public X5WebView wv;
    /**
     * Copied from the payment request; when it is "true", mHandler posts ResultInfo(-1) before
     * opening the success page.
     */
    private String clear;
    /**
     * From the "type" extra; "1" makes leaving this screen by back key or returnpage bring
     * MainActivity forward through callMain.
     */
    private String type;
    private IWXAPI api;
    private SharedPreferencesUtil share;
    /**
     * URL of the page last asked for: set from the "url" extra and from each intercepted
     * navigation. It is reused for error retries, for the reload on event 70, and for the
     * "backrefresh" check in onResume.
     */
    private String url2 = "";
    /**
     * Created while the activity is constructed on the main thread, so runnables posted here from
     * the JavaScript bridge run on the UI thread, where the WebView and activity calls are made.
     */
    private android.os.Handler apiHandler = new android.os.Handler();
    /**
     * Camera output location kept with a "file:" prefix so Uri.parse yields a file URI;
     * onActivityResult strips the prefix to measure the file.
     */
    private String mCameraPhotoPath = null;
    /**
     * Request code for the single-file legacy chooser started by openFileChooserImpl.
     */
    private final static int FILECHOOSER_RESULTCODE = 101;
    /**
     * Callback from the legacy openFileChooser path; it takes one Uri or null and is cleared after
     * it is answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for the camera and gallery chooser built in onShowFileChooser;
     * onActivityResult's first branch handles it.
     */
    private final static int INPUT_FILE_REQUEST_CODE = 1;
    /**
     * Pending multi-file callback from onShowFileChooser. It must be answered exactly once, with
     * Uris or null, before a new chooser replaces it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Byte length of the camera file, read in onActivityResult. A non-zero size means the camera
     * wrote a photo, and that photo then takes precedence over gallery results.
     */
    private long size = 0;
    /**
     * Set to "true" by a newpage event that carried refreshflag; while it is set, event 70 reloads
     * url2 once and clears it.
     */
    private String mRefreshflag;
    /**
     * From the "close" extra; when it is 1, this instance ignores ResultInfo(-1) and stays open
     * while others finish.
     */
    private int isClose = 0;

    @BindView(R.id.errorContainer) public AutoRelativeLayout errorContainer;
    /**
     * Counts onReceivedError calls for this instance. It is reset only in onCreate, so a screen
     * retries url2 at most twice over its whole life.
     */
    private int retry = 0;

    /**
     * False until the first onResume. The Selectfile event sets it back to false so that returning
     * from the picker does not trigger the backrefresh reload.
     */
    private boolean init = false;

    /**
     * The layout must provide the ids container and errorContainer used by the bound views and
     * findViewById below.
     */
    @Override protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Nothing to prepare here; the page URL is read from the intent extras in initView.
     */
    @Override protected void initData() {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // EventBus registration has to happen before any ResultInfo or LoginStateEvent is posted,
        // or this instance misses it; onDestroy undoes it.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        isClose = getIntent().getIntExtra("close", 0);
        retry = 0;
    }

    /**
     * Main-thread handler for two message kinds: 3, the delayed camera result from
     * onActivityResult, and 1, the qualification response from the toauthen event. Runnables
     * posted by callh5 bypass handleMessage and run directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // Five seconds after a camera result that arrived with an empty file, the
                    // camera path is sent to the page without checking its size again.
                    if (mCameraPhotoPath != null) {
                        Uri[] results = new Uri[] { Uri.parse(mCameraPhotoPath) };
                        mUploadCallbackAboveL.onReceiveValue(results);
                        mUploadCallbackAboveL = null;
                    }
                    break;
                case 1:
                    try {
                        // Chooses the next identity screen from the response's "status". "1" and
                        // "4" open Real_nameActivity and "-1" and "2" open DiscernActivity, each
                        // with the raw response as "data". "0" and "3" open Submit_idActivity with
                        // shenhe "0" and "1". Any other status opens nothing. All of them start
                        // from MainActivity.stance, not from this activity.
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String state = json.getString("status");
                        switch (state) {
                            case "1":
                            case "4":
                                Intent intent = new Intent();
                                intent.setClass(MainActivity.stance, Real_nameActivity.class);
                                intent.putExtra("data", msg.obj.toString());
                                MainActivity.stance.startActivity(intent);
                                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                                break;
                            case "-1":
                                Intent intent1 = new Intent();
                                intent1.setClass(MainActivity.stance, DiscernActivity.class);
                                intent1.putExtra("data", msg.obj.toString());
                                MainActivity.stance.startActivity(intent1);
                                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                                break;
                            case "0":
                                Intent intent2 = new Intent();
                                intent2.setClass(MainActivity.stance, Submit_idActivity.class);
                                intent2.putExtra("shenhe", "0");
                                MainActivity.stance.startActivity(intent2);
                                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                                break;
                            case "2":
                                Intent intent3 = new Intent();
                                intent3.setClass(MainActivity.stance, DiscernActivity.class);
                                intent3.putExtra("data", msg.obj.toString());
                                MainActivity.stance.startActivity(intent3);
                                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                                break;
                            case "3":
                                Intent intent4 = new Intent();
                                intent4.setClass(MainActivity.stance, Submit_idActivity.class);
                                intent4.putExtra("shenhe", "1");
                                MainActivity.stance.startActivity(intent4);
                                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                                break;
                        }
                    } catch (JSONException e1) {
                        // A malformed response or a missing "status" only logs; the user gets no
                        // feedback.
                        e1.printStackTrace();
                    }

                    break;
            }
            return true;
        }
    });

    @Override protected void initView() {
        // Built with the application context, then attached to the bound container, so the layout
        // itself never holds a WebView.
        wv = new X5WebView(MyApplication.instance.getContext(), null);
        container.addView(wv);
        type = getIntent().getStringExtra("type");
        share = new SharedPreferencesUtil(this, "config");

        wv.setScrollbarFadingEnabled(false);
        // Scrollbars stay visible on both the view and the X5 extension. getX5WebViewExtension can
        // return null, so the guard skips the extension call in that case.
        IX5WebViewExtension ix5 = wv.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }

        // Exposes this activity as window.appobj; only methods annotated with
        // @JavascriptInterface, here pipeline, can be called from the page.
        wv.addJavascriptInterface(this, "appobj");
        wv.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView arg0, int progress) {
                super.onProgressChanged(arg0, progress);
                // Activity.setProgress works on 0–10000 while the WebView reports 0–100, so 45%
                // becomes 4500.
                ForwardWebviewActivity.this.setProgress(progress * 100);
            }

            @Override public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
                // Any chooser still pending is answered with null first, so a superseded callback
                // never stays unanswered.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
                mUploadCallbackAboveL = filePathCallback;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A camera option is offered only when some app resolves ACTION_IMAGE_CAPTURE and
                // a target file could be created; EXTRA_OUTPUT tells the camera to write straight
                // into that file.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // create the file where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = ForwardWebviewActivity.this.createImageFile();
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (IOException ex) {
                        Log.e(getClass().getSimpleName(), "Unable to create Image File", ex);
                    }
                    // continue only if the file has been created
                    if (photoFile != null) {
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        // With no file to write into, the camera intent is dropped, so the chooser
                        // below offers only the gallery.
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // Multiple selection means gallery results can arrive as ClipData with several
                // items instead of a single data Uri.
                contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[] { takePictureIntent };
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "拍照和图片选择");
                // The camera intent, if any, is added as an extra choice beside the gallery
                // picker.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                startActivityForResult(Intent.createChooser(chooserIntent, "Select images"), INPUT_FILE_REQUEST_CODE);
                // Returning true tells the WebView the app now owns filePathCallback;
                // onActivityResult or the delayed message 3 must answer it.
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Older WebView builds use this single-file entry point instead of
                // onShowFileChooser; the result comes back under FILECHOOSER_RESULTCODE.
                openFileChooserImpl(uploadMsg);
            }
        });

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("hw://login")) {
                    return true;
                } else if (url.contains("hw://go_back")) {
                    ForwardWebviewActivity.this.finish();
                    return true;
                }
                if (!url.contains("android")) {
                    if (url.contains("?")) {
                        url += "&env=android";
                    } else {
                        url += "?env=android";
                    }
                }
                url2 = url;

                loadWebView(url);
                return true;
            }

            @Override public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                // The first load runs with LOAD_NO_CACHE and network images blocked. Once any page
                // finishes, the cache mode is set to 1 and images are unblocked, so images held
                // back during loading now download.
                view.getSettings().setCacheMode(1);
                view.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Each reported error reloads url2 until the counter reaches 3: the first two
                // errors reload and later ones leave the failed page shown.
                retry++;
                if (retry < 3) {
                    reformat(url2);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslHandler, SslError error) {
                // On any certificate error the load is cancelled and the page does not show.
                sslHandler.cancel();
            }
        });

        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                // Consuming long presses keeps the WebView's own long-press handling, such as text
                // selection, from running.
                return true;
            }
        });

        WebSettings settings = wv.getSettings();
        // Network images stay blocked until onPageFinished re-enables them.
        settings.setBlockNetworkImage(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A fixed 100% text zoom keeps the system font-size setting from rescaling page text.
        settings.setTextZoom(100);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        // DOM storage backs the window.localStorage write done by the cleanvolume event.
        settings.setDomStorageEnabled(true);
        // JavaScript is required for the appobj bridge and for callh5 to reach the page.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation stores live in app-private directories from getDir, each
        // created if missing.
        settings.setAppCachePath(getDir("appcache", 0).getPath());
        settings.setDatabasePath(getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The start URL from the extras is loaded as given, without the env=android suffix added
        // to later navigations.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url2 = extras.getString("url");
            loadWebView(url2);
        }

        // Cookies are synced once after setup so the page starts with the app's current cookie
        // store.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Creates an empty file in the public Pictures directory for the camera to fill.
     * createTempFile adds random characters, so names look like
     * JPEG_<yyyyMMdd_HHmmss>_<random>.jpg and two photos in the same second do not collide.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }

    /**
     * Three requests end here. Code 1 is the chooser from onShowFileChooser and answers
     * mUploadCallbackAboveL. FILECHOOSER_RESULTCODE answers the legacy single-file callback.
     * PictureConfig.CHOOSE_REQUEST sends the picked images to the page as Base64.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(requestCode == 1){
            // Without a pending callback there is nothing to answer, so the result goes to the
            // base class.
            if (requestCode != INPUT_FILE_REQUEST_CODE || mUploadCallbackAboveL == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }

            try {
                // The camera file's length shows whether the camera wrote anything. If
                // mCameraPhotoPath is null, the exception is caught and size keeps its earlier
                // value.
                String filepath = mCameraPhotoPath.replace("file:", "");
                File file = new File(filepath);
                size = file.length();
            } catch (Exception e) {
                Log.e("Error!", "Error while opening image file" + e.getLocalizedMessage());
            }

            // Only camera output or gallery data can produce results; with neither, the callback
            // is left untouched.
            if (intent != null || mCameraPhotoPath != null) {
                ClipData clipData = null;
                Integer num = 1;
                if (intent != null) {
                    try {
                        clipData = intent.getClipData();
                    } catch (Exception e) {
                        Log.e("Error!", e.getLocalizedMessage());
                    }
                }

                // The array size is the ClipData item count, or 1 for a single data Uri: picking 3
                // gallery images gives num = 3.
                if (clipData == null && intent != null && intent.getDataString() != null) {
                    num = 1;
                } else if (clipData != null) {
                    num = clipData.getItemCount();
                }
                // A cancelled chooser sends null, which tells the page that nothing was chosen.
                Uri[] results = resultCode == RESULT_OK ? new Uri[num] : null;
                if (resultCode == RESULT_OK) {
                    // The camera returned OK with no intent but the file is still empty, so
                    // delivery is deferred: message 3 hands the camera path over five seconds
                    // later.
                    if (intent == null && size == 0) {
                        handler.sendEmptyMessageDelayed(3, 5000);
                        return;
                    }

                    // The camera photo takes precedence, then a single data Uri, then ClipData.
                    // For 3 gallery images and an empty camera file, the ClipData loop fills
                    // results[0..2].
                    if (size != 0) {
                        if (mCameraPhotoPath != null) {
                            results = new Uri[] { Uri.parse(mCameraPhotoPath) };
                        }
                    } else if (intent != null && intent.getClipData() == null) {
                        results = new Uri[] { Uri.parse(intent.getDataString()) };
                    } else {
                        if (clipData != null) {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                Uri uri = clipData.getItemAt(i).getUri();
                                results[i] = uri;
                            }
                        }
                    }
                }
                mUploadCallbackAboveL.onReceiveValue(results);
                mUploadCallbackAboveL = null;
            }
        }else if(requestCode==FILECHOOSER_RESULTCODE){
            if (mUploadMessage != null) {
                // A cancelled pick or a missing intent answers the legacy callback with null.
                Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }else if(requestCode==PictureConfig.CHOOSE_REQUEST){
            selectList.clear();
            // 图片、视频、音频选择结果回调
            selectList = PictureSelector.obtainMultipleResult(intent);
            JSONArray arr = new JSONArray();

            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                String pic;
                // The most processed file is used: the compressed path if compressed, else the
                // cropped path if cropped, else the original.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    pic = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    pic = localMedia.getCompressPath();
                } else {
                    // 原图
                    pic = localMedia.getPath();
                }
                // Each image is read whole and Base64-encoded with Android's DEFAULT flags, which
                // insert line breaks.
                arr.put(imageToBase64(pic));
            }

            // The page is notified only if at least one image was picked, with a JSON array of
            // Base64 strings under the event "sendimg".
            if (arr.length() > 0) {
                callh5("sendimg", arr.toString());
            }
        }

    }



    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) results = new Uri[] { Uri.parse(dataString) };
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
        return;
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    /**
     * Loads tmpUrl when hasFail reports a network; otherwise shows the error layout, whose click
     * handler hides it and runs this method again with the same URL, so retries keep checking
     * connectivity.
     */
    private void loadWebView(final String tmpUrl) {
        if (!hasFail()) {
            findViewById(R.id.errorContainer).setVisibility(View.GONE);
            reformat(tmpUrl);
        } else {
            findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            showErrorLayout(errorContainer, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    findViewById(R.id.errorContainer).setVisibility(View.GONE);
                    loadWebView(tmpUrl);
                }
            }, 1003, "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv.canGoBackOrForward(-1)) {
                wv.goBackOrForward(-1);
            } else {
                if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                    callMain();
                }
                finish();
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * NEW_TASK with REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a
     * second one.
     */
    private void callMain() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn = new ComponentName(this, MainActivity.class);
        intent.setComponent(cn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * 网络不可用时返回true
     */
    private boolean hasFail() {
        // Going offline also turns off wide viewport and overview mode on the WebView before the
        // caller shows the error layout.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            wv.getSettings().setUseWideViewPort(false);
            wv.getSettings().setLoadWithOverviewMode(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 调用h5的callh5方法
     */
    private void callh5(final String eventName, final String params) {
        // Runs on the main handler so it can be called from network callbacks. From KitKat on, it
        // calls window.callh5(eventName, params) with both strings quoted by JSONObject.quote:
        // callh5("sendimg", "[\"a\"]") becomes javascript:callh5("sendimg","[\"a\"]");. Older
        // versions load a javascript: URL that calls alt with params only.
        Log.e("----callh5 ："+"-----", "eventName :" + eventName);
        handler.post(new Runnable() {
            @Override public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (wv != null) {
                        wv.evaluateJavascript("javascript:callh5(" + JSONObject.quote(eventName) + ","
                                + JSONObject.quote(params) + ");",
                            new ValueCallback<String>() {
                                @Override public void onReceiveValue(String value) {
                                    Log.e("----callh5返回的结果："+"-----", value);
                                }
                            });
                    }
                } else {
                    wv.loadUrl("javascript:alt(" + JSONObject.quote(params) + ");");
                }
            }
        });
    }

    /**
     * Bridge entry: the page passes a JSON string whose "eventname" picks the action. Calls that
     * come too soon after the previous one, as ButtonUtils judges it, are dropped, and empty data
     * is ignored. The rest runs on apiHandler so the actions touch the WebView and activity on the
     * UI thread.
     */
    @JavascriptInterface public void pipeline(final String data) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (TextUtils.isEmpty(data)) {
            return;
        }
        Log.e(getClass().getSimpleName(),"pipeline()---  data:"+data);
        apiHandler.post(new Runnable() {
            @Override public void run() {
                // The host check uses the WebView's URL at the time the runnable runs; the event
                // is dropped unless that host matches PATHH5's host, or once onDestroy has nulled
                // the WebView.
                if (wv == null || !isTrustedPage(wv.getUrl())) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.optString("eventname") != null) {
                        final String eventName = object.optString("eventname");
                        // returnpage closes this screen. clear posts ResultInfo(-1), which
                        // finishes every registered instance whose close extra isn't 1. tohome
                        // also posts event 3, which makes the remaining pages refresh their user.
                        // refresh posts 70, which reloads the instance that opened a newpage with
                        // refreshflag.
                        if ("returnpage".equals(eventName)) {

                            String clear = object.optString("clear");
                            String tohome = object.optString("tohome");
                            String refresh = object.optString("refresh");
                            if (!TextUtils.isEmpty(clear) && "true".equals(clear)) {
                                EventBus.getDefault().post(new ResultInfo(-1));
                            }

                            if (!TextUtils.isEmpty(tohome) && "true".equals(tohome)) {
                                EventBus.getDefault().post(new ResultInfo(-1));
                                EventBus.getDefault().post(new ResultInfo(3));
                            }

                            if(!TextUtils.isEmpty(refresh) && "true".equals(refresh)){
                                EventBus.getDefault().post(new ResultInfo(70));
                            }

                            if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                                callMain();
                            }
                            finish();
                            overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
                        } else if ("toScore".equals(eventName)) {
                            Intent intent = new Intent();
                            intent.setClass(ForwardWebviewActivity.this, MyIntegralActivity.class);
                            startActivity(intent);
                        } else if ("toCollect".equals(eventName)) {
                            // toCollect only shows a toast.
                            ToastUtils.show(ForwardWebviewActivity.this, "data");
                        } else if ("newpage".equals(eventName)) {
                            // newpage opens another instance on PATHH5 + url, so the page passes a
                            // path relative to PATHH5. An empty url aborts before anything is
                            // posted. With refreshflag "true", this instance remembers to reload
                            // itself when the new page later returns with refresh.
                            Intent intent = new Intent(ForwardWebviewActivity.this, ForwardWebviewActivity.class);
                            String url = object.optString("url");
                            if (TextUtils.isEmpty(url)) return;
                            String clear = object.optString("clear");
                            if (!TextUtils.isEmpty(clear) && "true".equals(clear)) {
                                EventBus.getDefault().post(new ResultInfo(-1));
                            }

                            String refreshFlag = object.optString("refreshflag");
                            if(!TextUtils.isEmpty(refreshFlag) && "true".equals(refreshFlag)){
                                mRefreshflag = refreshFlag;
                            }
                            intent.putExtra("url", MyApplication.PATHH5 + url);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                        } else if ("togooddetail".equals(eventName)) {
                            // Opens the native goods detail for "gid", passing the page's "gtype";
                            // bindId "0" and type 0 are fixed.
                            Intent intent = new Intent(ForwardWebviewActivity.this, DetailpageActivity.class);
                            intent.putExtra("id", object.optString("gid"));
                            intent.putExtra("bindId", "0");
                            intent.putExtra("type", 0);
                            intent.putExtra("gtype", object.optInt("gtype"));
                            startActivity(intent);
                        } else if ("setnotice".equals(eventName)) {
                            // noticetime must be a numeric string, because Long.parseLong throws
                            // on anything else and the event then ends in the catch below without
                            // a reminder.
                            String time = object.optString("noticetime");

                            CalendarReminderUtils.addCalendarEvent(ForwardWebviewActivity.this,
                                "要挑: 您预约的抢购商品" + object.optString("goodname") + "还有3分钟开抢",
                                "点击下方链接提前查看您预约的商品，防止过期售罄：", Long.parseLong(time),
                                object.optString("goodid"), 0);
                        } else if ("cancelnotice".equals(eventName)) {
                            // Removes the reminder by good name and id, the same values setnotice
                            // used to create it.
                            CalendarReminderUtils.deleteCalendarEvent(ForwardWebviewActivity.this,
                                object.optString("goodname"), object.optString("goodid"));
                        } else if ("sharefriend".equals(eventName)) {
                            // With no sharetitle, the title and content are replaced: the title
                            // uses the stored user's nickname when there is one, and the content
                            // becomes a fixed text.
                            String title = object.optString("sharetitle");
                            String content = object.optString("sharecontent");
                            if (TextUtils.isEmpty(object.optString("sharetitle"))) {
                                SharedPreferencesUtil share = new SharedPreferencesUtil(MainActivity.stance, "config");
                                Gson gson = new Gson();
                                User user = gson.fromJson(share.getString("info"), User.class);
                                if (user != null && !TextUtils.isEmpty(user.getNickName())) {
                                    title = user.getNickName() + "发了一个超赞的状态，快点进来看！";
                                } else {
                                    title = "发了一个超赞的状态，快点进来看！";
                                }
                                content = "点我吧";
                            }

                            new WxshareUtil(ForwardWebviewActivity.this, false, title,
                                object.optString("shareurl"), content, object.optString("shareimg"));
                        } else if ("sharespace".equals(eventName)) {
                            // Differs from sharefriend only in passing true to WxshareUtil and in
                            // using the page's title and content as given.
                            new WxshareUtil(ForwardWebviewActivity.this, true, object.optString("sharetitle"),
                                object.optString("shareurl"), object.optString("sharecontent"),
                                object.optString("shareimg"));
                        } else if ("copy".equals(eventName)) {
                            // Copies "info" as plain text and confirms with a toast; empty info
                            // does nothing.
                            String info = object.optString("info");
                            if (!TextUtils.isEmpty(info)) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("hwContent", info);
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.show(ForwardWebviewActivity.this, "复制成功~");
                            }
                        } else if ("download".equals(eventName)) {
                            //下载
                            JSONArray download = object.optJSONArray("download");
                            // Each array entry is handed to DownloadImg.download as a string. The
                            // success toast is shown as soon as the loop has called it for every
                            // entry.
                            if (download != null && download.length() > 0) {
                                for (int i = 0; i < download.length(); i++) {
                                    DownloadImg.download(download.get(i).toString());
                                }
                                Toast.makeText(ForwardWebviewActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ForwardWebviewActivity.this, "下载地址为空", Toast.LENGTH_SHORT).show();
                            }
                        } else if ("copyinfo".equals(eventName)) {
                            //复制＋下载
                            String info = object.optString("info");
                            final JSONArray download = object.optJSONArray("download");

                            // Copy and download together. The copy toast is shown only when there
                            // is nothing to download, so a single toast reports both. Downloads
                            // start 200 ms after the toast on a main-thread Handler.
                            if (!TextUtils.isEmpty(info.trim())) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("hwContent", info);
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                if (download == null || download.length() == 0) {
                                    ToastUtils.show(ForwardWebviewActivity.this, "链接复制成功~");
                                }
                            }

                            //下载
                            if (download != null && download.length() > 0) {
                                ToastUtils.show(ForwardWebviewActivity.this, "图片下载成功~");
                                new Handler().postDelayed(new Runnable() {
                                    @Override public void run() {
                                        for (int i = 0; i < download.length(); i++) {
                                            DownloadImg.download(download.opt(i).toString());
                                        }
                                    }
                                }, 200);
                            }
                        } else if ("wxpay".equals(eventName)) {
                            // Both payment events call alipay: payType 2 pays through WeChat and 1
                            // through Alipay, with the same fields from the page.
                            alipay(2, object.optString("linkid"), object.optString("totalprice"),
                                object.optString("successurl"), object.optString("failurl"), object.optString("clear"));
                        } else if ("alipay".equals(eventName)) {
                            alipay(1, object.optString("linkid"), object.optString("totalprice"),
                                object.optString("successurl"), object.optString("failurl"), object.optString("clear"));
                        } else if ("tologin".equals(eventName)) {
                            Intent intent = new Intent(ForwardWebviewActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if ("callservice".equals(eventName)) {
                            // Without a stored login this opens the login screen and stops.
                            // Otherwise the IM screen is opened in one of three modes. An order
                            // code sends the order code, name, image and price. A good name
                            // without an order sends the name, price, image, url and description.
                            // Neither sends an empty list. Each mode has its own img_selected and
                            // message_to extras.
                            SharedPreferencesUtil share =
                                new SharedPreferencesUtil(ForwardWebviewActivity.this, "config");
                            if (!share.getBoolean("login")) {
                                Intent intent = new Intent();
                                intent.setClass(ForwardWebviewActivity.this, LoginActivity.class);
                                startActivityForResult(intent, 100);
                                return;
                            }

                            List<String> list = new ArrayList<>();
                            Intent intent = new Intent();
                            if (!TextUtils.isEmpty(object.optString("ordercode"))) {
                                //订单
                                list.add(object.optString("ordercode"));
                                list.add(object.optString("goodname"));
                                list.add(object.optString("goodimg"));
                                list.add(object.optString("goodprice"));
                                intent.putExtra("img_selected", 0);
                                intent.putExtra("message_to", 2);
                                intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                            } else if (!TextUtils.isEmpty(object.optString("goodname"))) {
                                //商品
                                list.add(object.optString("goodname"));
                                list.add(object.optString("goodprice"));
                                list.add(object.optString("goodimg"));
                                list.add(object.optString("goodurl"));
                                list.add(object.optString("gooddesc"));
                                intent.putExtra("img_selected", 3);
                                intent.putExtra("message_to", 1);
                                intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                            } else {
                                //直接咨询
                                intent.putExtra("img_selected", 1);
                                intent.putExtra("message_to", 2);
                                intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                            }
                            intent.setClass(ForwardWebviewActivity.this, com.valbenex.IM.ui.LoginActivity.class);
                            startActivity(intent);
                        } else if ("toauthen".equals(eventName)) {
                            //跳入业务方实名认证页面
                            SharedPreferencesUtil share = new SharedPreferencesUtil(MainActivity.stance, "config");
                            Gson gson = new Gson();
                            User user = gson.fromJson(share.getString("info"), User.class);
                            if (user == null || TextUtils.isEmpty(user.getUid())) {
                                ToastUtils.show(MainActivity.stance, "请先登录再进行实名认证");
                                return;
                            }
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("uid", user.getUid());
                            map.put("LoginId", user.getLoginId());
                            new RemoteApi().getUserQualification(map, new ResultCallback() {
                                @Override public void success(Object response) {
                                    handler.sendMessage(Message.obtain(handler, 1, response));
                                }

                                @Override public void fail(ApiError error) {
                                    ToastUtils.show(MainActivity.stance, error.result);
                                }
                            }, MainActivity.stance);
                        } else if ("refreshcart".equals(eventName)) {
                            // Only broadcasts event 75; this class does not handle it.
                            EventBus.getDefault().post(new ResultInfo(75));
                        } else if ("Selectfile".equals(eventName)) {
                            // Opens the in-app image picker. init is cleared so the onResume that
                            // follows the picker does not reload a backrefresh page.
                            onAddPicClickListener.onAddPicClick();
                            init = false;
                        } else if ("cleanvolume".equals(eventName)) {
                            // Copies the stored "info" JSON into the page's localStorage under
                            // "userinfo"; below KitKat nothing is written.
                            String javascript = "window.localStorage.setItem('userinfo',"
                                + JSONObject.quote(new SharedPreferencesUtil(MainActivity.stance, "config").getString("info")) + ");";
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                wv.evaluateJavascript(javascript, null);
                            }

                        } else if("edituserinfo".equals(eventName)){
                            // The page can replace the stored user info; an empty value leaves the
                            // stored info unchanged.
                            String value = object.optString("userinfo");
                            SharedPreferencesUtil share = new SharedPreferencesUtil(MainActivity.stance, "config");
                            if(!TextUtils.isEmpty(value)){
                                share.putString("info",value);
                            }
                        } else {
                            Log.e(getClass().getSimpleName(),"no correct eventName");
                        }
                    }
                } catch (Exception e) {
                    // Any failure inside an event, such as malformed JSON, a bad number or a
                    // missing user, is only logged.
                    Log.e(getClass().getSimpleName(), e.getMessage());
                }
            }
        });
    }

    /**
     * Returns true only when pageUrl parses to a host equal to the host of MyApplication.PATHH5;
     * an empty URL or one without a host gives false.
     */
    private boolean isTrustedPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equals(Uri.parse(MyApplication.PATHH5).getHost());
    }

    //支付withurl--加successurl
    public void alipay(final int payType, String linkId, String totalprice, String successurl, String failurl,
        final String clear) {
        // The redirect targets and the clear flag are stored before the request, because the
        // Alipay result reaches mHandler later and reads them from the fields.
        this.successUrl = successurl;
        this.failUrl = failurl;
        this.clear = clear;
        MyApplication.Wx = 1;
        SharedPreferencesUtil share = new SharedPreferencesUtil(this, "config");
        Gson gson = new Gson();
        // The stored "info" JSON supplies the ids for the order request.
        User user = gson.fromJson(share.getString("info"), User.class);

        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("openId", user.getOpenId());
        // totalprice must parse as a number; Double.valueOf throws otherwise and the bridge's
        // catch logs it.
        map.put("realTotalPrice", Double.valueOf(totalprice));
        map.put("linkId", linkId);

        if (payType == 1) {
            ShopApi2 shopApi = new ShopApi2();
            shopApi.payByAlipay(map, new ResultCallback() {
                @Override public void success(Object response) {
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        String state = json.getString("status");
                        if (state.equals("1")) {
                            String data = json.getString("data");
                            // A status of "1" means "data" holds the order string for the Alipay
                            // SDK; any other status shows the server's message.
                            ForwardWebviewActivity.this.payV2(data);
                        } else {
                            ToastUtils.showAppContext(ForwardWebviewActivity.this, json.getString("msg"));
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override public void fail(ApiError error) {
                    Log.e(getClass().getSimpleName(),error.result);
                }
            }, this);
        } else if (payType == 2) {
            // WeChat needs the app registered under WECHAT_APPID and installed; without it the
            // user is told to install WeChat and no order is requested.
            api = WXAPIFactory.createWXAPI(this, null);
            api.registerApp(MyApplication.WECHAT_APPID);
            if (!api.isWXAppInstalled()) {
                ToastUtils.show(this, "请先安装微信再支付");
                return;
            }
            ShopApi2 shopApi = new ShopApi2();
            shopApi.payByWechat(map, new ResultCallback() {
                @Override public void success(Object response) {
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        String state = json.getString("status");
                        if (state.equals("1")) {
                            JSONObject data = new JSONObject(json.getString("data"));
                            try {
                                // Signed fields come from the server's "data" object; packageValue
                                // is always "Sign=WXPay". How the payment ends is not handled in
                                // this class.
                                PayReq request = new PayReq();
                                request.appId = MyApplication.WECHAT_APPID;
                                request.partnerId = data.getString("partnerid");
                                request.prepayId = data.getString("prepayid");
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = data.getString("noncestr");
                                request.timeStamp = data.getString("timestamp");
                                request.sign = data.getString("sign");
                                api.sendReq(request);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showAppContext(ForwardWebviewActivity.this, json.getString("msg"));
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override public void fail(ApiError error) {
                    ToastUtils.showAppContext(ForwardWebviewActivity.this, error.result);
                    Log.e(getClass().getSimpleName(), error.result);
                }
            }, this);
        }
    }

    /**
     * Runs the Alipay SDK call on its own thread so the blocking call stays off the UI thread,
     * then sends the result map to mHandler as SDK_PAY_FLAG.
     */
    public void payV2(final String info) {
        Runnable payRunnable = new Runnable() {
            @Override public void run() {
                PayTask alipay = new PayTask(ForwardWebviewActivity.this);
                Map<String, String> result = alipay.payV2(info, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handles the Alipay result on the main thread. Status "9000" opens the success page when the
     * result JSON contains alipay_trade_app_pay_response, posts event 71 and closes this screen.
     * Any other status shows a cancel toast, posts 71 and keeps the screen open.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused") public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.e("payResult", payResult + "");
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultStatus", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            JSONObject json = new JSONObject(resultInfo);
                            //是否有alipay_trade_app_pay_response标志判断交易成功;
                            if (json.optJSONObject("alipay_trade_app_pay_response") != null) {
                                Intent intent = new Intent(ForwardWebviewActivity.this, ForwardWebviewActivity.class);
                                // With clear "true", the other instances are closed before the
                                // success page starts.
                                if (!TextUtils.isEmpty(clear) && "true".equals(clear)) {
                                    EventBus.getDefault().post(new ResultInfo(-1));
                                }
                                intent.putExtra("url", MyApplication.PATHH5 + successUrl);
                                startActivity(intent);
                            }
                            EventBus.getDefault().post(new ResultInfo(71));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        // After a "9000" status the screen closes even when the result could not
                        // be parsed.
                        finish();
                    } else {
                        ToastUtils.showUnique(ForwardWebviewActivity.this, "支付失败，您已取消当前支付操作！");
                        EventBus.getDefault().post(new ResultInfo(71));
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * greenrobot EventBus delivers events to public methods named onEvent by argument type; a
     * login change re-sends the user to the page.
     */
    public void onEvent(LoginStateEvent event) {
        loginProcess();
    }

    /**
     * Event 3 tells the page to log out, or to switch to the stored user. Event 50 re-sends the
     * login state. Event -1 closes this screen unless the close extra was 1. Event 70 reloads url2
     * once, and only when this instance set mRefreshflag through newpage.
     */
    public void onEvent(ResultInfo eventResponseBean) {
        if (eventResponseBean.type == 3) {
            if (!share.getBoolean("login")) {
                callh5("logout", "");
            } else {
                callh5("changeuser", share.getString("info"));
            }
        } else if (eventResponseBean.type == 50) {
            loginProcess();
        } else if (eventResponseBean.type == -1 && isClose != 1) {
            this.finish();
        } else if(eventResponseBean.type == 70 && !TextUtils.isEmpty(mRefreshflag) && "true".equals(mRefreshflag)){
            apiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared after one reload, so a later event 70 is ignored until
                    // another newpage sets it.
                    reformat(url2);
                    mRefreshflag = "";
                }
            });
        }
    }

    private void loginProcess() {
        // When logged out, the page gets "changeuser" with an empty string rather than the stored
        // info.
        callh5("changeuser", share.getBoolean("login") ? share.getString("info") : "");
    }

    private void reformat(final String url) {
        // Loads without the offline check, unlike loadWebView.
        wv.loadUrl(url);
    }

    @Override protected void onPause() {
        super.onPause();
        // JavaScript timers are paused while the screen is hidden and resumed in onResume.
        wv.pauseTimers();
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume() {
        super.onResume();
        wv.resumeTimers();
        // The first resume only sets init. Later resumes reload when url2 contains "backrefresh",
        // so such pages refresh when the user comes back to them.
        if (init) {
            if (url2.contains("backrefresh")) {
                wv.reload();
            }
        }
        init = true;
        MobclickAgent.onResume(this);
    }

    @Override public void onDestroy() {
        // The WebView is emptied, JavaScript is turned off and the clients detached before it is
        // removed from its parent and destroyed. wv is then nulled, which callh5 and pipeline
        // check before use.
        if (wv != null) {
            wv.stopLoading();
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.getSettings().setJavaScriptEnabled(false);
            wv.clearView();
            wv.removeAllViews();
            wv.clearHistory();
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

        // Unregistering last keeps EventBus from calling onEvent on a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 判断是否安装支付宝
     */
    public static boolean checkAliPayInstalled(Context context) {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 将图片转换成Base64编码的字符串
     */
    public static String imageToBase64(String path){
        if(TextUtils.isEmpty(path)){
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try{
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data,Base64.DEFAULT);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(null !=is){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Images chosen last time, passed back to the picker as preselected and replaced by each new
     * result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Opens the multi-select gallery with the camera entry for one to nine images, without
     * cropping or compression. The result comes back under PictureConfig.CHOOSE_REQUEST and is
     * sent to the page as "sendimg".
     */
    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener=new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ForwardWebviewActivity.this)
                    .openGallery(PictureMimeType.ofImage())

                    .theme(R.style.picture_default_style)//主题风格
                    .maxSelectNum(9)//最大选择数
                    .minSelectNum(1)//最小选择数
                    .imageSpanCount(3)//网格个数
                    .selectionMode(PictureConfig.MULTIPLE)//多选
                    .previewImage(true)//点击预览
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)//显示相机
                    .isZoomAnim(true) // 图片列表点击 缩放效果
                    .enableCrop(false)//剪切
                    .compress(false)//压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// 长宽 越小图片加载越流畅
                    .withAspectRatio(160, 160)// 裁剪比例
                    .hideBottomControls(false)//显示底部控件
                    .isGif(false)
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音true or false
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于多大图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调
        }
    };
}
