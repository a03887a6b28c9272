/*
 * Connects SFTPDownTimeFragment to its inflated layout. The constructor finds eight views by id
 * under the given root and writes them into the fragment's fields, and unbind sets the same eight
 * fields back to null. The two line views are fetched as plain View with no cast, while the others
 * are cast to TextView or HorizontalBarChart. Every lookup is required, so a missing id or a view
 * of another type throws, with the field named in the message.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import pfms.cga.com.R;

public class SFTPDownTimeFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected and rejected.
     */
    private SFTPDownTimeFragment target;

    public SFTPDownTimeFragment_ViewBinding(SFTPDownTimeFragment target, View source) {
        this.target = target;

        target.toplineView = Utils.findRequiredView(source, R.id.topline_view, "field 'toplineView'");
        target.chartnameTextview = Utils.findRequiredViewAsType(source, R.id.chartname_textview, "field 'chartnameTextview'", TextView.class);
        target.bottomlineView = Utils.findRequiredView(source, R.id.bottomline_view, "field 'bottomlineView'");
        target.toplefttextview = Utils.findRequiredViewAsType(source, R.id.toplefttextview, "field 'toplefttextview'", TextView.class);
        target.typeidTextview = Utils.findRequiredViewAsType(source, R.id.typeid_textview, "field 'typeidTextview'", TextView.class);
        target.debitmodeTextview = Utils.findRequiredViewAsType(source, R.id.debitmode_textview, "field 'debitmodeTextview'", TextView.class);
        target.barchart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barchart'", HorizontalBarChart.class);
        target.belowTextview = Utils.findRequiredViewAsType(source, R.id.below_textview, "field 'belowTextview'", TextView.class);
    }

    @Override
    public void unbind() {
        SFTPDownTimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toplineView = null;
        target.chartnameTextview = null;
        target.bottomlineView = null;
        target.toplefttextview = null;
        target.typeidTextview = null;
        target.debitmodeTextview = null;
        target.barchart = null;
        target.belowTextview = null;
    }
}
