// Stand-in for the Baidu OCR SDK and its camera UI module (recognition service, not rebuilt): only the members this app calls.
package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for the Baidu OCR SDK (not rebuilt): an OCR failure.
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
