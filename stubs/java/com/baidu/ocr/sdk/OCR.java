// Stand-in for the Baidu OCR SDK and its camera UI module (recognition service, not rebuilt): only the members this app calls.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

/**
 * Stand-in for the Baidu OCR SDK (a recognition service that cannot be had here). Getting a token
 * and recognizing an ID card both answer onError with OCRError "service unavailable", unless a
 * test set the answer. Test hooks: {@link #accessToken} (answer of initAccessTokenWithAkSk),
 * {@link #idCardResult} (answer of recognizeIDCard) and {@link #lastIDCardParams} (what was last
 * asked to be recognized).
 */
public class OCR {

    /** Test hook: when set, initAccessTokenWithAkSk answers onResult with it. */
    public static AccessToken accessToken;

    /** Test hook: when set, recognizeIDCard answers onResult with it. */
    public static IDCardResult idCardResult;

    /** Test hook: the params of the last recognizeIDCard call. */
    public static IDCardParams lastIDCardParams;

    private static OCR instance;

    private AccessToken token;

    private OCR() { }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null)
            instance = new OCR();
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        token = accessToken;
        if (token != null)
            listener.onResult(token);
        else
            listener.onError(unavailable());
    }

    /** The token as the camera's quality control is licensed with; null before one was granted. */
    public String getLicense() {
        return token == null ? null : token.getAccessToken();
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        lastIDCardParams = params;
        if (idCardResult != null)
            listener.onResult(idCardResult);
        else
            listener.onError(unavailable());
    }

    public void release() {
        token = null;
    }

    private static OCRError unavailable() {
        return new OCRError("service unavailable");
    }
}
