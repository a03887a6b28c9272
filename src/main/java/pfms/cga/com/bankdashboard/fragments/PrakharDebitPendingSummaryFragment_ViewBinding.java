/*
 * Connects the debit-pending summary fragment to its inflated layout. The constructor looks up six
 * views by id under the given root and stores each one, cast to its field type, in the fragment.
 * unbind later sets all six fields back to null. Each lookup is required, so ButterKnife throws an
 * exception naming the field when an id is absent or the view has another type; the layout must
 * contain every one of them.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import pfms.cga.com.R;

public class PrakharDebitPendingSummaryFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs; null means the bindings were already cleared.
     */
    private PrakharDebitPendingSummaryFragment target;

    public PrakharDebitPendingSummaryFragment_ViewBinding(PrakharDebitPendingSummaryFragment target, View source) {
        this.target = target;

        target.chartnameTextview = Utils.findRequiredViewAsType(source, R.id.chartname_textview, "field 'chartnameTextview'", TextView.class);
        target.typeidTextview = Utils.findRequiredViewAsType(source, R.id.typeid_textview, "field 'typeidTextview'", TextView.class);
        target.schemenameTextview = Utils.findRequiredViewAsType(source, R.id.schemename_textview, "field 'schemenameTextview'", TextView.class);
        target.debitmodeTextview = Utils.findRequiredViewAsType(source, R.id.debitmode_textview, "field 'debitmodeTextview'", TextView.class);
        target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", PieChart.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PrakharDebitPendingSummaryFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chartnameTextview = null;
        target.typeidTextview = null;
        target.schemenameTextview = null;
        target.debitmodeTextview = null;
        target.piechart = null;
        target.container = null;
    }
}
