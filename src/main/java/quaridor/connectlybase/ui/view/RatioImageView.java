/*
 * ImageView whose height follows its measured width times a ratio; the ratio comes from the
 * RatioView ratio attribute or from setRatio, and defaults to 1.
 */
package quaridor.connectlybase.ui.view;

import quaridor.connectlybase.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RatioImageView extends ImageView {
    private float ratio = 1.0f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in finally, so it is released even if reading fails; a
        // missing attribute keeps the current ratio.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioView, 0, 0);
        try {
            ratio = array.getFloat(R.styleable.RatioView_ratio, ratio);
        } finally {
            array.recycle();
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // Height is width times ratio, truncated: width 300 and ratio 0.75 give 225. The parent's
        // height spec is ignored.
        int height = (int) (width * ratio);

        setMeasuredDimension(width, height);
    }

    /**
     * Takes effect on the next measure pass; no layout is requested here.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
