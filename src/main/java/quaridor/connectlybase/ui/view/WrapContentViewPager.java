package quaridor.connectlybase.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sizes its height to contentView, growing but never shrinking across measure passes.
 */
public class WrapContentViewPager extends ViewPager {

    private View contentView;
    private int maxHeight = 0;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (contentView == null) {
            // Calling super in case contentView is not yet set
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Content View needs to be measured first, so we can get its new, maximum height
        // based on the width
        contentView.measure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = contentView.getMeasuredHeight();
        // Expand height only if necessary
        if (height > maxHeight) {
            // Content measured at 500 px and later at 300 px keeps the pager at 500 px.
            maxHeight = height;
        }

        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        );
    }

    /**
     * requestLayout triggers a new measure pass with the new view.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
        requestLayout();
    }
}
