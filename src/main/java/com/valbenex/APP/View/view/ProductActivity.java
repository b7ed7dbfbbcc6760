package com.valbenex.APP.View.view;

import android.support.v4.app.h;

/**
 * Subclass with no members of its own; all behaviour comes from h.
 */
public class ProductActivity extends h {
}
