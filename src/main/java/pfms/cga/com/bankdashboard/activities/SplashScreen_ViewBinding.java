/*
 * Looks up the shimmer layout in a SplashScreen's view tree, stores it in the screen's field, and
 * on unbind sets that field back to null.
 */
package pfms.cga.com.bankdashboard.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import pfms.cga.com.R;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  /**
   * This constructor searches from the window's decor view, so the screen's content must already
   * be set.
   */
  public SplashScreen_ViewBinding(SplashScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    target.shimmerText = Utils.findRequiredViewAsType(source, R.id.shimmer_text, "field 'shimmerText'", ShimmerLayout.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerText = null;
  }
}
