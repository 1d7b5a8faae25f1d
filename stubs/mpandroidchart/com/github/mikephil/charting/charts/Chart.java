// Stand-in for MPAndroidChart 2.x (JitPack only, not served): base view of a chart: holds its data, description, legend switch and highlights, and animates in.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Holds a chart's data, description, highlights and animation phases, and draws only the
 * description itself; unlike the library, it has no touch handling and no value-selected listener.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private static final String LOG_TAG = "MPAndroidChart";

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Drawn share of the data along x and y, 0..1, raised by animateXY. */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private String mDescription = "Description";
    private final Legend mLegend = new Legend();
    private boolean mLogEnabled;
    private Highlight[] mIndicesToHighlight;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLabelPaint.setColor(Color.DKGRAY);
        mLabelPaint.setTextSize(dp(10f));
        mValuePaint.setColor(Color.DKGRAY);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.argb(80, 0, 0, 0));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * The library logs an error and keeps its current data when given null; this stub stores null
     * and clears the highlights.
     */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (mLogEnabled && data != null) {
            Log.i(LOG_TAG, "Data set: " + data.getDataSets().size() + " data sets, "
                    + data.getEntryCount() + " entries, y " + data.getYMin() + ".." + data.getYMax());
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Text drawn at the bottom right; null or empty draws none. */
    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    /** Marks the given entries; null clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    protected boolean isHighlighted(int xIndex, int dataSetIndex) {
        if (mIndicesToHighlight != null) {
            for (Highlight high : mIndicesToHighlight) {
                if (high.getXIndex() == xIndex && high.getDataSetIndex() == dataSetIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorX.start();
        animatorY.start();
    }

    /** The entry's value text from its data set's formatter, else the value with at most one decimal. */
    protected String formatValue(IDataSet<? extends Entry> set, Entry entry, int dataSetIndex, float value) {
        ValueFormatter formatter = set.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);
        }
        // Without a formatter, the library's default formatter picks its decimal count from the
        // data; this stub shows at most one decimal.
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.getDefault(), "%.1f", value);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, the library draws a no-data text; this stub draws only the description.
        if (!TextUtils.isEmpty(mDescription)) {
            mLabelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - dp(4f), getHeight() - getPaddingBottom() - dp(4f), mLabelPaint);
            mLabelPaint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
