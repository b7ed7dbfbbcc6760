// Stand-in for the AutoLayout library (lixue fork, not served by Maven Central): only the members this app calls.
package com.lixue.aibei.autolayoutlib;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base activity that turns plain LinearLayout, RelativeLayout and FrameLayout tags into their
 * Auto* counterparts while inflating, so code may cast such views to the Auto* types. AppCompat 28
 * no longer asks Activity.onCreateView, so the mapping is an inflater factory installed before
 * AppCompat's; every other tag goes on to AppCompat's own view inflation.
 */
public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                switch (name) {
                    case "LinearLayout":
                        return new AutoLinearLayout(context, attrs);
                    case "RelativeLayout":
                        return new AutoRelativeLayout(context, attrs);
                    case "FrameLayout":
                        return new AutoFrameLayout(context, attrs);
                    default:
                        return getDelegate().createView(parent, name, context, attrs);
                }
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        super.onCreate(savedInstanceState);
    }
}
