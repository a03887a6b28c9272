/*
 * Connects the scroll-pending fragment to its inflated layout. The constructor finds six views by
 * id under the given root, five text views and one bar chart, and writes them into the fragment's
 * fields; unbind sets the same fields back to null. Every lookup is required, so a missing id or a
 * view of another type makes construction throw, with the field named in the message.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import pfms.cga.com.R;

public class PrakharScrollPendingFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null value to refuse a second call.
     */
    private PrakharScrollPendingFragment target;

    public PrakharScrollPendingFragment_ViewBinding(PrakharScrollPendingFragment target, View source) {
        this.target = target;

        target.chartnameTextview = Utils.findRequiredViewAsType(source, R.id.chartname_textview, "field 'chartnameTextview'", TextView.class);
        target.toplefttextview = Utils.findRequiredViewAsType(source, R.id.toplefttextview, "field 'toplefttextview'", TextView.class);
        target.schemenameTextview = Utils.findRequiredViewAsType(source, R.id.schemename_textview, "field 'schemenameTextview'", TextView.class);
        target.typeidTextview = Utils.findRequiredViewAsType(source, R.id.typeid_textview, "field 'typeidTextview'", TextView.class);
        target.barchart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barchart'", BarChart.class);
        target.belowTextview = Utils.findRequiredViewAsType(source, R.id.below_textview, "field 'belowTextview'", TextView.class);
    }

    @Override
    public void unbind() {
        PrakharScrollPendingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chartnameTextview = null;
        target.toplefttextview = null;
        target.schemenameTextview = null;
        target.typeidTextview = null;
        target.barchart = null;
        target.belowTextview = null;
    }
}
