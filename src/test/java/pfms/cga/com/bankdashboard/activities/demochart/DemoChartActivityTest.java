/*
 * Opens the demo chart activity and checks that its pie chart holds four slices, each with a fixed
 * value and colour.
 */
package pfms.cga.com.bankdashboard.activities.demochart;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;
import pfms.cga.com.R;

@RunWith(RobolectricTestRunner.class)
public class DemoChartActivityTest {

    @Test
    public void showsFourSlicesInTheirColours() {
        DemoChartActivity demo = Robolectric.setupActivity(DemoChartActivity.class);
        List<SliceValue> slices = ((PieChartView) demo.findViewById(R.id.chart)).getPieChartData().getValues();
        // values and colours are paired by index with the slices, in the order the chart holds
        // them.
        float[] values = {15, 25, 10, 60};
        int[] colours = {Color.BLUE, Color.GRAY, Color.RED, Color.MAGENTA};
        assertEquals(4, slices.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(values[i], slices.get(i).getValue(), 0.001f);
            assertEquals(colours[i], slices.get(i).getColor());
        }
    }
}
