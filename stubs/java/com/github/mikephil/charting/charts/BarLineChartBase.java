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

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Bars at their x, one slot per whole x value; stacked bars draw one segment per stack value.
 * Value labels come from each data set's formatter, called once per entry (once per segment) in
 * order on every draw; axis labels from the axes' formatters, for the x values that have bars.
 */
public abstract class BarLineChartBase extends Chart<BarData> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, null);
    protected boolean mDrawBorders;
    protected int mBorderColor = Color.BLACK;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True for bars that run across, with x going up the chart. */
    protected abstract boolean isHorizontal();

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Each call gives a new Transformer and the axis dependency is ignored, unlike MPAndroidChart,
     * which returns the chart's own transformer for the left or right axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return new Transformer(mViewPortHandler);
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /**
     * Empty in this stub, so nothing changes. In MPAndroidChart this turns panning of the chart on
     * or off.
     */
    public void setDragEnabled(boolean enabled) {
    }

    /**
     * Empty as well. In MPAndroidChart this turns pinch and double-tap zooming on or off.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /** No animation here: the chart is drawn at once. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    private float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (IBarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                min = Math.min(min, entry.getX());
                max = Math.max(max, entry.getX());
            }
        }
        return min > max ? new float[]{0, 0} : new float[]{(float) Math.floor(min), (float) Math.ceil(max)};
    }

    private float[] yRange() {
        float max = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                max = Math.max(max, entry.getY());
            }
        }
        float top = mAxisLeft.getAxisMaximum() != null ? mAxisLeft.getAxisMaximum() : Math.max(1, max * 1.1f);
        float bottom = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : 0;
        return new float[]{bottom, top > bottom ? top : bottom + 1};
    }

    /** Position along the slot axis and along the value axis, as view coordinates. */
    private float slotCenter(RectF c, float[] xr, float x) {
        int slots = (int) (xr[1] - xr[0]) + 1;
        float fraction = (x - xr[0] + 0.5f) / slots;
        return isHorizontal() ? c.bottom - fraction * c.height() : c.left + fraction * c.width();
    }

    private float valuePos(RectF c, float[] yr, float y) {
        float fraction = (y - yr[0]) / (yr[1] - yr[0]);
        return isHorizontal() ? c.left + fraction * c.width() : c.bottom - fraction * c.height();
    }

    private RectF bar(RectF c, float[] xr, float[] yr, float x, float from, float to) {
        float slot = (isHorizontal() ? c.height() : c.width()) / ((int) (xr[1] - xr[0]) + 1);
        float center = slotCenter(c, xr, x);
        float a = valuePos(c, yr, from), b = valuePos(c, yr, to);
        return isHorizontal()
                ? new RectF(Math.min(a, b), center - slot * 0.3f, Math.max(a, b), center + slot * 0.3f)
                : new RectF(center - slot * 0.3f, Math.min(a, b), center + slot * 0.3f, Math.max(a, b));
    }

    @Override
    protected void drawData(Canvas canvas, RectF c) {
        float[] xr = xRange(), yr = yRange();
        mPaint.setStyle(Paint.Style.STROKE);
        if (mDrawBorders) {
            mPaint.setColor(mBorderColor);
            canvas.drawRect(c, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry entry = set.getEntries().get(i);
                float[] stack = entry.getYVals() != null ? entry.getYVals() : new float[]{entry.getY()};
                float base = 0;
                for (int k = 0; k < stack.length; k++) {
                    RectF rect = bar(c, xr, yr, entry.getX(), base, base + stack[k]);
                    base += stack[k];
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor(entry.getYVals() != null ? k : i));
                    canvas.drawRect(rect, mPaint);
                    if (set.getBarBorderWidth() > 0) {
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setStrokeWidth(set.getBarBorderWidth());
                        mPaint.setColor(set.getBarBorderColor());
                        canvas.drawRect(rect, mPaint);
                    }
                    if (set.isDrawValuesEnabled()) {
                        String text = set.getValueFormatter() != null
                                ? set.getValueFormatter().getFormattedValue(stack[k], entry, s, mViewPortHandler)
                                : String.valueOf(Math.round(stack[k]));
                        mPaint.setStyle(Paint.Style.FILL);
                        mPaint.setColor(set.getValueTextColor());
                        mPaint.setTextSize(dp(set.getValueTextSize()));
                        mPaint.setTypeface(set.getValueTypeface());
                        float tx = isHorizontal() ? rect.right + mPaint.measureText(text) / 2 + dp(2) : rect.centerX();
                        float ty = isHorizontal() ? rect.centerY() + dp(4) : (entry.getYVals() != null ? rect.centerY() : rect.top - dp(2));
                        canvas.drawText(text, tx, ty, mPaint);
                    }
                }
            }
        }
        drawAxes(canvas, c, xr, yr);
    }

    private void drawAxes(Canvas canvas, RectF c, float[] xr, float[] yr) {
        if (mXAxis.isEnabled()) {
            java.util.TreeSet<Float> xs = new java.util.TreeSet<Float>();
            for (IBarDataSet set : mData.getDataSets()) {
                for (BarEntry entry : set.getEntries()) {
                    xs.add(entry.getX());
                }
            }
            for (float x : xs) {
                float pos = slotCenter(c, xr, x);
                String label = mXAxis.getFormattedLabel(x);
                if (isHorizontal()) {
                    mXAxisRenderer.renderLabel(canvas, label, c.left / 2, pos - dp(6));
                } else {
                    mXAxisRenderer.renderLabel(canvas, label, pos, c.bottom + dp(2));
                }
            }
        }
        // Only the left axis gets labels here, so settings on mAxisRight have no effect on
        // drawing. MPAndroidChart also draws the right axis when it is enabled.
        if (mAxisLeft.isEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextSize(mAxisLeft.getTextSizePx());
            mPaint.setTypeface(mAxisLeft.getTypeface());
            for (int i = 0; i <= 4; i++) {
                float value = yr[0] + (yr[1] - yr[0]) * i / 4;
                float pos = valuePos(c, yr, value);
                String label = mAxisLeft.getFormattedLabel(value);
                if (isHorizontal()) {
                    canvas.drawText(label, pos, c.top - dp(2), mPaint);
                } else {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, c.left - dp(2), pos, mPaint);
                }
            }
        }
    }

    @Override
    protected Object[] valueAt(float x, float y) {
        RectF c = getContentRect();
        float[] xr = xRange();
        int slots = (int) (xr[1] - xr[0]) + 1;
        float fraction = isHorizontal() ? (c.bottom - y) / c.height() : (x - c.left) / c.width();
        if (fraction < 0 || fraction >= 1) {
            return null;
        }
        float slotX = xr[0] + (float) Math.floor(fraction * slots);
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            for (BarEntry entry : mData.getDataSets().get(s).getEntries()) {
                if (entry.getX() == slotX) {
                    return new Object[]{entry, new Highlight(entry.getX(), s)};
                }
            }
        }
        return null;
    }
}
