package com.valbenex.APP.Model.adapter;

import android.content.Context;

import java.util.List;

/**
 * The pictures of one review. They are image addresses opened in the pager on tap, exactly as
 * ImageListAdapter shows them.
 */
public class EvaluateImageAdapter extends ImageListAdapter {

    public EvaluateImageAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
