// Stand-in for the PictureSelector 2.x library (not served by Maven Central): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Key of the selected media list in a result Intent. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int CHOOSE_REQUEST = 188;
}
