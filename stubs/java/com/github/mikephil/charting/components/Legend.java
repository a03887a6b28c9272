/*
 * Stand-in for the MPAndroidChart 3.0 API (not served by any registry here): only the members the
 * app calls, with charts that draw their data plainly.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/** The chart's legend: entries the app sets, drawn as a square and a label each. */
public class Legend extends ComponentBase {
    public enum LegendForm { SQUARE }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendOrientation { VERTICAL }

    private List<LegendEntry> entries = new ArrayList<LegendEntry>();
    private float formSize = 8f;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setCustom(List<LegendEntry> entries) {
        this.entries = entries;
    }

    public void setEntries(List<LegendEntry> entries) {
        this.entries = entries;
    }

    public List<LegendEntry> getEntries() {
        return entries;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setStackSpace(float space) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }
}
