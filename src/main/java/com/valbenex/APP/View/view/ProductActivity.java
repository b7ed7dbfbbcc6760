package com.valbenex.APP.View.view;

import android.support.v4.app.FragmentActivity;

/**
 * Subclass with no members of its own; all behaviour comes from FragmentActivity.
 */
public class ProductActivity extends FragmentActivity {
}
