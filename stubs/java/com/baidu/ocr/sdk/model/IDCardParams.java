// Stand-in for the Baidu OCR SDK and its camera UI module (recognition service, not rebuilt): only the members this app calls.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Stand-in for the Baidu OCR SDK (not rebuilt): what to recognize: the photo and its side
 * ("front" / "back"). The stand-in recognizes nothing, so it keeps none of it.
 */
public class IDCardParams {

    public void setImageFile(File imageFile) { }

    public void setIdCardSide(String idCardSide) { }

    public void setDetectDirection(boolean detectDirection) { }

    public void setImageQuality(int imageQuality) { }
}
