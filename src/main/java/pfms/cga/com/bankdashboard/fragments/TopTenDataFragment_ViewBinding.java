/*
 * Copies two views from an inflated layout into a fragment's fields and later sets those fields
 * back to null; unbind works once per instance.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pfms.cga.com.R;

public class TopTenDataFragment_ViewBinding implements Unbinder {
  private TopTenDataFragment target;

  public TopTenDataFragment_ViewBinding(TopTenDataFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type.
    target.page_tittle = Utils.findRequiredViewAsType(source, R.id.page_tittle, "field 'page_tittle'", TextView.class);
    target.top_ten_recyclerview = Utils.findRequiredViewAsType(source, R.id.top_ten_recyclerview, "field 'top_ten_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopTenDataFragment target = this.target;
    // A second call to unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.page_tittle = null;
    target.top_ten_recyclerview = null;
  }
}
