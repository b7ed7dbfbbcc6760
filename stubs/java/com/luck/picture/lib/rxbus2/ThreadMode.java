// Stand-in for the PictureSelector 2.x library (not served by Maven Central): only the members this app calls.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    CURRENT_THREAD, MAIN
}
