/*
 * Stand-in for the MPAndroidChart 3.0 API (not served by any registry here): only the members the
 * app calls, with charts that draw their data plainly.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    public enum ValuePosition { OUTSIDE_SLICE }

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** The colours, each with the given alpha. */
    public void setColors(int[] colors, int alpha) {
        int[] withAlpha = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            withAlpha[i] = Color.argb(alpha, Color.red(colors[i]), Color.green(colors[i]), Color.blue(colors[i]));
        }
        setColors(withAlpha);
    }

    public void setValueLineWidth(float width) {
    }

    public void setSelectionShift(float shift) {
    }

    public void setYValuePosition(ValuePosition position) {
    }
}
