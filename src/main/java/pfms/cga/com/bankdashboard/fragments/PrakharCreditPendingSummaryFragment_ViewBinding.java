/*
 * Binds six views of the credit-pending summary layout onto the fragment's fields by resource ID:
 * four text views, a pie chart and a linear layout container. Construct it with the fragment and
 * an inflated root that holds every one of these IDs. Unbind releases the fragment and sets its
 * view fields back to null, so neither this object nor the fragment keeps view references
 * afterwards.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import pfms.cga.com.R;

public class PrakharCreditPendingSummaryFragment_ViewBinding implements Unbinder {
  private PrakharCreditPendingSummaryFragment target;

  public PrakharCreditPendingSummaryFragment_ViewBinding(PrakharCreditPendingSummaryFragment target,
      View source) {
    // The fragment is kept so that unbind can later clear the same fragment's fields.
    this.target = target;

    target.chartnameTextview = Utils.findRequiredViewAsType(source, R.id.chartname_textview, "field 'chartnameTextview'", TextView.class);
    target.typeidTextview = Utils.findRequiredViewAsType(source, R.id.typeid_textview, "field 'typeidTextview'", TextView.class);
    target.schemenameTextview = Utils.findRequiredViewAsType(source, R.id.schemename_textview, "field 'schemenameTextview'", TextView.class);
    target.debitmodeTextview = Utils.findRequiredViewAsType(source, R.id.debitmode_textview, "field 'debitmodeTextview'", TextView.class);
    // The pie chart must be a PieChart or a subclass of it, or the typed lookup fails.
    target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", PieChart.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrakharCreditPendingSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a repeated unbind throws at the null check
    // instead of touching the fragment again.
    this.target = null;

    target.chartnameTextview = null;
    target.typeidTextview = null;
    target.schemenameTextview = null;
    target.debitmodeTextview = null;
    target.piechart = null;
    target.container = null;
  }
}
