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
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/** Slices clockwise from the top, in entry order; a tap reports the slice's index as x. */
public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private Typeface centerTextTypeface;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored in this stub, so slices always show their raw y values, while in the library this
     * setting shows each value as a percentage of the total.
     */
    public void setUsePercentValues(boolean enabled) {
    }

    /**
     * This and the three entry label setters below do nothing here, and no entry labels are ever
     * drawn, whereas the library draws them when enabled.
     */
    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    public void setEntryLabelTypeface(Typeface typeface) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    private RectF circle() {
        RectF c = getContentRect();
        float r = Math.min(c.width(), c.height()) / 2;
        return new RectF(c.centerX() - r, c.centerY() - r, c.centerX() + r, c.centerY() + r);
    }

    private float total(IPieDataSet set) {
        float total = 0;
        for (PieEntry entry : set.getEntries()) {
            total += entry.getY();
        }
        return total;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        IPieDataSet set = mData.getDataSets().get(0);
        RectF circle = circle();
        float total = total(set), angle = -90, r = circle.width() / 2;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = total == 0 ? 0 : entry.getY() / total * 360;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle, sweep, true, mPaint);
            if (set.isDrawValuesEnabled()) {
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(entry.getY(), entry, 0, mViewPortHandler)
                        : String.valueOf(entry.getY());
                double mid = Math.toRadians(angle + sweep / 2);
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(dp(set.getValueTextSize()));
                mPaint.setTypeface(set.getValueTypeface());
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, circle.centerX() + (float) Math.cos(mid) * r * 0.78f,
                        circle.centerY() + (float) Math.sin(mid) * r * 0.78f, mPaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(circle.centerX(), circle.centerY(), r * 0.5f, mPaint);
        }
        if (drawCenterText && centerText != null) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(centerTextSize));
            mPaint.setTypeface(centerTextTypeface);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The text's baseline sits on the centre point, so a single line is drawn just above
            // centre, while the library centres the whole text block.
            canvas.drawText(centerText.toString(), circle.centerX(), circle.centerY(), mPaint);
        }
    }

    @Override
    protected Object[] valueAt(float x, float y) {
        RectF circle = circle();
        float dx = x - circle.centerX(), dy = y - circle.centerY();
        if (Math.hypot(dx, dy) > circle.width() / 2) {
            return null;
        }
        IPieDataSet set = mData.getDataSets().get(0);
        float touchAngle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360);
        float total = total(set), angle = 0;
        for (int i = 0; i < set.getEntries().size(); i++) {
            angle += total == 0 ? 0 : set.getEntries().get(i).getY() / total * 360;
            if (touchAngle < angle) {
                return new Object[]{set.getEntries().get(i), new Highlight(i, 0)};
            }
        }
        return null;
    }
}
