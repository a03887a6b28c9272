/*
 * Looks up the scheme search button in a MainActivity's view tree, stores it in the activity's
 * field, and on unbind clears that field again.
 */
package pfms.cga.com.bankdashboard.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pfms.cga.com.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * This constructor searches from the window's decor view, so the activity's content view must
   * already be set when it runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.schemeSearchButton = Utils.findRequiredViewAsType(source, R.id.scheme_search_button, "field 'schemeSearchButton'", Button.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schemeSearchButton = null;
  }
}
