/*
 * Host-supplied way of drawing an image path into an ImageView, called per cell by both adapters.
 */
package com.example.mylibrary.imagespickers;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Image loader interface
 */
public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);


}
