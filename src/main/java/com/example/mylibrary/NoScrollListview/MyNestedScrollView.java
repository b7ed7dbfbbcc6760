package com.example.mylibrary.NoScrollListview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Despite its name a list: the goods rows nested inside a shopping-cart row. Like
 * NoScrollListview it shows all its rows and leaves scrolling to the enclosing list.
 */
public class MyNestedScrollView extends NoScrollListview {

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
