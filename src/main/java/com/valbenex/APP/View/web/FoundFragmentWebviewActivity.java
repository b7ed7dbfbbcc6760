package com.valbenex.APP.View.web;

import android.os.Bundle;

/**
 * 发现 tab: the H5 discover page, hosted as the home tab hosts its page.
 */
public class FoundFragmentWebviewActivity extends FragmentWebviewActivity {

    public static FoundFragmentWebviewActivity instance(String url) {
        FoundFragmentWebviewActivity fragment = new FoundFragmentWebviewActivity();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }
}
