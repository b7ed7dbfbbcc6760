// Stand-in for the Baidu OCR SDK and its camera UI module (recognition service, not rebuilt): only the members this app calls.
package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for the Baidu OCR SDK (not rebuilt): an OCR failure with Baidu's error code.
 */
public class OCRError extends Exception {
    /** The recognition service could not be reached. */
    public static final int NETWORK_REQUEST_ERROR = 283504;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
