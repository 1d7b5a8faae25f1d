/*
 * ImageView subclass that rebuilds its image matrix whenever its frame changes size or a new image
 * is set, so the cover-and-top-align placement follows both layout and content changes.
 */
package quaridor.connectlybase.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Scales the drawable to cover the view, keeps its top edge at the top and centres it
 * horizontally. ImageView draws with this matrix only when its scale type is MATRIX, so the
 * constructor sets it over any scale type the layout gives.
 */
public class TopAlignedImageView extends ImageView {

    /**
     * Stays false until the first frame is set, so matrix updates from setImage calls made before
     * layout are skipped and the first setFrame computes the matrix instead.
     */
    private boolean frameReady = false;
    private Matrix imageMatrix = new Matrix();

    public TopAlignedImageView(Context context) {
        this(context, null, 0);
    }

    public TopAlignedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopAlignedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            frameReady = true;
            updateImageMatrix(r-l, b-t);
        }
        return changed;
    }

    private void updateImageMatrix(int frameWidth, int frameHeight) {
        // Also covers calls made while the superclass constructor runs, when fields still hold
        // their defaults and imageMatrix is still null.
        if (!frameReady) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Matrix matrix = imageMatrix;
        float matrixScale;
        float matrixTranslateX;
        float matrixTranslateY;

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // The larger of the two ratios makes the drawable cover the frame in both directions; e.g.
        // a 100×50 drawable in a 200×200 frame scales by max(4, 2) = 4.
        matrixScale = Math.max((float) frameHeight / drawableHeight,
                (float) frameWidth / drawableWidth);
        matrixTranslateX = -(float) drawableWidth / 2;
        matrixTranslateY = 0;

        // Order matters: shift the drawable's centre to x = 0, scale about the origin, then move
        // right by half the frame width; in the example the image spans -100 to 300, centred on
        // 100, with its top at 0.
        matrix.setTranslate(matrixTranslateX, matrixTranslateY);
        matrix.postScale(matrixScale, matrixScale, 0, 0);
        matrix.postTranslate(frameWidth / 2f, 0);

        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateImageMatrix(getWidth(), getHeight());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateImageMatrix(getWidth(), getHeight());
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateImageMatrix(getWidth(), getHeight());
    }
}
