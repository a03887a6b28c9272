/*
 * Binds a TopTenAdaptor row holder's bank-name text, value text and card layout from the row view
 * passed in. unbind sets those three fields back to null.
 */
package pfms.cga.com.bankdashboard.adaptor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pfms.cga.com.R;

public class TopTenAdaptor$MyViewHolder_ViewBinding implements Unbinder {
  private TopTenAdaptor.MyViewHolder target;

  /**
   * There is only a constructor that takes an explicit source, because a view holder has no
   * window; the holder's row view serves as the source.
   */
  public TopTenAdaptor$MyViewHolder_ViewBinding(TopTenAdaptor.MyViewHolder target, View source) {
    this.target = target;

    target.bankName1 = Utils.findRequiredViewAsType(source, R.id.bankName1, "field 'bankName1'", TextView.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.wholeCard = Utils.findRequiredViewAsType(source, R.id.wholeCard, "field 'wholeCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopTenAdaptor.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankName1 = null;
    target.value1 = null;
    target.wholeCard = null;
  }
}
