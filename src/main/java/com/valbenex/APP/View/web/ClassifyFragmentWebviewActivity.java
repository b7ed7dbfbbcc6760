package com.valbenex.APP.View.web;

import android.os.Bundle;

/**
 * 分类 tab: the H5 category page, hosted as the home tab hosts its page.
 */
public class ClassifyFragmentWebviewActivity extends FragmentWebviewActivity {

    public static ClassifyFragmentWebviewActivity instance(String url) {
        ClassifyFragmentWebviewActivity fragment = new ClassifyFragmentWebviewActivity();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }
}
