/*
 * Shows a fixed demo pie chart. Four hard-coded values become blue, gray, red and magenta slices
 * in the PieChartView from the activity's layout.
 */
package pfms.cga.com.bankdashboard.activities.demochart;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import pfms.cga.com.R;

public class DemoChartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the chart is looked up, or findViewById returns null.
        setContentView(R.layout.activity_demo_chart);

        // Slices are sized by their share of the sum, which is 110 here, so the 60 slice covers
        // about 55% of the circle.
        Float v1 = 15F;
        Float v2 = 25F;
        Float v3 = 10F;
        Float v4 = 60F;
        PieChartView pieChartView = findViewById(R.id.chart);

        List<SliceValue> pieData = new ArrayList<>();
        pieData.add(new SliceValue(v1, Color.BLUE));
        pieData.add(new SliceValue(v2, Color.GRAY));
        pieData.add(new SliceValue(v3, Color.RED));
        pieData.add(new SliceValue(v4, Color.MAGENTA));

        PieChartData pieChartData = new PieChartData(pieData);

        pieChartView.setPieChartData(pieChartData);
    }
}
