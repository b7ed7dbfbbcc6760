/*
 * Downloads a zip of H5 files from a given URL on a background thread, unpacks it into a "public"
 * folder under the app's external Documents directory, and records the new version in the "config"
 * preferences when unpacking succeeds. updateH5 runs an AsyncTask whose doInBackground calls
 * downloadZip, unzips the archive and deletes it, reducing the outcome to an integer code.
 * onPostExecute turns that code into a stored version or a toast. Whatever the outcome, it then
 * sets the download flag and IS_FIRST_LOADH5 and posts a ResultInfo event. Callers reach one
 * shared instance through getInstance.
 */
package com.valbenex.APP.service;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.utils.AntZipUtile;
import com.valbenex.Base.utils.SharedPreferencesUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class H5Updater {

    private int versionCode;
    private static H5Updater instance;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static H5Updater getInstance() {
        if (instance == null) {
            instance = new H5Updater();
        }
        return instance;
    }

    /**
     * Returns at once; the outcome is reported only through preferences, toasts and the posted
     * event. The task reads url and version from this method's parameters.
     */
    public void updateH5(String url, int version) {
        this.versionCode = version;
        new AsyncTask<String, Integer, Integer>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Integer doInBackground(String... params) {
                // Outcome code read by onPostExecute: 1 means unzipped, 2 means external storage
                // not mounted, 3 means unzip returned false or threw, and 4 means the download
                // failed.
                Integer result = 0;
                String savePath = "";//压缩包保存路径

                try {
                    savePath = downloadZip(url);//先下载文件
                    // An empty path means the response was not HTTP 200 or had no stream, so this
                    // counts as a download failure and unzipping is skipped.
                    if (TextUtils.isEmpty(savePath)) {
                        result = 4;
                        return result;
                    }
                } catch (Exception e) {
                    Log.e(this.getClass().getSimpleName(), e.getMessage());
                    result = 4;
                    return result;
                }

                try {
                    // Set to 3 before unzipping so that a false return from unZip, or an exception
                    // inside it, leaves the unzip-failed code.
                    result = 3;
                    // Unzipping is attempted only while external storage is mounted; otherwise the
                    // code is 2.
                    if (!TextUtils.isEmpty(savePath) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // Files go to a "public" subfolder of the same Documents directory that
                        // holds the downloaded archive.
                        if (AntZipUtile.unZip(savePath, MyApplication.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/public")) {//下载完后，解压缩包
                            result = 1;//解压成功
                        }
                    } else {
                        result = 2;
                    }

                } catch (Exception e) {
                    Log.e(this.getClass().getSimpleName(), e.getMessage());
                } finally {
                    // The finally block runs after success, failure and exceptions alike, so the
                    // archive is removed after every unzip attempt.
                    File zipFile = new File(savePath);//不管解压成功或者失败，都删除下载的文件
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                }

                return result;
            }


            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }


            // Runs on the UI thread with the code from doInBackground. Only code 1 stores the
            // version, as a string under "H5V". Code 4 shows a download-failure toast, codes 2 and
            // 3 show an unzip-failure toast, and any other code shows a generic update-failure
            // toast.
            protected void onPostExecute(Integer result) {
                SharedPreferencesUtil prefs = new SharedPreferencesUtil(MyApplication.instance, "config");
                if (result == 1) {
                    prefs.putString("H5V", version + "");
                } else if (result == 4) {
                    ToastUtils.show(MyApplication.instance, "下载文件失败！");
                } else if (result == 2 || result == 3) {
                    ToastUtils.show(MyApplication.instance, "解压h5文件失败！");
                } else {
                    ToastUtils.show(MyApplication.instance, "更新h5文件失败！");
                }

                //不管结果，都置为true
                MyApplication.instance.isH5Download = true;
                // This value and the isH5Download flag just above are set whatever the result, so
                // code waiting on them also proceeds after a failed update.
                prefs.putBoolean("IS_FIRST_LOADH5", true);

                // Posted after every run, including failures, to the default EventBus.
                de.greenrobot.event.EventBus.getDefault().post(new ResultInfo(71));
            }
        }.execute(url);
    }

    /**
     * Performs a GET with 6-second connect and read timeouts and streams the body into
     * valbenex.zip in the external Documents directory, overwriting any earlier copy. Returns the
     * file's absolute path, or an empty string when the status is not HTTP 200. Network and I/O
     * exceptions propagate to the caller.
     */
    private String downloadZip(String url) throws Exception {
        String savePath = "";
        URL url1 = new URL(url);
        HttpURLConnection urlConn = (HttpURLConnection) url1.openConnection();
        urlConn.setReadTimeout(6000);//设置读取超时的时间
        urlConn.setConnectTimeout(6000);//设置链接超时的时间
        urlConn.setRequestProperty("Charset", "UTF-8");//设置请求的字符编码
        urlConn.setRequestMethod("GET");//设置请求的方式

        //转换为字节输入流
        InputStream in = null;
        BufferedOutputStream bos = null;
        try {
            // Any status other than 200 skips the copy and leaves savePath empty.
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = urlConn.getInputStream();
                if (in != null) {
                    File file = new File(MyApplication.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath(), "valbenex.zip");
                    BufferedInputStream bis = new BufferedInputStream(in);
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    // read may return fewer bytes than the 2 KB buffer, so only len bytes are
                    // written each time, and -1 ends the loop; a 5000-byte body therefore takes at
                    // least three reads.
                    byte[] data = new byte[2 * 1024];
                    int len = 0;
                    while (-1 != (len = bis.read(data))) {
                        bos.write(data, 0, len);
                    }
                    bos.flush();
                    bos.close();
                    bis.close();
                    in.close();

                    // The path is set only after the full body has been written and flushed, so it
                    // is returned only for a complete copy.
                    savePath = file.getAbsolutePath();
                }
            }
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return savePath;
    }

}
