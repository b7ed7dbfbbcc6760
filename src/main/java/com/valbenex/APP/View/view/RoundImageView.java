/*
 * Clips the image to a rectangle with rounded corners of a fixed 12 px radius, using the size
 * cached at layout time.
 */
package com.valbenex.APP.View.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class RoundImageView extends android.support.v7.widget.AppCompatImageView {
    float height;
    float width;
    public RoundImageView(Context context) {
        this(context,null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18, clipPath is not supported with hardware acceleration, so the view draws in
        // software there.
        if(Build.VERSION.SDK_INT<18){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached so that onDraw builds the path without querying the size; until the first layout
        // both are 0 and no clipping happens.
        width=getWidth(); height=getHeight();
    }

    protected void onDraw(Canvas canvas) {
        int ro=12; //圆角半径

        // Clipping is only applied when both sides exceed the radius, so a 10 px tall view is
        // drawn with square corners.
        if (width>ro&&height>ro){
            Path path=new Path();   //设置一个Path
            path.moveTo(ro,0);  //从左上角稍微靠右一点开始
            path.lineTo(width-ro,0);    //画到右上角稍微靠左一点
            path.quadTo(width,0,width,ro);  //画圆角
            path.lineTo(width,height-ro);    //画到右下角稍微靠上一些
            path.quadTo(width,height,width-ro,height);   //画圆角
            path.lineTo(ro,height);  //画到左下角稍微靠右一些
            path.quadTo(0,height,0,height-ro);  //画圆角
            path.lineTo(0,ro);   //画到左上角稍微靠下一些
            path.quadTo(0,0,ro,0);  //画圆角

            canvas.clipPath(path);  //裁切
        }
        super.onDraw(canvas);
    }
}
