/*
 * Binds the fragment's six annotated fields to their views in a given root, and clears them again
 * on unbind.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import pfms.cga.com.R;

public class PrakharACKNackPendingFragment_ViewBinding implements Unbinder {
    private PrakharACKNackPendingFragment target;

    /**
     * Looks up each required view by ID and type, and fails with the field name in the message if
     * one is missing.
     */
    public PrakharACKNackPendingFragment_ViewBinding(PrakharACKNackPendingFragment target, View source) {
        this.target = target;

        target.chartnameTextview = Utils.findRequiredViewAsType(source, R.id.chartname_textview, "field 'chartnameTextview'", TextView.class);
        target.toplefttextview = Utils.findRequiredViewAsType(source, R.id.toplefttextview, "field 'toplefttextview'", TextView.class);
        target.typeidTextview = Utils.findRequiredViewAsType(source, R.id.typeid_textview, "field 'typeidTextview'", TextView.class);
        target.debitmodeTextview = Utils.findRequiredViewAsType(source, R.id.debitmode_textview, "field 'debitmodeTextview'", TextView.class);
        target.barchart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barchart'", BarChart.class);
        target.belowTextview = Utils.findRequiredViewAsType(source, R.id.below_textview, "field 'belowTextview'", TextView.class);
    }

    @Override
    public void unbind() {
        PrakharACKNackPendingFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the fragment reference before nulling its fields, so the binding no longer holds
        // the fragment.
        this.target = null;

        target.chartnameTextview = null;
        target.toplefttextview = null;
        target.typeidTextview = null;
        target.debitmodeTextview = null;
        target.barchart = null;
        target.belowTextview = null;
    }
}
