/*
 * Connects the fragment's text and chart fields to widgets found by id in a supplied root view,
 * and later clears them. The constructor looks up each id with ButterKnife's
 * findRequiredViewAsType, which throws if a view is absent or of another type. unbind resets every
 * bound field and may run only once per binding.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import pfms.cga.com.R;

public class PrakharAccValidationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private PrakharAccValidationFragment target;

  public PrakharAccValidationFragment_ViewBinding(PrakharAccValidationFragment target,
      View source) {
    this.target = target;

    target.chartnameTextview = Utils.findRequiredViewAsType(source, R.id.chartname_textview, "field 'chartnameTextview'", TextView.class);
    target.pendingsinceTextview = Utils.findRequiredViewAsType(source, R.id.pendingsince_textview, "field 'pendingsinceTextview'", TextView.class);
    target.schemenameTextview = Utils.findRequiredViewAsType(source, R.id.schemename_textview, "field 'schemenameTextview'", TextView.class);
    target.typeidTextview = Utils.findRequiredViewAsType(source, R.id.typeid_textview, "field 'typeidTextview'", TextView.class);
    target.horizonatBarchart = Utils.findRequiredViewAsType(source, R.id.horizonat_barchart, "field 'horizonatBarchart'", HorizontalBarChart.class);
    target.belowTextview = Utils.findRequiredViewAsType(source, R.id.below_textview, "field 'belowTextview'", TextView.class);
    target.digittextTextview = Utils.findRequiredViewAsType(source, R.id.digittext_textview, "field 'digittextTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    PrakharAccValidationFragment target = this.target;
    // A second unbind call throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset, so none keeps pointing at the old view tree.
    target.chartnameTextview = null;
    target.pendingsinceTextview = null;
    target.schemenameTextview = null;
    target.typeidTextview = null;
    target.horizonatBarchart = null;
    target.belowTextview = null;
    target.digittextTextview = null;
  }
}
