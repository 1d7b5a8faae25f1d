// Stand-in for MPAndroidChart 2.x (JitPack only, not served): a pie chart that draws its slices, hole, centre text and slice labels on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Slices run clockwise from the rotation angle (degrees, 0 = 3 o'clock), each as large as its share
 * of the total. With the hole on, slices are rings around a hole of holeRadius percent of the radius.
 * Value texts (and the slice's x label below) are drawn at each slice's middle when the value text
 * size is above 0. This stand-in has no touch rotation: the rotation switch is only kept.
 */
public class PieChart extends Chart<PieData> {

    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private boolean mHoleTransparent;
    private boolean mDrawCenterText = true;
    private String mCenterText = "";
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mHolePaint.setColor(Color.WHITE);
        mCenterTextPaint.setColor(Color.DKGRAY);
        mCenterTextPaint.setTextSize(dp(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Draws each slice's share of the total in percent instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
        invalidate();
    }

    /** A transparent hole shows what is behind the chart; else the hole is white. */
    public void setHoleColorTransparent(boolean enabled) {
        mHoleTransparent = enabled;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    /** Text in the middle of the hole; lines split at "\n". */
    public void setCenterText(String text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = dp(4f);
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * gap;
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * gap;
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + gap + width / 2f;
        float cy = getPaddingTop() + gap + height / 2f;
        RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        RectF inner = new RectF(cx - holeRadius, cy - holeRadius, cx + holeRadius, cy + holeRadius);

        if (mData != null && !mData.getDataSets().isEmpty()) {
            PieDataSet set = mData.getDataSet();
            float total = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                total += Math.abs(set.getEntryForIndex(i).getVal());
            }
            if (total > 0f) {
                drawSlices(canvas, set, total, cx, cy, radius, holeRadius, outer, inner);
            }
        }

        if (mDrawHole && !mHoleTransparent) {
            canvas.drawCircle(cx, cy, holeRadius, mHolePaint);
        }
        if (mDrawCenterText && !TextUtils.isEmpty(mCenterText)) {
            String[] lines = mCenterText.split("\n");
            float lineHeight = mCenterTextPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f + lineHeight / 3f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mCenterTextPaint);
                y += lineHeight;
            }
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float total, float cx, float cy, float radius,
                            float holeRadius, RectF outer, RectF inner) {
        float drawnAngle = 360f * mPhaseX;
        float angle = 0f;
        float space = set.getSliceSpace();
        mValuePaint.setTextSize(dp(set.getValueTextSize()));
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getVal()) / total * 360f * mPhaseY;
            float visible = Math.min(sweep, drawnAngle - angle);
            if (visible > space) {
                float start = mRotationAngle + angle + space / 2f;
                float arc = visible - space;
                Path path = new Path();
                path.arcTo(outer, start, arc);
                if (holeRadius > 0f) {
                    path.arcTo(inner, start + arc, -arc);
                } else {
                    path.lineTo(cx, cy);
                }
                path.close();
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawPath(path, mRenderPaint);
                if (isHighlighted(entry.getXIndex(), 0)) {
                    canvas.drawPath(path, mHighlightPaint);
                }
                if (set.getValueTextSize() > 0f) {
                    double middle = Math.toRadians(start + arc / 2f);
                    float labelRadius = (radius + holeRadius) / 2f;
                    float x = cx + (float) (labelRadius * Math.cos(middle));
                    float y = cy + (float) (labelRadius * Math.sin(middle));
                    float value = mUsePercentValues ? Math.abs(entry.getVal()) / total * 100f : entry.getVal();
                    canvas.drawText(formatValue(set, entry, 0, value), x, y, mValuePaint);
                    int xIndex = entry.getXIndex();
                    if (xIndex >= 0 && xIndex < mData.getXValCount()) {
                        canvas.drawText(mData.getXVals().get(xIndex), x, y + mValuePaint.getFontSpacing(), mValuePaint);
                    }
                }
            }
            angle += sweep;
        }
    }
}
