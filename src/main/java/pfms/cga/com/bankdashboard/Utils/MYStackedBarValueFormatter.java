/*
 * Formats MPAndroidChart bar values as grouped numbers with a fixed count of decimals and a
 * suffix.
 */
package pfms.cga.com.bankdashboard.Utils;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Labels the segments of a stacked bar: empty segments get no label. With drawWholeStack only the
 * top segment is labelled, with the sum of the stack.
 */
public class MYStackedBarValueFormatter implements IValueFormatter {

    private final boolean drawWholeStack;
    private final String suffix;
    private final DecimalFormat format;

    public MYStackedBarValueFormatter(boolean drawWholeStack, String suffix, int decimals) {
        this.drawWholeStack = drawWholeStack;
        this.suffix = suffix;
        // With decimals 2 the pattern becomes ###,###,###,##0.00, so 1234.5 prints as 1,234.50;
        // zero or negative decimals leave no fraction part.
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < decimals; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        this.format = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Only stacked entries take this path; a plain BarEntry has no y-values array and falls
        // through to the per-value rule below.
        if (drawWholeStack && entry instanceof BarEntry && ((BarEntry) entry).getYVals() != null) {
            float[] stack = ((BarEntry) entry).getYVals();
            // A stacked BarEntry's y is the sum of its stack, so for a stack of 3 and 5 the
            // segment with value 5 is labelled 8 and the other segment gets an empty label.
            return stack[stack.length - 1] == value ? format.format(entry.getY()) + suffix : "";
        }
        return value == 0 ? "" : format.format(value) + suffix;
    }
}
