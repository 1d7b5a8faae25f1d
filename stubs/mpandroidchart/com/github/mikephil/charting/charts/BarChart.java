// Stand-in for MPAndroidChart 2.x (JitPack only, not served): a bar chart that draws its bars, value texts, axes and x labels on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Vertical bars: x labels below or above, left/right axes at the sides. Each x index gets one slot;
 * the data sets share it side by side, each bar leaving the set's bar space empty.
 */
public class BarChart extends BarLineChartBase<BarData> {

    /**
     * Fixed at six evenly spaced values from min to the padded max. For data from 0 to 100, max
     * becomes 110 and the labels are 0, 22, 44, 66, 88 and 110. The library's value axes round the
     * step to a neat interval instead.
     */
    private static final int LABEL_COUNT = 6;

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private final Paint mShadowPaint = new Paint();
    /**
     * This one paint draws every grid and axis line of all three axes; the library uses each
     * axis's own grid and axis line colour and width.
     */
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // One grey serves every shadow; the library takes each data set's own bar shadow colour,
        // of which this grey is the default.
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(dp(0.5f));
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
        invalidate();
    }

    /** Bars grow to the right and x indices go up from the bottom when true. */
    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getXValCount() == 0) {
            return;
        }
        boolean horizontal = isHorizontal();
        float gap = dp(4f);
        float textHeight = mLabelPaint.getFontSpacing();
        float min = Math.min(0f, mData.getYMin());
        float max = Math.max(0f, mData.getYMax());
        if (max == min) {
            max = min + 1f;
        }
        max += (max - min) * 0.1f;

        // room for the labels around the content area
        float xLabelExtent = horizontal ? widestXLabel() + gap : textHeight + gap;
        float leftAxisExtent = horizontal ? textHeight + gap : widestAxisLabel(mAxisLeft, min, max) + gap;
        float rightAxisExtent = horizontal ? textHeight + gap : widestAxisLabel(mAxisRight, min, max) + gap;
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean xAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float left = getPaddingLeft() + gap;
        float top = getPaddingTop() + gap;
        float right = getPaddingRight() + gap;
        float bottom = getPaddingBottom() + gap;
        if (xLabels) {
            if (horizontal) {
                if (xAtBottom) left += xLabelExtent; else right += xLabelExtent;
            } else {
                if (xAtBottom) bottom += xLabelExtent; else top += xLabelExtent;
            }
        }
        if (shows(mAxisLeft)) {
            if (horizontal) top += leftAxisExtent; else left += leftAxisExtent;
        }
        if (shows(mAxisRight)) {
            if (horizontal) bottom += rightAxisExtent; else right += rightAxisExtent;
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        RectF content = mViewPortHandler.getContentRect();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }

        drawValueAxis(canvas, content, mAxisLeft, true, min, max, textHeight, gap);
        drawValueAxis(canvas, content, mAxisRight, false, min, max, textHeight, gap);

        int slots = mData.getXValCount();
        float slot = (horizontal ? content.height() : content.width()) / slots;
        List<IBarDataSet> sets = mData.getDataSets();
        int drawnSlots = (int) Math.ceil(slots * mPhaseX);
        boolean drawValues = mData.getEntryCount() < mMaxVisibleCount;
        RectF bar = new RectF();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            float setWidth = slot / sets.size();
            float barWidth = setWidth * (1f - set.getBarSpace());
            // Only the set's value text size reaches mValuePaint; the library also applies each
            // set's value text colour and typeface.
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                int x = entry.getXIndex();
                if (x < 0 || x >= drawnSlots) {
                    continue;
                }
                float from = x * slot + s * setWidth + (setWidth - barWidth) / 2f;
                float value = entry.getVal() * mPhaseY;
                float zero = position(content, 0f, min, max);
                float end = position(content, value, min, max);
                if (horizontal) {
                    bar.set(Math.min(zero, end), content.bottom - from - barWidth, Math.max(zero, end), content.bottom - from);
                } else {
                    bar.set(content.left + from, Math.min(zero, end), content.left + from + barWidth, Math.max(zero, end));
                }
                if (mDrawBarShadow) {
                    if (horizontal) {
                        canvas.drawRect(content.left, bar.top, content.right, bar.bottom, mShadowPaint);
                    } else {
                        canvas.drawRect(bar.left, content.top, bar.right, content.bottom, mShadowPaint);
                    }
                }
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, mRenderPaint);
                if (isHighlighted(x, s)) {
                    canvas.drawRect(bar, mHighlightPaint);
                }
                if (drawValues && set.getValueTextSize() > 0) {
                    String text = formatValue(set, entry, s, entry.getVal());
                    drawBarValue(canvas, text, bar, value >= 0, horizontal, gap);
                }
            }
        }

        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawGridLinesEnabled()) {
                for (int i = 0; i <= slots; i++) {
                    float p = i * slot;
                    if (horizontal) {
                        canvas.drawLine(content.left, content.bottom - p, content.right, content.bottom - p, mGridPaint);
                    } else {
                        canvas.drawLine(content.left + p, content.top, content.left + p, content.bottom, mGridPaint);
                    }
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                if (horizontal) {
                    float lineX = xAtBottom ? content.left : content.right;
                    canvas.drawLine(lineX, content.top, lineX, content.bottom, mGridPaint);
                } else {
                    float lineY = xAtBottom ? content.bottom : content.top;
                    canvas.drawLine(content.left, lineY, content.right, lineY, mGridPaint);
                }
            }
            if (xLabels) {
                List<String> labels = mData.getXVals();
                // Every x label is drawn even where neighbours overlap; the library skips labels
                // to keep them apart.
                for (int i = 0; i < slots; i++) {
                    float center = i * slot + slot / 2f;
                    String label = labels.get(i);
                    if (horizontal) {
                        mLabelPaint.setTextAlign(xAtBottom ? Paint.Align.RIGHT : Paint.Align.LEFT);
                        float lx = xAtBottom ? content.left - gap : content.right + gap;
                        canvas.drawText(label, lx, content.bottom - center + textHeight / 3f, mLabelPaint);
                    } else {
                        mLabelPaint.setTextAlign(Paint.Align.CENTER);
                        float ly = xAtBottom ? content.bottom + gap + textHeight * 0.8f : content.top - gap;
                        canvas.drawText(label, content.left + center, ly, mLabelPaint);
                    }
                }
                mLabelPaint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    private static boolean shows(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /** Screen coordinate of value along the value direction. */
    private float position(RectF content, float value, float min, float max) {
        float share = (value - min) / (max - min);
        return isHorizontal() ? content.left + share * content.width() : content.bottom - share * content.height();
    }

    private void drawValueAxis(Canvas canvas, RectF content, YAxis axis, boolean isLeft, float min, float max,
                               float textHeight, float gap) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean horizontal = isHorizontal();
        for (int i = 0; i < LABEL_COUNT; i++) {
            float value = min + (max - min) * i / (LABEL_COUNT - 1);
            float p = position(content, value, min, max);
            if (axis.isDrawGridLinesEnabled()) {
                if (horizontal) {
                    canvas.drawLine(p, content.top, p, content.bottom, mGridPaint);
                } else {
                    canvas.drawLine(content.left, p, content.right, p, mGridPaint);
                }
            }
            if (axis.isDrawLabelsEnabled()) {
                String label = axis.getFormattedLabel(value);
                if (horizontal) {
                    mLabelPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, p, isLeft ? content.top - gap : content.bottom + gap + textHeight * 0.8f, mLabelPaint);
                } else {
                    mLabelPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(label, isLeft ? content.left - gap : content.right + gap, p + textHeight / 3f, mLabelPaint);
                }
            }
        }
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        if (axis.isDrawAxisLineEnabled()) {
            if (horizontal) {
                float y = isLeft ? content.top : content.bottom;
                canvas.drawLine(content.left, y, content.right, y, mGridPaint);
            } else {
                float x = isLeft ? content.left : content.right;
                canvas.drawLine(x, content.top, x, content.bottom, mGridPaint);
            }
        }
    }

    private void drawBarValue(Canvas canvas, String text, RectF bar, boolean positive, boolean horizontal, float gap) {
        float textHeight = mValuePaint.getFontSpacing();
        boolean outside = mDrawValueAboveBar;
        if (horizontal) {
            float textWidth = mValuePaint.measureText(text);
            float x;
            if (positive) {
                x = outside ? bar.right + gap : bar.right - gap - textWidth;
            } else {
                x = outside ? bar.left - gap - textWidth : bar.left + gap;
            }
            canvas.drawText(text, x, bar.centerY() + textHeight / 3f, mValuePaint);
        } else {
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            float y;
            if (positive) {
                y = outside ? bar.top - gap : bar.top + gap + textHeight * 0.8f;
            } else {
                y = outside ? bar.bottom + gap + textHeight * 0.8f : bar.bottom - gap;
            }
            canvas.drawText(text, bar.centerX(), y, mValuePaint);
            mValuePaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private float widestXLabel() {
        float width = 0f;
        for (String label : mData.getXVals()) {
            width = Math.max(width, mLabelPaint.measureText(label));
        }
        return width;
    }

    private float widestAxisLabel(YAxis axis, float min, float max) {
        float width = 0f;
        for (int i = 0; i < LABEL_COUNT; i++) {
            width = Math.max(width, mLabelPaint.measureText(axis.getFormattedLabel(min + (max - min) * i / (LABEL_COUNT - 1))));
        }
        return width;
    }
}
