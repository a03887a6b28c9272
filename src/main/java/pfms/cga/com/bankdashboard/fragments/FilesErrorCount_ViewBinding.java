/*
 * Wires the views of a FilesErrorCount layout into the fragment's fields and later releases them.
 * The constructor looks up each view by id in source and assigns it to the matching field on
 * target. unbind clears those fields and the stored target, so it may run only once per binding.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import pfms.cga.com.R;

public class FilesErrorCount_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as already cleared.
     */
    private FilesErrorCount target;

    @UiThread
    public FilesErrorCount_ViewBinding(FilesErrorCount target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source, and the quoted text names
        // the field in that error; the typed variants also check the view's class.
        target.toplineView = Utils.findRequiredView(source, R.id.topline_view, "field 'toplineView'");
        target.chartnameTextview = Utils.findRequiredViewAsType(source, R.id.chartname_textview, "field 'chartnameTextview'", TextView.class);
        target.bottomlineView = Utils.findRequiredView(source, R.id.bottomline_view, "field 'bottomlineView'");
        target.pendingsinceTextview = Utils.findRequiredViewAsType(source, R.id.pendingsince_textview, "field 'pendingsinceTextview'", TextView.class);
        target.typeidTextview = Utils.findRequiredViewAsType(source, R.id.typeid_textview, "field 'typeidTextview'", TextView.class);
        target.horizonatBarchart = Utils.findRequiredViewAsType(source, R.id.horizonat_barchart, "field 'horizonatBarchart'", HorizontalBarChart.class);
        target.belowTextview = Utils.findRequiredViewAsType(source, R.id.below_textview, "field 'belowTextview'", TextView.class);
        target.digittextTextview = Utils.findRequiredViewAsType(source, R.id.digittext_textview, "field 'digittextTextview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilesErrorCount target = this.target;
        // A second unbind call reaches this check and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toplineView = null;
        target.chartnameTextview = null;
        target.bottomlineView = null;
        target.pendingsinceTextview = null;
        target.typeidTextview = null;
        target.horizonatBarchart = null;
        target.belowTextview = null;
        target.digittextTextview = null;
    }
}
