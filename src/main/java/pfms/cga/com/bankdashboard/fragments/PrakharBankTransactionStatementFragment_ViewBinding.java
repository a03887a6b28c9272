/*
 * Looks up five views of the statement fragment's layout by resource ID and stores them in the
 * fragment's fields, then clears those fields on unbind. The constructor must run against an
 * inflated layout before the fragment reads these fields. Unbind may be called only once per
 * binding.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import pfms.cga.com.R;

public class PrakharBankTransactionStatementFragment_ViewBinding implements Unbinder {
  private PrakharBankTransactionStatementFragment target;

  public PrakharBankTransactionStatementFragment_ViewBinding(
      PrakharBankTransactionStatementFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception when the ID is missing or the view is not of the given
    // class, naming the field from the description string.
    target.chartnameTextview = Utils.findRequiredViewAsType(source, R.id.chartname_textview, "field 'chartnameTextview'", TextView.class);
    target.pendingsinceTextview = Utils.findRequiredViewAsType(source, R.id.pendingsince_textview, "field 'pendingsinceTextview'", TextView.class);
    target.typeidTextview = Utils.findRequiredViewAsType(source, R.id.typeid_textview, "field 'typeidTextview'", TextView.class);
    target.horizonatBarchart = Utils.findRequiredViewAsType(source, R.id.horizonat_barchart, "field 'horizonatBarchart'", HorizontalBarChart.class);
    target.belowTextview = Utils.findRequiredViewAsType(source, R.id.below_textview, "field 'belowTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    PrakharBankTransactionStatementFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartnameTextview = null;
    target.pendingsinceTextview = null;
    target.typeidTextview = null;
    target.horizonatBarchart = null;
    target.belowTextview = null;
  }
}
