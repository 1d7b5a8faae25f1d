// Stand-in for com.github.florent37:diagonallayout (not served): a FrameLayout whose bottom edge is cut on a diagonal.
package com.github.florent37.diagonallayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DiagonalLayout extends FrameLayout {

    /**
     * Fixed here; the library reads the angle, edge and direction from its diagonal_ XML
     * attributes, which this stub ignores.
     */
    private static final float ANGLE_DEGREES = 15f;
    private final Path clip = new Path();

    public DiagonalLayout(Context context) {
        super(context);
    }

    public DiagonalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiagonalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float drop = Math.min(h, (float) (w * Math.tan(Math.toRadians(ANGLE_DEGREES))));
        clip.reset();
        clip.moveTo(0, 0);
        clip.lineTo(w, 0);
        clip.lineTo(w, h - drop);
        clip.lineTo(0, h);
        clip.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
