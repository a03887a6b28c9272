/*
 * Stand-in for the MPAndroidChart 3.0 API (not served by any registry here): only the members the
 * app calls, with charts that draw their data plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart view: keeps its data, draws it with the legend and description, and reports a tap on a
 * value to its listener when touch is enabled.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    protected String mNoDataText = "No chart data available.";
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeft = offset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTop = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRight = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    /** No animation here: the chart is drawn at once. */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The area left for the values once offsets, axis labels and the legend are taken off. */
    public RectF getContentRect() {
        float legend = mLegend.isEnabled() && !mLegend.getEntries().isEmpty() ? dp(20) : 0;
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        // The margins are fixed dp values (36 left, 12 top and right, 24 bottom) plus the extra
        // offsets and 20 dp for a non-empty legend. MPAndroidChart instead measures the offsets
        // from the axis labels.
        return new RectF(dp(mExtraLeft) + dp(36), dp(mExtraTop) + dp(12) + (legendTop ? legend : 0),
                getWidth() - dp(mExtraRight) - dp(12), getHeight() - dp(mExtraBottom) - dp(24) - (legendTop ? 0 : legend));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawData(canvas, getContentRect());
        drawLegend(canvas);
        if (mDescription.isEnabled()) {
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(mDescription.getTextSizePx());
            mPaint.setTypeface(mDescription.getTypeface());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(4), getHeight() - dp(4), mPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float x = dp(4);
        float size = dp(mLegend.getFormSize());
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? dp(4) : getHeight() - dp(20);
        mPaint.setTextSize(mLegend.getTextSizePx());
        mPaint.setTypeface(mLegend.getTypeface());
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (LegendEntry entry : mLegend.getEntries()) {
            float width = size + dp(4) + mPaint.measureText(String.valueOf(entry.label)) + dp(8);
            if (x + width > getWidth() && x > dp(4)) {
                x = dp(4);
                y += size + dp(4);
            }
            mPaint.setColor(entry.formColor);
            canvas.drawRect(x, y, x + size, y + size, mPaint);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(String.valueOf(entry.label), x + size + dp(4), y + size, mPaint);
            x += width;
        }
    }

    protected abstract void drawData(Canvas canvas, RectF content);

    /** The entry under a tap at (x, y) with its highlight, or null. */
    protected abstract Object[] valueAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        // Only a finger lifting is handled, and it is treated as a tap. Drags, pinches and double
        // taps do nothing here, while MPAndroidChart's touch listener handles them.
        if (event.getAction() == MotionEvent.ACTION_UP && mSelectionListener != null) {
            Object[] hit = valueAt(event.getX(), event.getY());
            if (hit == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected((Entry) hit[0], (Highlight) hit[1]);
            }
        }
        return true;
    }
}
