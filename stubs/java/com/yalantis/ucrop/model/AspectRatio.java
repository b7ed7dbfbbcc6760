// Stand-in for uCrop's model class (uCrop is not served by Maven Central): only the members the tree's ucrop widgets call.
package com.yalantis.ucrop.model;

/** A named crop ratio, e.g. "16:9" with x 16 and y 9. */
public class AspectRatio {
    private String mAspectRatioTitle;
    private float mAspectRatioX;
    private float mAspectRatioY;

    public String getAspectRatioTitle() {
        return mAspectRatioTitle;
    }

    public float getAspectRatioX() {
        return mAspectRatioX;
    }

    public float getAspectRatioY() {
        return mAspectRatioY;
    }
}
