// Stand-in for the Baidu OCR SDK and its camera UI module (recognition service, not rebuilt): only the members this app calls.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Stand-in for the Baidu OCR SDK (a recognition service that is not rebuilt): the answer of an
 * OCR call.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
