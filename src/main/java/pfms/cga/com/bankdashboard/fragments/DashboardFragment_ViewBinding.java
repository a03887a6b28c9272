/*
 * Binds DashboardFragment's chart and layout fields to views found in the given root view, and
 * clears them again on unbind.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import pfms.cga.com.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view has another type, so a layout change
    // fails at bind time rather than later.
    target.barchart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barchart'", BarChart.class);
    target.dashboardLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_layout, "field 'dashboardLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target here is what makes a second unbind hit the check above and throw.
    this.target = null;

    target.barchart = null;
    target.dashboardLayout = null;
  }
}
