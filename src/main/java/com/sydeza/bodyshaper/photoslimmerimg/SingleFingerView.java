/*
 * Draws a cyan rectangle with an inscribed oval over its own bounds. Whenever its size changes, it
 * writes its width and height into SlimTrimActivity's static slice fields, so the editor takes the
 * slice size from this view's layout.
 */
package com.sydeza.bodyshaper.photoslimmerimg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sydeza.bodyshaper.photoslimmerslim.SlimTrimActivity;

/** The face selector of the slim editor: a framed oval whose size is the slice SlimTrimActivity cuts. */
public class SingleFingerView extends View {

    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SingleFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(3);
        frame.setColor(Color.CYAN);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This runs after layout sets the view's size; until then the slice fields keep their
        // earlier values.
        SlimTrimActivity.sliceWidth = w;
        SlimTrimActivity.sliceHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 1 px inset keeps the 3 px stroke, which is centred on the path, from being clipped
        // entirely at the edges.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, frame);
        canvas.drawOval(1, 1, getWidth() - 1, getHeight() - 1, frame);
    }
}
